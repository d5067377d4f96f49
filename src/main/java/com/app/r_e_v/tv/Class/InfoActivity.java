/*
 * Shows the intent's "info" extra as the whole screen, in a TextView built in code; NewS sends its
 * "msg" text here under that key.
 */
package com.app.r_e_v.tv.Class;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class InfoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView info = new TextView(this);
        // A missing extra yields null, which TextView shows as empty text.
        info.setText(getIntent().getStringExtra("info"));
        setContentView(info);
    }
}
