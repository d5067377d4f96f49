/*
 * Besides an activity with no behaviour of its own, this holds two static helpers that any Context
 * can call: a message dialog with one button and a check for a connected network.
 */
package com.app.r_e_v.tv.Class;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;

public class HomeActivity extends AppCompatActivity {
    //muestra el mensaje en un dialogo
    public static void a(Context context, String message) {
        // Passing null as the listener means OK only dismisses the dialog.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    //true si hay una red conectada
    public static boolean isConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, so the null check then
        // returns false instead of throwing.
        return info != null && info.isConnected();
    }
}
