// Stand-in for Volley's Volley class (renamed com.a.a.a.o): makes a request queue.
package com.a.a.a;

import android.content.Context;

public class o {
    public static com.a.a.o a(Context context) {
        return new com.a.a.o();
    }
}
