// Stand-in for the remote coordinator, the server that puts a client and its cloud instance in
// one signaling room. A socket.io server (Engine.IO 4, long polling only) on 127.0.0.1 at
// ServerEnvManager.COORDINATOR_PATH: it answers "register" with the instance's offer, takes the
// answer and candidates, and ends a room on "leave". bye() makes every room's instance leave.
// StandInBackend starts it and hands its URL out as the coordinator host of /phone/connect.
package com.galtario.backend;

import com.mivevia.nenlysdk.mivevia.ServerEnvManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoordinatorStandIn {
    private static final String SEPARATOR = "\u001e";
    /**
     * A fixed offer whose description has no media section, unlike a cloud instance's real offer,
     * which describes its streams.
     */
    private static final String OFFER_SDP = "v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n";
    private static final Map<String, BlockingQueue<String>> rooms = new ConcurrentHashMap<>();
    private static HttpServer server;

    /**
     * Starts the server once and returns its URL, for example "http://127.0.0.1:40123".
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext(ServerEnvManager.COORDINATOR_PATH, CoordinatorStandIn::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void bye() {
        for (BlockingQueue<String> room : rooms.values()) {
            room.offer("42[\"msg\",{\"type\":\"bye\"}]");
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String sid = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("sid=")) {
                sid = pair.substring(4);
            }
        }
        String reply;
        int status = 200;
        if (sid == null) {
            sid = UUID.randomUUID().toString();
            rooms.put(sid, new LinkedBlockingQueue<>());
            reply = "0{\"sid\":\"" + sid + "\",\"upgrades\":[],\"pingInterval\":25000,"
                    + "\"pingTimeout\":20000,\"maxPayload\":1000000}";
        } else if (!rooms.containsKey(sid)) {
            status = 400;
            reply = "unknown sid";
        } else if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String packet : body.split(SEPARATOR)) {
                onPacket(sid, packet);
            }
            reply = "ok";
        } else {
            reply = poll(sid);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Waits up to the ping interval for packets; with none it pings.
     */
    private static String poll(String sid) {
        BlockingQueue<String> room = rooms.get(sid);
        if (room == null) {
            return "1";
        }
        try {
            String first = room.poll(25, TimeUnit.SECONDS);
            if (first == null) {
                // A ping is sent after 25 idle seconds, but a "3" pong from the client is ignored
                // and no room is ever closed for a missing pong, unlike an Engine.IO server, which
                // ends the session after pingTimeout.
                return "2";
            }
            StringBuilder packets = new StringBuilder(first);
            for (String next; (next = room.poll()) != null; ) {
                packets.append(SEPARATOR).append(next);
            }
            return packets.toString();
        } catch (InterruptedException e) {
            return "6";
        }
    }

    private static void onPacket(String sid, String packet) {
        BlockingQueue<String> room = rooms.get(sid);
        if (room == null) {
            return;
        }
        if (packet.equals("1") || packet.equals("41")) {
            rooms.remove(sid);
            room.offer("1");
        } else if (packet.startsWith("40")) {
            room.offer("40{\"sid\":\"" + sid + "\"}");
        } else if (packet.startsWith("42")) {
            try {
                JSONArray event = new JSONArray(packet.substring(2));
                String name = event.getString(0);
                // Only "register" and "leave" are acted on: answer and candidate events are parsed
                // and then dropped, so they never reach an instance.
                if (name.equals("register")) {
                    JSONObject offer = new JSONObject();
                    offer.put("type", "offer");
                    offer.put("sdp", OFFER_SDP);
                    room.offer("42" + new JSONArray().put("msg").put(offer));
                } else if (name.equals("leave")) {
                    rooms.remove(sid);
                    room.offer("1");
                }
            } catch (JSONException ignored) {
            }
        }
    }
}
