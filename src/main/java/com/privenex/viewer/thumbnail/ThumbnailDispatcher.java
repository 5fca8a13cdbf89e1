/*
 * Checks the head of the shared request queue every 250 ms and posts it as a Message to the
 * handler. The head is only peeked and never removed here, so the same request is posted again on
 * each cycle until the response side polls it off the queue. stop clears the flag the loop checks.
 */
package com.privenex.viewer.thumbnail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.BlockingDeque;

public class ThumbnailDispatcher implements Runnable {

    private Handler handler;
    private BlockingDeque requests;

    private boolean running = true;

    public ThumbnailDispatcher(BlockingDeque requests, Handler handler) {
        this.requests = requests;
        this.handler = handler;
    }

    public void stop() {
        this.running = false;
    }

    @Override
    public void run() {
        while(running) {
            try {
                Bundle current = (Bundle)requests.peek();

                if(current != null) {
                    Message message = new Message();
                    message.setData(current);

                    handler.sendMessage(message);
                }

                Thread.sleep(250);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
