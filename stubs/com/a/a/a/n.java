// Stand-in for Volley's StringRequest (renamed n): a GET over HttpURLConnection; the body of an HTTP 200
// answer or the error is delivered on the main looper.
package com.a.a.a;

import android.os.Handler;
import android.os.Looper;
import com.a.a.p;
import com.a.a.u;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class n implements Runnable {
    final String url;
    final p.b<String> listener;
    final p.a_2 errorListener;

    public n(int method, String url, p.b<String> listener, p.a_2 errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != 200)
                throw new IOException("HTTP " + connection.getResponseCode());
            try (InputStream in = connection.getInputStream()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                main.post(() -> listener.a(body));
            }
        } catch (Exception e) {
            main.post(() -> errorListener.a(new u(e)));
        }
    }
}
