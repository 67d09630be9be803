package com.quavoto.plugin.helper;

import android.content.Context;

/**
 * Holds the host's activity; the host hands it in before using the plug-in.
 */
public class AppConfig {
    /**
     * Null until setContext is called; the last call wins.
     */
    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    public static void setContext(Context context) {
        mContext = context;
    }
}
