/*
 * Empty activity that adds nothing to AppCompatActivity and sets no content view.
 */
package com.app.r_e_v.tv.Class;

import android.support.v7.app.AppCompatActivity;

public class EventosActivity extends AppCompatActivity {
}
