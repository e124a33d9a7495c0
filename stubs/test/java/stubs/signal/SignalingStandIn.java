package stubs.signal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A plain stand-in for the signalling server (peerconnection_server style) on 127.0.0.1:
 * GET sign_in?NAME answers with the new peer id in the Pragma header (body "NAME,id,1");
 * GET wait?peer_id=N long-polls (up to 5 s) for the next message to N, Pragma = the sender;
 * POST message?peer_id=N&to=M queues the body for M and records it; GET sign_out?peer_id=N.
 * The device side is played by the stand-in: on each sign_in it queues an offer from
 * {@link #DEVICE_PEER_ID} for the new peer, so the app answers and the session comes up.
 * What was signed in, sent and signed out is readable by a test.
 */
public class SignalingStandIn {

    public static final int DEVICE_PEER_ID = 1;

    private final AtomicInteger nextId = new AtomicInteger(100);
    private final Map<Integer, LinkedBlockingQueue<String[]>> queues = new ConcurrentHashMap<>();
    private final List<String> signedIn = new ArrayList<>();
    private final List<String> signedOut = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();
    private HttpServer server;

    /** Starts on 127.0.0.1:port (0 = any free port); returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "signalling stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The signalling URL to give the app (ends with "/"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Names signed in, as sent (e.g. "md5hex@my_name"). */
    public List<String> signedIn() {
        synchronized (signedIn) {
            return new ArrayList<>(signedIn);
        }
    }

    /** Peer ids signed out. */
    public List<String> signedOut() {
        synchronized (signedOut) {
            return new ArrayList<>(signedOut);
        }
    }

    /** Messages posted, "from>to:body" (the app's answer and candidates). */
    public List<String> messages() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    private LinkedBlockingQueue<String[]> queue(int id) {
        return queues.computeIfAbsent(id, k -> new LinkedBlockingQueue<>());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        query = query == null ? "" : query;
        try {
            if (path.endsWith("/sign_in")) {
                String name = query.split("&")[0];
                int id = nextId.getAndIncrement();
                synchronized (signedIn) {
                    signedIn.add(name);
                }
                queue(id).add(new String[]{String.valueOf(DEVICE_PEER_ID),
                        "{\"type\":\"offer\",\"sdp\":\"v=0\\r\\ns=stand-in offer\\r\\n\"}"});
                reply(exchange, 200, String.valueOf(id), name + "," + id + ",1\n");
            } else if (path.endsWith("/wait")) {
                int id = Integer.parseInt(param(query, "peer_id"));
                String[] next = queue(id).poll(5, TimeUnit.SECONDS);
                if (next == null) {
                    reply(exchange, 200, null, "");
                } else {
                    reply(exchange, 200, next[0], next[1]);
                }
            } else if (path.endsWith("/message")) {
                String body = read(exchange.getRequestBody());
                synchronized (messages) {
                    messages.add(param(query, "peer_id") + ">" + param(query, "to") + ":" + body);
                }
                reply(exchange, 200, null, "");
            } else if (path.endsWith("/sign_out")) {
                synchronized (signedOut) {
                    signedOut.add(param(query, "peer_id"));
                }
                reply(exchange, 200, null, "");
            } else {
                reply(exchange, 404, null, "");
            }
        } catch (Exception e) {
            reply(exchange, 500, null, String.valueOf(e));
        }
    }

    private static String param(String query, String key) {
        for (String part : query.split("&")) {
            if (part.startsWith(key + "=")) {
                return part.substring(key.length() + 1);
            }
        }
        return "";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int code, String pragma, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        if (pragma != null) {
            exchange.getResponseHeaders().set("Pragma", pragma);
        }
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        }
        exchange.close();
    }
}
