// Stand-in for Volley's RequestQueue (renamed o): one background worker, shared by all queues, runs requests in order.
package com.a.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class o {
    static final ExecutorService worker = Executors.newSingleThreadExecutor();

    public void a(com.a.a.a.n request) {
        worker.execute(request);
    }
}
