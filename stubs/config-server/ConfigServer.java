/*
 * Replacement for the app's config server (not reachable here): answers POST api/queryConfigByKey
 * with the config that config.properties stores for the form field "key", and code 404 for a key it
 * does not know. Run: java stubs/config-server/ConfigServer.java [port] (default 8089, on 127.0.0.1).
 */

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class ConfigServer {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Path.of(ConfigServer.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                .resolveSibling("config.properties");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/m/api/queryConfigByKey", exchange -> {
            String key = null;
            try (InputStream in = exchange.getRequestBody()) {
                for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    String[] kv = pair.split("=", 2);
                    if (kv.length == 2 && kv[0].equals("key")) {
                        key = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
                    }
                }
            }
            Properties configs = new Properties();
            try (InputStream in = Files.newInputStream(data)) {
                configs.load(in);
            }
            String config = key == null ? null : configs.getProperty(key);
            byte[] body = (config != null ? config : "{\"code\":404,\"obj\":null}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders("POST".equals(exchange.getRequestMethod()) ? 200 : 405, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("config server on http://127.0.0.1:" + port + "/m/");
    }
}
