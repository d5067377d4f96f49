/*
 * Static lookup into the default shared preferences, the store where NewS saves its remote
 * parameters under the keys "1" to "5"; it only reads, so call it after those values have arrived.
 */
package com.app.r_e_v.tv.d;

import android.content.Context;
import android.preference.PreferenceManager;

public class h {
    //parametro guardado por NewS bajo la clave dada, "" si no hay
    public static String a(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }
}
