/*
 * Encodes each request as a binary frame and queues it on a single daemon sender thread, which
 * writes it through SocketClient. The request's listener is kept in a map keyed by sequence
 * number. A reply from the reader thread, a send failure or a disconnect each removes the listener
 * from that map before reporting, so each listener gets at most one callback, and that callback is
 * posted to the main thread. SocketClient calls onDisconnected and dropPending.
 */
package com.fentetro.FentetroCarRentClient.Service;

import com.fentetro.FentetroCarRentClient.Application.MyApplication;
import com.fentetro.FentetroCarRentClient.Common.ConfigAll;
import com.fentetro.FentetroCarRentClient.Common.MyLog;
import com.fentetro.FentetroCarRentClient.Config.Config;
import com.fentetro.FentetroCarRentClient.TCP.IResponseListener;
import com.fentetro.FentetroCarRentClient.TCP.ISocketResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据中心：把请求编成帧交给 SocketClient 发送，按序号把回复交回发出请求的监听者（主线程）。
 * 帧（长度之后）：short 命令 | int 序号 | int 状态 | short 会话长度 | 会话 | UTF-8 内容
 */
public class DataCenter implements ISocketResponse {
    /**
     * Statuses passed to messageBackFailed for local failures: the frame could not be sent, or the
     * connection broke while the request was outstanding.
     */
    public static final int ERR_CONNECT = 1100001, ERR_DISCONNECTED = 1100002;

    private static DataCenter instance;
    public static SocketClient client;

    private final MyLog mylog = new MyLog(DataCenter.class);
    private final AtomicInteger sequence = new AtomicInteger();
    /**
     * Maps sequence number to listener. Several threads touch it: the caller in sendContent, the
     * sender thread on failure, the reader thread on replies, and SocketClient under its lock.
     */
    private final Map<Integer, IResponseListener> pending = new ConcurrentHashMap<>();
    /**
     * One thread sends frames in the order sendContent was called, so a slow connect blocks only
     * this thread and not the caller.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "DataCenter-sender");
            t.setDaemon(true);
            return t;
        }
    });

    public static synchronized DataCenter getInstance() {
        return instance;
    }

    /**
     * 由 Func.startDataCenter 调用；Config 须已初始化
     */
    public static synchronized DataCenter start() {
        if (instance == null) {
            instance = new DataCenter();
            client = new SocketClient(Config.getInstance().getServerHost(), Config.getInstance().getServerPort(), instance);
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            close("stopDataCenter");
            // shutdown still runs frames already queued. Because instance becomes null, the next
            // start builds a fresh DataCenter and SocketClient.
            instance.sender.shutdown();
            instance = null;
        }
    }

    public static void close(String reason) {
        if (client != null) {
            client.close(reason);
        }
    }

    public void sendContent(Short cmd, String content, Integer msgId, IResponseListener listener) {
        final int seq = sequence.incrementAndGet();
        byte[] session = ConfigAll.getSession();
        if (session == null) {
            session = new byte[0];
        }
        byte[] body = content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8);
        // The header is 12 bytes: 2 for the command, 4 for the sequence, 4 for a zero status and 2
        // for the session length. For example, a 16-byte session and the 2-byte body "{}" make a
        // 30-byte frame, which SocketClient prefixes with the int 30.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(12 + session.length + body.length);
        DataOutputStream d = new DataOutputStream(bos);
        try {
            d.writeShort(cmd);
            d.writeInt(seq);
            d.writeInt(0);
            d.writeShort(session.length);
            d.write(session);
            d.write(body);
        } catch (IOException ignored) {
            // ByteArrayOutputStream 不会抛出
        }
        final byte[] frame = bos.toByteArray();
        // The listener is registered before queuing so a reply can never arrive ahead of it. It
        // must be non-null, because ConcurrentHashMap rejects null values.
        pending.put(seq, listener);
        final SocketClient c = client;
        sender.execute(new Runnable() {
            @Override
            public void run() {
                // close 之前排队的请求照常发出（如注销 4097），其回复已无人接收
                try {
                    c.send(frame);
                } catch (IOException e) {
                    mylog.e("send " + cmd + " failed: " + e);
                    // If a disconnect or close has already taken this entry, remove returns null
                    // and deliver does nothing, so the listener gets no second callback.
                    deliver(pending.remove(seq), 0, ERR_CONNECT, "无法连接到服务器");
                }
            }
        });
    }

    @Override
    public void onSocketResponse(byte[] readByte) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(readByte));
            int cmd = in.readShort();
            int seq = in.readInt();
            int status = in.readInt();
            // The echoed session is skipped. Everything after it, up to the frame end, is the
            // UTF-8 body. A sequence with no entry, such as after dropPending, is ignored.
            in.skipBytes(in.readUnsignedShort());
            byte[] body = new byte[in.available()];
            in.readFully(body);
            deliver(pending.remove(seq), cmd, status, new String(body, StandardCharsets.UTF_8));
        } catch (IOException e) {
            mylog.e("bad frame: " + e);
        }
    }

    /**
     * 连接意外断开：所有未完成的请求收到 1100002
     */
    void onDisconnected() {
        List<IResponseListener> listeners = new ArrayList<>();
        // Keys are copied first and each entry is removed one by one. A reply racing this loop
        // therefore gets a listener only if its own remove came first.
        for (Integer seq : new ArrayList<>(pending.keySet())) {
            IResponseListener l = pending.remove(seq);
            if (l != null) {
                listeners.add(l);
            }
        }
        for (IResponseListener l : listeners) {
            deliver(l, 0, ERR_DISCONNECTED, "网络连接已断开");
        }
    }

    /**
     * 主动关闭：未完成请求的回复不再交回监听者
     */
    void dropPending() {
        pending.clear();
    }

    /**
     * 在主线程回调：状态0为 messageBack(cmd, body)，否则 messageBackFailed(status, body)
     */
    private void deliver(final IResponseListener l, final int cmd, final int status, final String body) {
        if (l == null) {
            return;
        }
        // The callback runs on the main thread's handler even when deliver is called from the
        // sender or reader thread.
        MyApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (status == 0) {
                    l.messageBack(cmd, body);
                } else {
                    l.messageBackFailed(status, body);
                }
            }
        });
    }
}
