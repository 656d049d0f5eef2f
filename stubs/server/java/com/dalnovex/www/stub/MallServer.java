/*
 * Stand-in for the mall's server (the HTTP API that common/net/ApiConfig points at, and the bank-card
 * lookup WithdrawPresentImpl asks), which cannot be had here. It runs on the JDK's own HTTP server,
 * on 127.0.0.1 only, keeps the mall's state in memory from mall-seed.json, and answers each call of
 * ServerApi on that state (MallApi). Point the app at it with the system properties mall.api=url()
 * and mall.cardInfo=cardInfoUrl(), set before ApiConfig is loaded.
 *
 * In a test:  MallServer server = MallServer.start(0); ... server.lastSmsCode(mobile); server.stop();
 * On its own: java -cp <classes>:<gson.jar> com.dalnovex.www.stub.MallServer 8080
 */
package com.dalnovex.www.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class MallServer {
    private final HttpServer http;
    private final MallApi api;

    private MallServer(HttpServer http, MallApi api) {
        this.http = http;
        this.api = api;
    }

    /** Starts a server with the seeded state on the given port (0 = any free port). */
    public static MallServer start(int port) throws IOException {
        MallApi api;
        try (Reader seed = new InputStreamReader(MallServer.class.getResourceAsStream("mall-seed.json"), StandardCharsets.UTF_8)) {
            api = new MallApi(new Gson().fromJson(seed, JsonObject.class));
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        MallServer server = new MallServer(http, api);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** The base the app's ApiConfig.API should hold (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The card-number lookup; like the real one it ends in cardNo= and the app appends the number. */
    public String cardInfoUrl() {
        return url() + "/cardinfo?_input_charset=utf-8&cardBinCheck=true&cardNo=";
    }

    /** The SMS code last sent to this mobile and not yet used, or null. */
    public String lastSmsCode(String mobile) {
        return api.smsCode(mobile);
    }

    /** The member with this mobile as JSON (its address is the one sent at registration), or null. */
    public String member(String mobile) {
        return api.member(mobile);
    }

    /** Makes the next call to this path (e.g. "/api/product/pxbList.do") fail with code 500 and this message. */
    public void failNext(String path, String message) {
        api.failNext(path, message);
    }

    /** Runs the action while the server answers no call; the calls made meanwhile are answered after it. */
    public void hold(Runnable action) {
        synchronized (api) {
            action.run();
        }
    }

    /** Makes the next call to this path answer code 200 with no data. */
    public void emptyNext(String path) {
        api.emptyNext(path);
    }

    /** Makes the version check offer this version (the seed holds the app's own 1.5.6, code 56). */
    public void setAppVersion(String versionName, int versionCode) {
        api.setVersion(versionName, versionCode);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        MallServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Mall server stand-in listening at " + server.url());
        System.out.println("Run the app with -Dmall.api=" + server.url() + " -Dmall.cardInfo=" + server.cardInfoUrl());
        System.out.println("Seeded member: mobile 13800000002 / member no. V10002, login password 123456, pay password 888888");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                parseForm(readBody(exchange.getRequestBody()), params);
            }
            String token = exchange.getRequestHeaders().getFirst("X-Nideshop-Token");
            byte[] reply = api.call(exchange.getRequestURI().getPath(), params, token).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        } finally {
            exchange.close();
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /** application/x-www-form-urlencoded or a query string; a repeated key keeps its last value. */
    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
    }
}
