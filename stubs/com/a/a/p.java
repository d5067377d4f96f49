// Stand-in for Volley's Response (renamed p) and its two listeners.
package com.a.a;

public class p {
    public interface b<T> {
        void a(T response);
    }

    public interface a_2 {
        void a(u error);
    }
}
