/*
 * Stand-in for the vendor's document server, which can't be had here. It serves the files of a
 * folder on 127.0.0.1 with an ETag made from each file's content, and answers 304 when
 * If-None-Match matches it.
 */
package vendor;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;

public class DocumentServer {
    private final HttpServer mServer;

    public DocumentServer(final File root) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            if(!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            String etag;
            try {
                etag = "\"" + new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(body)).toString(16) + "\"";
            } catch (Exception e) {
                throw new IOException(e);
            }
            exchange.getResponseHeaders().set("ETag", etag);
            if(etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
                exchange.sendResponseHeaders(304, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        mServer.start();
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }
}
