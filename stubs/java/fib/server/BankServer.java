/*
 * Stand-in for the bank's backend, which can't be had: a loopback HTTP server (JDK httpserver) on
 * the port in the "fib.port" setting. It takes the app's JSON requests and answers each with a
 * reply in the shape ServerResponse parses, built from the request it received: the request's own
 * fields come back as the reply's Message, with a fresh reference and session id and a signature of
 * the request. It holds no bank logic and no per-screen replies.
 */
package fib.server;

import com.sun.net.httpserver.HttpServer;

import org.json.simple.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BankServer {
    public static final String OK = "00";

    /** Every request body received, in order. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    static HttpServer server;

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        int port = Integer.parseInt(System.getProperty("fib.port", "8787"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String request = read(exchange.getRequestBody());
            requests.add(request);
            byte[] reply = reply(request).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * The reply to one request: ResultMessage holds Status, Type, Signature and, as Message, the
     * request's own fields.
     */
    static String reply(String request) throws java.io.IOException {
        JSONObject result = new JSONObject();
        result.put("Status", OK);
        result.put("Type", OK);
        result.put("Signature", sha256(request));
        result.put("Message", request.isEmpty() ? "{}" : request);
        JSONObject reply = new JSONObject();
        reply.put("ReqRef", UUID.randomUUID().toString());
        reply.put("SessionId", UUID.randomUUID().toString().replace("-", ""));
        reply.put("statuscodep", OK);
        reply.put("ResultMessage", result.toJSONString());
        return reply.toJSONString();
    }

    static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        return body.toString("UTF-8");
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
