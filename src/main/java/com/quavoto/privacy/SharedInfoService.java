package com.quavoto.privacy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the consent flag in SharedPreferences, so it lasts to the next launch.
 */
public class SharedInfoService {
    private static final String PREFS_NAME = "quavoto_privacy";
    /**
     * Renaming this key or PREFS_NAME drops every stored consent.
     */
    private static final String KEY_AGREE_PROTOCOL = "is_agree_protocol";
    private SharedPreferences mPreferences;

    private SharedInfoService(Context context) {
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // Android caches the preferences per process, so a wrapper per call stays cheap.
    public static SharedInfoService getInstance(Context context) {
        return new SharedInfoService(context);
    }

    public boolean getIsAgreeProtocol() {
        // No stored answer counts as not agreed.
        return mPreferences.getBoolean(KEY_AGREE_PROTOCOL, false);
    }

    public void setIsAgreeProtocol(boolean isAgree) {
        // apply writes to disk in the background; reads see the new value at once.
        mPreferences.edit().putBoolean(KEY_AGREE_PROTOCOL, isAgree).apply();
    }
}
