/*
 * Owns at most one TCP connection at a time. The connection is opened by the sender thread on the
 * first send after start or close, and each connection gets a daemon reader thread that hands
 * complete frames to DataCenter. socket and out change only under this object's lock. dropped
 * handles unexpected loss and notifies DataCenter, while close clears pending replies.
 */
package com.fentetro.FentetroCarRentClient.Service;

import com.fentetro.FentetroCarRentClient.Common.MyLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 与服务器的TCP连接：用时才连接（close 之后下一个请求重新连接），每个连接一个读线程。
 * 帧：int 长度（其后字节数）+ 帧内容，大端序。
 */
public class SocketClient {
    /**
     * This limit, in milliseconds, applies to connect only. No read timeout is set, so the reader
     * blocks until data arrives, the stream ends or the socket is closed.
     */
    private static final int CONNECT_TIMEOUT = 3000;

    private final MyLog mylog = new MyLog(SocketClient.class);
    private final String host;
    private final int port;
    private final DataCenter center;
    private Socket socket;
    private DataOutputStream out;

    SocketClient(String host, int port, DataCenter center) {
        this.host = host;
        this.port = port;
        this.center = center;
    }

    /**
     * 只在 DataCenter 的发送线程调用；未连接时先连接
     */
    void send(byte[] frame) throws IOException {
        Socket s;
        DataOutputStream o;
        synchronized (this) {
            s = socket;
            o = out;
        }
        // The connect happens outside the lock. Only the sender thread creates sockets, so two
        // connects never run at once.
        if (s == null) {
            s = new Socket();
            try {
                s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
                s.setTcpNoDelay(true);
                o = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
            } catch (IOException e) {
                s.close();
                throw e;
            }
            synchronized (this) {
                socket = s;
                out = o;
            }
            startReader(s);
        }
        try {
            o.writeInt(frame.length);
            o.write(frame);
            o.flush();
        } catch (IOException e) {
            // If s is still the current socket, dropped clears it and fails every pending request
            // with ERR_DISCONNECTED. The rethrown exception then reaches DataCenter, whose remove
            // finds nothing, so the caller hears only once.
            boolean replaced;
            synchronized (this) {
                replaced = socket != s;
            }
            dropped(s);
            if (replaced) {
                // 这条连接刚被 close() 关掉（或已断开）：帧用新连接发出
                send(frame);
                return;
            }
            throw e;
        }
    }

    private void startReader(final Socket s) throws IOException {
        final DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        // Each frame is a big-endian int length followed by that many bytes, and
                        // readFully waits for all of them. The loop ends only through an
                        // exception, such as EOF when the server closes or the socket being closed
                        // by close().
                        byte[] frame = new byte[in.readInt()];
                        in.readFully(frame);
                        center.onSocketResponse(frame);
                    }
                } catch (IOException e) {
                    dropped(s);
                }
            }
        }, "SocketClient-reader");
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * 连接意外断开：仍是当前连接时通知 DataCenter
     */
    private void dropped(Socket s) {
        // 在锁内通知：close() 之后才发出的请求不会被旧连接的断开波及
        synchronized (this) {
            // A stale socket, one already replaced or closed, neither clears the current
            // connection nor notifies DataCenter.
            if (socket == s) {
                socket = null;
                out = null;
                mylog.e("connection lost");
                center.onDisconnected();
            }
        }
        closeQuietly(s);
    }

    /**
     * 主动关闭连接，未完成请求的回复不再交回；下一个请求重新连接
     */
    public void close(String reason) {
        mylog.i("close: " + reason);
        Socket s;
        synchronized (this) {
            s = socket;
            socket = null;
            out = null;
            // Clearing under the same lock as dropped matters. When the old socket is closed
            // below, its reader fails, finds socket != s, and reports no disconnect.
            center.dropPending();
        }
        closeQuietly(s);
    }

    private static void closeQuietly(Socket s) {
        try {
            if (s != null) {
                s.close();
            }
        } catch (IOException ignored) {
        }
    }
}
