// Stand-in for Volley's error class (renamed u).
package com.a.a;

public class u extends Exception {
    public u(Throwable cause) {
        super(cause);
    }
}
