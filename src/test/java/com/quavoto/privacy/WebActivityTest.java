/*
 * Runs WebActivity against a local DocumentServer over a temporary folder, routing Tag's https
 * addresses to it through a process-wide URL stream handler factory. The first show downloads the
 * page and its ETag; the test then overwrites the stored copy and shows again, and since the
 * server's ETag for the unchanged source still matches, the 304 leaves the overwritten file in
 * place.
 */
package com.quavoto.privacy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import vendor.DocumentServer;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();
    /**
     * Static because the handler factory can be set only once per JVM and reads whichever server
     * the current test started.
     */
    private static DocumentServer sServer;

    static {
        // Tag's addresses stay as written; https requests are handed to the stand-in, without TLS.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                // Keeps only the path and query of the original address, so its host is dropped
                // and the temporary folder must hold the file under that path.
                return new URL("http", "127.0.0.1", sServer.getPort(), url.getFile()).openConnection();
            }
        });
    }

    @Before
    public void setUp() throws Exception {
        // A new server on a free port for each test; the handler reads the port afresh on every
        // connection.
        sServer = new DocumentServer(mFolder.getRoot());
    }

    @After
    public void tearDown() {
        sServer.stop();
    }

    private String show(Tag tag) throws InterruptedException {
        Intent intent = new Intent().putExtra("tag", tag.ordinal());
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(tag.getName(), activity.getTitle().toString());
        WebView web = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // download runs on a real thread, so this polls up to 500 times 10 ms apart, about 5 s,
        // idling the main looper each time so the posted show can run.
        for(int i = 0; i < 500 && shadowOf(web).getLastLoadedUrl() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(web).getLastLoadedUrl();
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void storesThePageThenRevalidatesWithItsETag() throws Exception {
        Files.write(mFolder.newFile("privacy_agreement.html").toPath(), "<p>policy</p>".getBytes(StandardCharsets.UTF_8));
        Context context = RuntimeEnvironment.getApplication();
        File local = new File(Tag.PRIVACY_POLICY.getLocalPath(context));

        assertEquals("file://" + local.getAbsolutePath(), show(Tag.PRIVACY_POLICY));
        assertEquals("<p>policy</p>", read(local));
        assertTrue(new File(Tag.PRIVACY_POLICY.getETagPath(context)).isFile());

        // A 304 leaves the stored copy as it is; a fresh 200 would overwrite it.
        Files.write(local.toPath(), "<p>stored</p>".getBytes(StandardCharsets.UTF_8));
        assertEquals("file://" + local.getAbsolutePath(), show(Tag.PRIVACY_POLICY));
        assertEquals("<p>stored</p>", read(local));
    }
}
