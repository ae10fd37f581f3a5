// Replacement for Baidu's BOS service: stores PUT /v1/<bucket>/<key> as DIR/<bucket>/<key>, ETag the MD5.
// Run: java stubs/bos/BosServer.java PORT DIR
package bos;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;

public class BosServer {

    public static void main(String[] args) throws Exception {
        Path dir = Path.of(args[1]);
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        // Any method, GET included, stores the body here; BOS answers a GET with the object.
        server.createContext("/v1/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            Path file = dir.resolve(exchange.getRequestURI().getPath().substring(4));
            Files.createDirectories(file.getParent());
            Files.write(file, body);
            exchange.getResponseHeaders().set("ETag", HexFormat.of().formatHex(md5.digest(body)));
            exchange.sendResponseHeaders(200, -1);
        });
        server.start();
    }
}
