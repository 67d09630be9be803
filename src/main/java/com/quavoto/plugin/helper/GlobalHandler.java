/*
 * Delays a callback onto the main thread: one lazily made, shared instance owns a Handler bound to
 * the main Looper, so the callback runs there whichever thread asked.
 */
package com.quavoto.plugin.helper;

import android.os.Handler;
import android.os.Looper;

import com.quavoto.plugins.callbacks.BooleanResultCB;

/**
 * Runs callbacks later on the main thread.
 */
public class GlobalHandler {
    private static GlobalHandler mInstance;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized GlobalHandler getInstance() {
        if(mInstance == null) {
            mInstance = new GlobalHandler();
        }
        return mInstance;
    }

    /**
     * Seconds become whole milliseconds by truncation, e.g. 1.5f gives 1500; the callback then
     * always gets true.
     */
    public void waitForSeconds(float seconds, final BooleanResultCB cb) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cb.OnResult(true);
            }
        }, (long) (seconds * 1000));
    }
}
