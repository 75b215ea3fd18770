/*
 * Delivers AP-mode settings to a device over UDP through one client thread that re-sends the
 * current frame once a second. startConnect fetches a token if none was set, then startNetty
 * queues AP_CONFIG. onAnswer checks the device's answer on the Netty thread and returns it through
 * mHandler, where sendActive swaps in ACTIVE. The ACTIVE answer clears the frame, which stops the
 * client, and the gateway id goes to the listener. The frame, its try count and the client are
 * shared under lock, which the client also waits on.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ali.fixHelper;
import com.tuya.smart.android.base.event.NetWorkStatusEvent;
import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.ActiveTokenBean;
import com.tuya.smart.android.device.link.APConfigBuilder;
import com.tuya.smart.android.device.model.IECBindModel;
import com.tuya.smart.android.hardware.intranet.bean.APConfigBeanUDP;
import com.tuya.smart.android.hardware.intranet.bean.ActiveBean;
import com.tuya.smart.android.hardware.intranet.frame.TuyaFrame;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.user.SyteNoUserManager;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.security.hardware.enums.FrameTypeEnum;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.security.device.link.BaseECSearch;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.zip.CRC32;
import java.util.concurrent.Executors;

/**
 * AP-mode task built on BaseECSearch. It uses a Netty client (see ClientRunnable) and also
 * receives network status events.
 * <p>
 * Over UDP to the device's access point (setting stencil.lan.host, port stencil.lan.ap.port) it
 * sends an AP_CONFIG frame (the network, the password and the token, APConfigBeanUDP), then once
 * the device answers with its gateway id an ACTIVE frame (user, token and the cloud addresses,
 * ActiveBean). Frames have the LAN layout (TCPConnect): big-endian header 0x55AA, seq, type,
 * length, code, data (UTF-8), crc32, footer 0xAA55. The gateway that took both is reported to the
 * ActiveGWListener.
 */
public class NettyApTask extends BaseECSearch implements NetWorkStatusEvent {
    private APConfigBuilder apConfigBuilder;
    /**
     * The frame the client sends next; null stops the client. It is replaced only under lock,
     * followed by notifyAll.
     */
    private TuyaFrame frame;

    private ActiveTokenBean activeToken;

    private String gwId;

    /**
     * Set by stopNetty. The client reads it outside the lock, and it blocks restarts from the
     * token answer and from network changes.
     */
    private volatile boolean aborted;

    /**
     * Number of sends of the current frame; reset to 0 whenever a new frame is set.
     */
    private int retryCount;

    private String ssid;
    private ExecutorService executor;
    private IECBindModel bindModel;
    private String deviceId;

    /**
     * The running client, or null. The client clears it on exit, so the next startNetty starts a
     * new one.
     */
    private ClientRunnable clientTask;
    private Object lock;

    /**
     * True from the first AP_CONFIG answer. It keeps duplicate answers from re-sending ACTIVE and
     * keeps network changes from restarting. It goes false again when the device stops answering.
     */
    private boolean connected;

    /** Port the devices in AP mode take their settings on (UDP). */
    public static final String SETTING_AP_PORT = "stencil.lan.ap.port";
    public static final int DEFAULT_AP_PORT = 40003;
    /** Address a device serves its own access point at. */
    public static final String DEFAULT_AP_HOST = "192.168.4.1";
    /** The device answered the AP_CONFIG frame: obj is the text of its answer. */
    private static final int MSG_CONFIG_ACK = 1;
    /** The device answered the ACTIVE frame. */
    private static final int MSG_ACTIVE_ACK = 2;
    /** The device did not answer. */
    private static final int MSG_NO_ANSWER = 3;
    /** A frame is sent once a second until it is answered, this many times at most. */
    private static final int MAX_TRIES = 30;

