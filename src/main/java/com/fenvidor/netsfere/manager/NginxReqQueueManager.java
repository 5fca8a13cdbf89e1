/*
 * Buffers changelog maps in a bounded queue and hands them, in insertion order, to
 * ConversationAPIManager.handleChangeLogData on one consumer thread. init or startQueueConsumer
 * starts the consumer; pauseChangeLogConsumer and resumeChangeLogConsumer gate it through a shared
 * latch that the consumer awaits before each take; stopQueueConsumer interrupts the thread, ending
 * it.
 */
package com.fenvidor.netsfere.manager;

import com.fenvidor.netsfere.manager.api.ConversationAPIManager;
import com.fenvidor.netsfere.utility.DebugUtility;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NginxReqQueueManager {

    private ExecutorService executor;
    /**
     * Capacity is 1000; insertRequest blocks the caller while the queue is full.
     */
    BlockingQueue sharedQueue = new ArrayBlockingQueue(1000);

    private static NginxReqQueueManager instance = null;
    volatile CountDownLatch mLatch;

    private NginxReqQueueManager() {
    }

    public void init() {

        DebugUtility.printDebug("NginxReqQueueManager", "Initializing changelog consumer");

        startQueueConsumer();

    }

    public boolean isPaused() {
        if (mLatch != null && 0 < mLatch.getCount()) {
            return true;
        } else {
            return false;
        }
    }

    public synchronized void pauseChangeLogConsumer() {

        DebugUtility.printDebug("NginxReqQueueManager", "******** PAUSING CHANGELOG CONSUMER ********");

        if (!isPaused()) {
            // A count of 2 matches the countDown calls resume makes; a second pause while paused
            // keeps the existing latch, so one resume releases it.
            mLatch = new CountDownLatch(2);
        }

    }

    public synchronized void resumeChangeLogConsumer() {
        // Nothing is paused if no pause has happened yet, while mLatch is still null.
        if (mLatch == null) {
            return;
        }
        long count = mLatch.getCount();

        DebugUtility.printDebug("NginxReqQueueManager", String.format(Locale.US, "******** RESUMING CHANGELOG CONSUMER FROM %1$d ********", count));

        // Counts down whatever remains, for example 2 steps after a pause or 0 after a previous
        // resume, waking a consumer blocked in await.
        for (int i = 0; i < count; ++i) {
            mLatch.countDown();
        }
    }

    public void startQueueConsumer() {
        // Each call makes a new single-thread executor and replaces the stored reference.
        executor = Executors.newFixedThreadPool(1);
        QueueConsumer qConsumer = new QueueConsumer(sharedQueue);

        executor.execute(qConsumer);
        DebugUtility.printDebug("NginxReqQueueManager", "Started queue consumer");
    }

    public void stopQueueConsumer() {
        // A zero-count latch reads as not paused and lets a consumer started by a later init pass
        // await at once.
        mLatch = new CountDownLatch(0);

        if (executor != null) {
            executor.shutdownNow();
        }
        DebugUtility.printDebug("NginxReqQueueManager", "Stopped queue consumer");
    }

    public static NginxReqQueueManager getInstance() {
        if (instance == null) {
            instance = new NginxReqQueueManager();
        }

        return instance;
    }

    public void insertRequest(Map data) {
        try {
            sharedQueue.put(data);
        } catch (InterruptedException ex) {
            DebugUtility.printDebug("NginxReqQueueManager", "Interrupted while inserting a new task, interrupting current thread");
            Thread.currentThread().interrupt();
        }
    }

    public boolean isInitDone() {
        // A consumer stopped by stopQueueConsumer has ended, so init starts a new one.
        if (null != executor && !executor.isShutdown()) {
            return true;
        }
        return false;
    }

    class QueueConsumer implements Runnable {

        private final BlockingQueue sharedQueue;

        public QueueConsumer(BlockingQueue sharedQueue) {
            this.sharedQueue = sharedQueue;
        }

        @Override
        public void run() {

            while (true) {
                try {

                    // A null latch here, when init runs before any pause or stop, means no pause
                    // is pending.
                    CountDownLatch latch = mLatch;
                    // The latch is checked only before take, so a pause issued while the consumer
                    // is already waiting in take still lets the next queued item through.
                    if (latch != null) {
                        latch.await();
                    }

                    // Try to take a task from the queue
                    DebugUtility.printDebug("QueueConsumer", "queue size before: " + sharedQueue.size());
                    Map data = (Map) sharedQueue.take();
                    ConversationAPIManager.getSharedInstance().handleChangeLogData(data);

                } catch (InterruptedException ex) {
                    // Returning ends this thread; a stopped consumer does not restart by itself.
                    DebugUtility.printDebug("QueueConsumer", "Interrupted exception while taking request from queue");
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }

    }

}
