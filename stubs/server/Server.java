// Stand-in for the app's web service on 127.0.0.1, its data in a properties file:
// java stubs/server/Server.java stubs/server/sample.properties [port]
package server;

import com.sun.net.httpserver.HttpServer;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class Server {
    public static HttpServer start(Properties data, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath(), query = exchange.getRequestURI().getQuery(), body = null;
            if (path.equals("/param_a-1.php"))
                body = data.getProperty("params." + (query == null ? "" : query.replaceFirst("^f=", "")), data.getProperty("params"));
            else if (path.equals("/banrevtv43"))
                body = data.containsKey("ban") ? "0," + data.getProperty("ban") : "1";
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Properties data = new Properties();
        try (Reader reader = new FileReader(args[0], StandardCharsets.UTF_8)) {
            data.load(reader);
        }
        HttpServer server = start(data, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Serving on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
