/*
 * Fills the screen with a WebView that loads the "url" extra, the address NewS forwards when the
 * ban service reports the release as banned.
 */
package com.app.r_e_v.tvv_ver3.Other;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class Baneada extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        setContentView(web);
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