    static {
        fixHelper.fixfunc(new int[]{15387, 15388, 15389, 15390, 15391, 15392, 15393, 15394, 15395});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public NettyApTask(APConfigBuilder builder) {
        this.apConfigBuilder = builder;
        ssid = builder.getTargetSSID();
        lock = new Object();
        // One thread, so a second client could only queue behind the first.
        executor = Executors.newSingleThreadExecutor();
    }

    @Override public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CONFIG_ACK: {
                if (connected) {
                    // an answer to a frame sent again
                    return true;
                }
                String answer = (String) msg.obj;
                // Only text starting with "{" is parsed. Any other answer leaves gwId null, and
                // the ACTIVE answer then reports no gateway.
                JSONObject data = answer == null || !answer.startsWith("{") ? null : JSON.parseObject(answer);
                gwId = data == null ? null : data.getString("gwId");
                deviceId = gwId;
                connected = true;
                L.d("NettyApTask", "the device " + gwId + " took the network settings");
                // sendActive replaces the frame and wakes the client, so ACTIVE goes out at once
                // with a fresh count of 30 tries.
                sendActive();
                return true;
            }
            case MSG_ACTIVE_ACK:
                // Clearing the frame ends the client loop at its next turn, and the wake-up spares
                // it the rest of its one-second wait.
                synchronized (lock) {
                    frame = null;
                    lock.notifyAll();
                }
                if (mActiveGWListener != null && gwId != null) {
                    mActiveGWListener.onGwActive(gwId);
                }
                return true;
            case MSG_NO_ANSWER:
                // Cleared so the next network change may start a new attempt through onEvent.
                connected = false;
                L.e("NettyApTask", "the device in AP mode did not answer");
                return true;
            case GatewayBindModel.WHAT_ACTIVE_TOKEN:
                // Answer to the token request of startConnect. aborted is checked because
                // stopNetty may have run while the request was out.
                setActiveToken((ActiveTokenBean) ((Result) msg.obj).getObj());
                if (!aborted) {
                    startNetty();
                }
                return true;
            case GatewayBindModel.WHAT_ACTIVE_TOKEN + 1:
                // Only logged; no frame is queued without a token.
                L.e("NettyApTask", "no activation token: " + ((Result) msg.obj).getError());
                return true;
            default:
                return super.handleMessage(msg);
        }
    }

    @Override public void onDestroy() {
        stopNetty();
        if (bindModel != null) {
            bindModel.onDestroy();
        }
        // shutdownNow interrupts a client still waiting. The client then leaves through its
        // InterruptedException branch and closes the channel.
        executor.shutdownNow();
        if (TuyaSdk.getEventBus().isRegistered(this)) {
            TuyaSdk.getEventBus().unregister(this);
        }
        super.onDestroy();
    }

    public void startConnect() {
        aborted = false;
        // a network change (the phone joining the device's access point) tries again
        NetWorkStatusEventModel.addListener(this);
        // A token given through setActiveToken is used as it is. Otherwise one is requested, and
        // startNetty runs when WHAT_ACTIVE_TOKEN comes back.
        if (activeToken == null || TextUtils.isEmpty(activeToken.getToken())) {
            if (bindModel == null) {
                bindModel = new GatewayBindModel(apConfigBuilder.getContext(), mHandler);
            }
            bindModel.getGwActiveToken();
        } else {
            startNetty();
        }
    }

    private void startNetty() {
        APConfigBeanUDP config = new APConfigBeanUDP();
        config.setSsid(ssid);
        config.setPasswd(apConfigBuilder.getTargetSSIDPasswd());
        config.setToken(activeToken.getToken());
        synchronized (lock) {
            // A restart drops whatever frame was in flight, ACTIVE included, and begins again with
            // AP_CONFIG.
            frame = buildFrame(FrameTypeEnum.AP_CONFIG.getType(), JSON.toJSONString(config));
            retryCount = 0;
            connected = false;
            // Wakes a running client so it sends the new frame now instead of after its wait.
            lock.notifyAll();
            // one client at a time: a running one picks up the new frame
            if (clientTask == null) {
                clientTask = new ClientRunnable();
                executor.execute(clientTask);
            }
        }
    }

    public void setActiveToken(ActiveTokenBean tokenBean) {
        activeToken = tokenBean;
    }

    public void stopNetty() {
        aborted = true;
        synchronized (lock) {
            frame = null;
            lock.notifyAll();
        }
    }

    public void sendActive() {
        // The payload carries the user id, the token, the gateway API URL, the first MQTT host as
        // host:port and the phone's time-zone id. A missing user, token or host list leaves that
        // field null instead of throwing.
        User user = SyteNoUserManager.getInstance().getUser();
        String[] mqttUrls = TuyaSmartNetWork.getGwMqttUrls();
        ActiveBean active = new ActiveBean();
        active.setUid(user == null ? null : user.getUid());
        active.setToken(activeToken == null ? null : activeToken.getToken());
        active.setHttpUrl(TuyaSmartNetWork.getGwApiUrl());
        active.setMqUrl(mqttUrls != null && mqttUrls.length > 0 ? mqttUrls[0] + ":" + TuyaSmartNetWork.getMqttPort() : null);
        active.setTimeZone(TimeZone.getDefault().getID());
        synchronized (lock) {
            frame = buildFrame(FrameTypeEnum.ACTIVE.getType(), JSON.toJSONString(active));
            // Resetting the count gives the ACTIVE frame its own 30 tries.
            retryCount = 0;
            lock.notifyAll();
        }
    }

    @Override public void onEvent(NetWorkStatusEventModel eventModel) {
        // back on a network without an answer yet: the device may be reachable now
        if (eventModel.isAvailable() && !connected && !aborted && activeToken != null) {
            startNetty();
        }
    }
    /**
     * Only type and data are set; seq and code keep the frame class's own values.
     */
    private static TuyaFrame buildFrame(int type, String data) {
        TuyaFrame next = new TuyaFrame();
        next.setType(type);
        next.setData(data.getBytes(StandardCharsets.UTF_8));
        return next;
    }

    /**
     * Writes big-endian fields in the order header, seq, type, length, code, data, CRC32, footer.
     * Example: 10 data bytes give a length of 22 and a 38-byte frame.
     */
    private static byte[] encode(TuyaFrame next) {
        byte[] data = next.getData() == null ? new byte[0] : next.getData();
        ByteBuf buf = Unpooled.buffer();
        buf.writeInt(TuyaFrame.header);
        buf.writeInt(next.getSeq());
        buf.writeInt(next.getType());
        // The length counts code, data, CRC and footer, not the header, seq, type or the length
        // field itself.
        buf.writeInt(4 + data.length + 4 + 4);
        buf.writeInt(next.getCode());
        buf.writeBytes(data);
        // getBytes from index 0 copies without moving the reader index. The CRC thus covers every
        // byte written so far, and the whole buffer, CRC and footer included, is still read out
        // below.
        byte[] covered = new byte[buf.readableBytes()];
        buf.getBytes(0, covered);
        CRC32 crc = new CRC32();
        crc.update(covered);
        // getValue holds an unsigned 32-bit value in a long. The cast keeps its low 32 bits, the
        // same bits onAnswer compares.
        buf.writeInt((int) crc.getValue());
        buf.writeInt(TuyaFrame.footer);
        byte[] out = new byte[buf.readableBytes()];
        buf.readBytes(out);
        return out;
    }

    /**
     * One answer of the device (on the Netty thread): a frame of the type sent, code 0 when the
     * device took it.
     */
    private void onAnswer(ByteBuf content) {
        // 28 bytes is the smallest frame: five 4-byte fields with no data, then CRC and footer.
        if (content.readableBytes() < 28 || content.getInt(0) != TuyaFrame.header) {
            return;
        }
        int type = content.getInt(8);
        int length = content.getInt(12);
        int code = content.getInt(16);
        // The data is length - 12 bytes (see encode). Example: a 2-byte answer has length 14 and
        // needs 30 bytes; the CRC covers bytes 0 to 21, sits at 22, and the footer sits at 26.
        int dataLength = length - 12;
        // A negative length or a datagram shorter than its length claims is dropped before any
        // read past its end.
        if (dataLength < 0 || content.readableBytes() < 20 + dataLength + 8) {
            return;
        }
        byte[] covered = new byte[20 + dataLength];
        content.getBytes(0, covered);
        CRC32 crc = new CRC32();
        crc.update(covered);
        // A frame failing the CRC or footer check is dropped silently, and the client keeps
        // re-sending until a good answer comes or its tries run out.
        if ((int) crc.getValue() != content.getInt(20 + dataLength) || content.getInt(24 + dataLength) != TuyaFrame.footer) {
            return;
        }
        String data = new String(covered, 20, dataLength, StandardCharsets.UTF_8);
        // A refusal is only logged, and the same frame keeps being re-sent until its tries run
        // out.
        if (code != 0) {
            L.e("NettyApTask", "the device refused frame type " + type + ": " + data);
            return;
        }
        if (type == FrameTypeEnum.AP_CONFIG.getType()) {
            // Handed to mHandler so the state changes in handleMessage happen on the handler's
            // thread, not the Netty thread.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_CONFIG_ACK, data));
        } else if (type == FrameTypeEnum.ACTIVE.getType()) {
            mHandler.sendEmptyMessage(MSG_ACTIVE_ACK);
        }
    }

    /**
     * The sending loop on the executor thread; it owns the Netty event loop and the channel for
     * one run.
     */
    class ClientRunnable implements Runnable {
        private Bootstrap bootstrap;
        private NioEventLoopGroup eventLoopGroup;

        static {
            fixHelper.fixfunc(new int[]{10832, 10833});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public ClientRunnable() {
        }

        @Override
        public void run() {
            // One event-loop thread serves the single channel and delivers answers to onAnswer.
            eventLoopGroup = new NioEventLoopGroup(1);
            Channel channel = null;
            try {
                bootstrap = new Bootstrap()
                        .group(eventLoopGroup)
                        .channel(NioDatagramChannel.class)
                        .handler(new SimpleChannelInboundHandler<DatagramPacket>() {
                            @Override
                            protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket packet) {
                                onAnswer(packet.content());
                            }
                        });
                // Port 0 binds any free local port. Datagrams go out from it and answers are read
                // on it.
                channel = bootstrap.bind(0).sync().channel();
                InetSocketAddress device = new InetSocketAddress(
                        TuyaSmartNetWork.getSetting(TuyaSmartNetWork.SETTING_LAN_HOST, DEFAULT_AP_HOST),
                        TuyaSmartNetWork.getSetting(SETTING_AP_PORT, DEFAULT_AP_PORT));
                while (!aborted) {
                    TuyaFrame next;
                    synchronized (lock) {
                        next = frame;
                        if (next == null) {
                            break;
                        }
                        // Post-increment: counts 0 to 29 send, so each frame goes out 30 times,
                        // spread over about 30 s when nothing wakes the client. The 31st turn
                        // reports MSG_NO_ANSWER.
                        if (retryCount++ >= MAX_TRIES) {
                            mHandler.sendEmptyMessage(MSG_NO_ANSWER);
                            break;
                        }
                    }
                    // Sent outside the lock, so the methods that set the frame never wait on the
                    // network.
                    channel.writeAndFlush(new DatagramPacket(Unpooled.wrappedBuffer(encode(next)), device));
                    synchronized (lock) {
                        // Waits only if the frame was not replaced meanwhile; otherwise the new
                        // frame goes out at once. A notifyAll from startNetty, sendActive,
                        // stopNetty or an ACTIVE answer ends the wait early.
                        if (frame == next) {
                            lock.wait(1000);
                        }
                    }
                }
            } catch (InterruptedException e) {
                // the task was destroyed
            } catch (Exception e) {
                L.e("NettyApTask", "AP client failed: " + e);
            } finally {
                if (channel != null) {
                    channel.close();
                }
                eventLoopGroup.shutdownGracefully();
                synchronized (lock) {
                    // Cleared last under the lock, so a later startNetty sees no client and starts
                    // a new one.
                    clientTask = null;
                }
            }
        }
    }
}
