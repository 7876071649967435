/*
 * A shared pool with three fixed threads. Tasks submitted while all three are busy wait in the
 * pool's queue.
 */
package com.calratra.img;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Description: 网络请求线程池
 */
public class AppExecutors {

    private static final ExecutorService NETWORK_IO = Executors.newFixedThreadPool(3);

    public static void runNetworkIO(Runnable runnable) {
        NETWORK_IO.execute(runnable);
    }
}
