// Part of the stand-in rental server used by the tests and for running the app (not part of the app).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in rental server. Frames (big-endian): int length | short command | int sequence | int status |
 * short sessionLength | session (UTF-8) | body (UTF-8 JSON). One thread per connection, replies in request order.
 */
public final class RentServer {
    public static final int PORT = 19527, HTTP_PORT = 19528;
    private static final Map<Integer, RentServer> running = new HashMap<>();

    public final Db db;
    private final int port;
    private final Map<Integer, Command> commands = new HashMap<>();
    private final ServerSocket server;
    private final HttpServer http;
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();
    private final Thread acceptor;

    private RentServer(int port, int httpPort) throws IOException {
        this.port = port;
        db = new Db(Db.seedFile());
        db.httpPort = httpPort;
        AccountCommands.register(commands);
        CarCommands.register(commands);
        OrderCommands.register(commands);
        PayCommands.register(commands);
        InetAddress lo = InetAddress.getLoopbackAddress();
        server = new ServerSocket(port, 50, lo);
        try {
            http = HttpServer.create(new InetSocketAddress(lo, httpPort), 0);
        } catch (IOException e) {
            server.close();
            throw e;
        }
        http.createContext("/", this::serveHttp);
        http.start();
        acceptor = new Thread(this::acceptLoop, "rent-server-" + port);
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static synchronized RentServer start(int port, int httpPort) {
        RentServer s = running.get(port);
        if (s != null)
            return s;
        try {
            s = new RentServer(port, httpPort);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        running.put(port, s);
        return s;
    }

    public void stop() {
        synchronized (RentServer.class) {
            running.remove(port, this);
        }
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Socket s : sockets)
            try {
                s.close();
            } catch (IOException ignored) {
            }
        http.stop(0);
        try {
            // the port is free only once the blocked accept() has returned
            acceptor.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : HTTP_PORT;
        start(port, httpPort);
        System.out.println("stand-in rental server listening on localhost:" + port + " (http " + httpPort + ")");
        Thread.currentThread().join();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                sockets.add(s);
                Thread t = new Thread(() -> serve(s), "rent-conn-" + s.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!server.isClosed())
                    System.out.println("accept failed: " + e);
            }
        }
    }

    private void serve(Socket s) {
        try (Socket sock = s) {
            DataInputStream in = new DataInputStream(sock.getInputStream());
            OutputStream out = sock.getOutputStream();
            while (true) {
                int length;
                try {
                    length = in.readInt();
                } catch (EOFException e) {
                    break;
                }
                byte[] frame = new byte[length];
                in.readFully(frame);
                DataInputStream f = new DataInputStream(new java.io.ByteArrayInputStream(frame));
                int cmd = f.readShort() & 0xFFFF;
                int seq = f.readInt();
                f.readInt(); // status, 0 in requests
                byte[] sess = new byte[f.readShort() & 0xFFFF];
                f.readFully(sess);
                String body = new String(frame, 12 + sess.length, length - 12 - sess.length, StandardCharsets.UTF_8);
                Object[] reply = handle(cmd, seq, new String(sess, StandardCharsets.UTF_8), body);
                out.write(frame(cmd, seq, (Integer) reply[0], (String) reply[1]));
                out.flush();
            }
        } catch (IOException e) {
            // connection closed by the client or by stop()
        } finally {
            sockets.remove(s);
        }
    }

    /** Returns {status, body}. */
    private Object[] handle(int cmd, int seq, String session, String text) {
        int status;
        String out;
        JSONObject body;
        try {
            if (text.trim().isEmpty()) {
                body = new JSONObject();
            } else {
                Object o = JSON.parse(text);
                if (!(o instanceof JSONObject))
                    throw new Failure(2, "请求格式错误");
                body = (JSONObject) o;
            }
            synchronized (db) {
                JSONObject user = db.userBySession(session);
                if (Db.NEEDS_USER.contains(cmd) && user == null)
                    throw new Failure(10101, "请先登录");
                Command c = commands.get(cmd);
                if (c == null)
                    throw new Failure(1, "未知命令");
                Object r = c.handle(new Request(cmd, seq, body, user, db, session));
                out = r == null ? "" : r instanceof String ? (String) r
                        : JSON.toJSONString(r, SerializerFeature.DisableCircularReferenceDetect);
            }
            status = 0;
        } catch (Failure f) {
            status = f.status;
            out = f.getMessage();
        } catch (com.alibaba.fastjson.JSONException e) {
            status = 2;
            out = "请求格式错误";
        } catch (Exception e) {
            status = 2;
            out = e.getMessage() == null ? e.toString() : e.getMessage();
        }
        System.out.println("cmd " + cmd + " seq " + seq + " <- " + text + " -> " + status + " "
                + (out != null && out.length() > 300 ? out.substring(0, 300) + "..." : out));
        return new Object[]{status, out == null ? "" : out};
    }

    private static byte[] frame(int cmd, int seq, int status, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(16 + b.length);
        DataOutputStream d = new DataOutputStream(bytes);
        d.writeInt(12 + b.length);
        d.writeShort(cmd);
        d.writeInt(seq);
        d.writeInt(status);
        d.writeShort(0);
        d.write(b);
        return bytes.toByteArray();
    }

    /** HTTP side: the update file named in the seed's version, and a small signing page. */
    private void serveHttp(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] data = null;
        String type = "application/octet-stream";
        synchronized (db) {
            JSONObject v = db.seed.getJSONObject("version");
            if (v != null && path.equals("/" + v.getString("File"))) {
                data = db.updateFile();
            } else if (path.equals("/sign.html")) {
                data = "<html><body><h3>签约企业用车</h3><p>企业签约请致电客服。</p></body></html>".getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            }
        }
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, data.length);
            ex.getResponseBody().write(data);
        }
        ex.close();
    }
}
