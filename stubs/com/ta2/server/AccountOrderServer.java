// Stand-in for the SDK maker's account and order server (a game's server), not that server: a small
// HTTP server on loopback that answers BaseSdk's GET /login and GET /order.
package com.ta2.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountOrderServer {
    /** product id -> price in hundredths, description */
    private static final Map<String, Object[]> PRODUCTS = new HashMap<>();
    static {
        PRODUCTS.put("gem_60", new Object[] {600, "60 gems"});
        PRODUCTS.put("month_card", new Object[] {1999, "Month card"});
    }

    private final Map<String, Integer> userIds = new HashMap<>();
    private int orders = 0;

    /**
     * Serves on hostPort ("host:port", the manifest's dt_login_host / dt_pay_host). An address
     * that is already bound is taken as served by an earlier start in this JVM.
     */
    public static void start(String hostPort) throws IOException {
        int colon = hostPort.lastIndexOf(':');
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(hostPort.substring(0, colon),
                    Integer.parseInt(hostPort.substring(colon + 1))), 0);
        } catch (BindException e) {
            return;
        }
        final AccountOrderServer handlers = new AccountOrderServer();
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> q = query(exchange);
                try {
                    switch (exchange.getRequestURI().getPath()) {
                        case "/login": reply(exchange, 200, handlers.login(q)); break;
                        case "/order": reply(exchange, 200, handlers.order(q)); break;
                        default: reply(exchange, 404, new JSONObject());
                    }
                } catch (JSONException e) {
                    throw new IOException(e);
                }
            }
        });
        server.start();
    }

    private synchronized JSONObject login(Map<String, String> q) throws JSONException {
        String channelToken = q.get("channel_token");
        if (channelToken == null || channelToken.isEmpty()) {
            return new JSONObject().put("code", 2).put("msg", "channel_token is empty");
        }
        String channelUser = q.get("channel_user");
        Integer userId = userIds.get(channelUser);
        if (userId == null) {
            userId = 10001 + userIds.size();
            userIds.put(channelUser, userId);
        }
        return new JSONObject().put("code", 0).put("data", new JSONObject()
                .put("token", UUID.randomUUID().toString())
                .put("user_id", String.valueOf(userId))
                .put("channel_token", channelToken)
                .put("channel_userid", channelUser));
    }

    private synchronized JSONObject order(Map<String, String> q) throws JSONException {
        Object[] product = PRODUCTS.get(q.get("product_id"));
        if (product == null) {
            return new JSONObject().put("code", 3).put("msg", "unknown product_id");
        }
        return new JSONObject().put("code", 0).put("data", new JSONObject()
                .put("order", "DT" + q.get("game_id") + "-" + (++orders))
                .put("money", product[0])
                .put("desc", product[1]));
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> q = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static void reply(HttpExchange exchange, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
