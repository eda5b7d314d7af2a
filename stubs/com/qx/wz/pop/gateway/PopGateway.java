/*
 * Stand-in for the correction-service vendor's cloud gateway (server config, NTRIP account, track
 * and log upload): a plain HTTP/1.1 server for POST /rest/<method>/ak/<appKey>[?_sign=...] that
 * answers in the JSON the SDK's POPClient reads. It makes no keys and checks no signature: the
 * account it hands out is the one the run's settings give (account.id, account.name,
 * account.password, account.expireTime in ms, account.disabled, account.dsk, account.dss,
 * account.willExpireDays, default 30), and serverConfig (JSON text) is the SDK config to hand out.
 * Without an account it answers 21104 (no available account), for a disabled one 21103, for an
 * expired one 21106; a run points the SDK at it with the settings qx.gateway.host/qx.gateway.port.
 */
package com.qx.wz.pop.gateway;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class PopGateway {
    private static final long DAY_MS = 24L * 3600 * 1000;

    private final Properties settings;
    private ServerSocket serverSocket;

    public PopGateway(Properties settings) {
        this.settings = settings;
    }

    /** Binds host:port (port 0 picks a free one), serves on its own thread and returns the port. */
    public synchronized int start(String host, int port) throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName(host), port));
        Thread t = new Thread(this::acceptLoop, "pop-gateway");
        t.setDaemon(true);
        t.start();
        return serverSocket.getLocalPort();
    }

    public synchronized void stop() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            // already closed
        }
    }

    private void acceptLoop() {
        ServerSocket ss = serverSocket;
        while (!ss.isClosed()) {
            try (Socket s = ss.accept()) {
                serve(s);
            } catch (IOException e) {
                // closed, or one broken request
            }
        }
    }

    private void serve(Socket s) throws IOException {
        InputStream in = new BufferedInputStream(s.getInputStream());
        String requestLine = readLine(in);
        int contentLength = 0;
        for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                contentLength = Integer.parseInt(line.substring(colon + 1).trim());
            }
        }
        for (int i = 0; i < contentLength && in.read() >= 0; i++) {
            // the form body is not needed for the answers
        }
        String method = methodOf(requestLine);
        String body = method == null ? null : answer(method);
        OutputStream out = s.getOutputStream();
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        String head = (body == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK")
                + "\r\nContent-Type: application/json;charset=UTF-8\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    /** "POST /rest/acquireDsk/ak/KEY?_sign=..." gives "acquireDsk". */
    private static String methodOf(String requestLine) {
        if (requestLine == null) {
            return null;
        }
        String[] parts = requestLine.split(" ");
        if (parts.length < 2 || !parts[0].equals("POST")) {
            return null;
        }
        String[] path = parts[1].split("\\?")[0].split("/");
        return path.length > 2 && path[1].equals("rest") ? path[2] : null;
    }

    private String answer(String method) {
        JSONObject reply = new JSONObject();
        switch (method) {
            case "getServerConfig":
                String config = settings.getProperty("serverConfig");
                reply.put("code", config == null ? 1 : 0);
                reply.put("serverConfig", config);
                break;
            case "acquireDsk":
                reply.put("code", 0);
                acquireAccount(reply);
                break;
            case "uploadTrack":
            case "uploadCloudLogs":
            case "uploadWaypoints":
            case "uploadNetworkFlows":
            case "addAppLogInfo":
                reply.put("code", 0);
                break;
            default:
                return null;
        }
        return reply.toJSONString();
    }

    private void acquireAccount(JSONObject reply) {
        String name = settings.getProperty("account.name");
        if (name == null) {
            reply.put("code", 21104);
            reply.put("message", "no available account");
            return;
        }
        if (Boolean.parseBoolean(settings.getProperty("account.disabled"))) {
            reply.put("code", 21103);
            reply.put("message", "account disabled");
            return;
        }
        long now = System.currentTimeMillis();
        long expireTime = Long.parseLong(settings.getProperty("account.expireTime", "0"));
        if (expireTime <= now) {
            reply.put("code", 21106);
            reply.put("message", "account expired");
            return;
        }
        long willExpire = Long.parseLong(settings.getProperty("account.willExpireDays", "30")) * DAY_MS;
        JSONObject account = new JSONObject();
        account.put("id", settings.getProperty("account.id", name));
        account.put("name", name);
        account.put("password", settings.getProperty("account.password", ""));
        account.put("expireTime", expireTime);
        account.put("toExpire", expireTime - now < willExpire);
        account.put("dsk", settings.getProperty("account.dsk"));
        account.put("dss", settings.getProperty("account.dss"));
        reply.put("data", account);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return c < 0 && line.size() == 0 ? null : line.toString("ISO-8859-1");
    }
}
