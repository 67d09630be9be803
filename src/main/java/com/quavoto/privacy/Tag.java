/*
 * Describes the two legal documents: each constant gives a display name, a remote address, a local
 * file and an ETag file, both files under the app's files directory. getUrlPart returns an empty
 * string for both, since neither overrides it.
 */
package com.quavoto.privacy;

import android.content.Context;

/**
 * 协议标签
 */
public enum  Tag {
    USER_AGREEMENT {
        @Override
        public String getName() {
            return "用户协议";
        }

        @Override
        public String getNetworkPath(Context context) {
            return "https://www.app-vendor.example/user_agreement.html";
        }

        @Override
        public String getLocalPath(Context context) {
            return context.getFilesDir().getAbsolutePath() + "/user_agreement.html";
        }

        @Override
        public String getETagPath(Context context) {
            // ETag files sit in an etags subdirectory, and nothing here creates it.
            return context.getFilesDir().getAbsolutePath() + "/etags/user_agreement.etag";
        }
    },
    PRIVACY_POLICY {
        @Override
        public String getName() {
            return "隐私政策";
        }

        @Override
        public String getNetworkPath(Context context) {
            return "https://www.app-vendor.example/privacy_agreement.html";
        }

        @Override
        public String getLocalPath(Context context) {
            // The local file name differs from the remote page name, so neither can be derived
            // from the other.
            return context.getFilesDir().getAbsolutePath() + "/privacy_policy.html";
        }

        @Override
        public String getETagPath(Context context) {
            return context.getFilesDir().getAbsolutePath() + "/etags/privacy_policy.etag";
        }
    };

    /**
     * 获取标签名字
     */
    public abstract String getName();

    /**
     * URL附加参数
     */
    public String getUrlPart(Context context) {
        return "";
    }

    /**
     * 获取网络路径
     */
    public abstract String getNetworkPath(Context context);

    /**
     * 获取本地路径
     */
    public abstract String getLocalPath(Context context);

    /**
     * 获取ETag路径
     */
    public abstract String getETagPath(Context context);
}
