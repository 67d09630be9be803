/*
 * onCreate resolves the Tag, its local file and its address, sets a bare WebView as the content,
 * then starts a worker thread that runs download and posts show back to the UI thread, so show
 * always follows the download attempt. download writes the local file and the ETag file only on a
 * 200; any other response code, or an exception, leaves both as they were. show falls back to the
 * network address when no local copy exists.
 */
package com.quavoto.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Shows the document of Tag.values()[extra "tag"]: refreshes the local copy off the main thread,
 * asking with the stored ETag, then shows that copy.
 */
public class WebActivity extends Activity {
    private WebView mWebView;
    private Tag mTag;
    private File mLocal;
    private String mAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent without the extra picks the first constant; an index outside 0 to count minus
        // 1 throws ArrayIndexOutOfBoundsException.
        mTag = Tag.values()[getIntent().getIntExtra("tag", 0)];
        setTitle(mTag.getName());
        mLocal = new File(mTag.getLocalPath(this));
        mAddress = mTag.getNetworkPath(this) + mTag.getUrlPart(this);
        mWebView = new WebView(this);
        setContentView(mWebView);
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show();
                    }
                });
            }
        }).start();
    }

    private void download() {
        File etag = new File(mTag.getETagPath(this));
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(mAddress).openConnection();
            // The ETag is sent only when both files exist, so a deleted local copy forces a full
            // download even with an ETag still stored.
            if(mLocal.exists() && etag.exists()) {
                conn.setRequestProperty("If-None-Match",
                        new String(Files.readAllBytes(etag.toPath()), StandardCharsets.UTF_8));
            }
            // 304: the local copy is current
            if(conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                try (InputStream in = conn.getInputStream()) {
                    Files.copy(in, mLocal.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                String tag = conn.getHeaderField("ETag");
                if(tag != null) {
                    etag.getParentFile().mkdirs();
                    Files.write(etag.toPath(), tag.getBytes(StandardCharsets.UTF_8));
                }
            }
            conn.disconnect();
        } catch (Exception e) {
            // Offline: keep whatever copy is there.
        }
    }

    private void show() {
        // For example, when a first download fails offline, no local file exists and the page
        // loads straight from mAddress.
        mWebView.loadUrl(mLocal.exists() ? "file://" + mLocal.getAbsolutePath() : mAddress);
    }
}
