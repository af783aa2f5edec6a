// Stand-in for the servers this app talks to (the city catalogue, each city's dataset manifest
// and files, the stations' live feeds): none can be had here, so this small HTTP server serves
// the files of a data folder (stubs/server/data) on this machine. A file "x.json" is served at
// "/x.json"; a path naming nothing gives 404. "{base}" in a served text file is replaced by the
// server's own address, so a catalogue's URLs point back at it.
//
// Run: java stubs/server/stubserver/StubServer.java [port] [dataDir]   (defaults: 8765, stubs/server/data)
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class StubServer {
    private final HttpServer server;
    public final Path dataDir;

    public StubServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Path file = this.dataDir.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            byte[] body;
            int status;
            if (file.startsWith(this.dataDir) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                if (isText(file)) {
                    body = new String(body, StandardCharsets.UTF_8).replace("{base}", baseUrl())
                            .getBytes(StandardCharsets.UTF_8);
                }
                status = 200;
            } else {
                body = "not found".getBytes(StandardCharsets.UTF_8);
                status = 404;
            }
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private static boolean isText(Path file) {
        String name = file.getFileName().toString();
        return name.endsWith(".json") || name.endsWith(".txt");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        StubServer server = new StubServer(port, data).start();
        System.out.println("serving " + server.dataDir + " at " + server.baseUrl());
    }
}
