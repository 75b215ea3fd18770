/*
 * Queues TaggedRunnable tasks on one shared single-thread executor, so tasks never overlap and
 * each starts only after the one before it ends. A long task therefore delays everything posted
 * after it. The private constructor leaves postTask as the only entry point.
 */
package com.tuya.smart.android.common.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs short start-up tasks off the main thread, one after the other, in the order they were
 * posted.
 */
public class Coordinator {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "Coordinator");
            // A daemon thread lets the runtime exit without waiting for queued tasks.
            thread.setDaemon(true);
            return thread;
        }
    });

    private Coordinator() {
    }

    public static void postTask(TaggedRunnable task) {
        // If a task throws, the executor replaces its worker thread, and later tasks still run in
        // order.
        EXECUTOR.execute(task);
    }

    /**
     * A task with a tag that names it.
     */
    public abstract static class TaggedRunnable implements Runnable {

        /**
         * Shown by toString to tell tasks apart; Coordinator does not use it for ordering.
         */
        private final String tag;

        public TaggedRunnable(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        @Override
        public String toString() {
            return "TaggedRunnable{" + tag + "}";
        }
    }
}
