// Stand-in for the cloud's MQTT broker, a server this project can't have: Moquette
// (io.moquette:moquette-broker, from Maven Central) started in-process on 127.0.0.1 at a free
// port, in memory. The app, the device stand-in and the cloud stand-in meet there: the cloud
// publishes its commands with publish(), the devices their reports through their own clients.
package standin.mqtt;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttFixedHeader;
import io.netty.handler.codec.mqtt.MqttMessageType;
import io.netty.handler.codec.mqtt.MqttPublishMessage;
import io.netty.handler.codec.mqtt.MqttPublishVariableHeader;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public class MqttBroker {

    /** One message as it went through the broker. */
    public static class Published {
        public final String clientId;
        public final String topic;
        public final byte[] payload;

        Published(String clientId, String topic, byte[] payload) {
            this.clientId = clientId;
            this.topic = topic;
            this.payload = payload;
        }

        public String text() {
            return new String(payload, StandardCharsets.UTF_8);
        }
    }

    private static final String CLOUD_CLIENT = "cloud";

    private Server server;
    private int port;
    private final List<Published> published = Collections.synchronizedList(new ArrayList<Published>());

    /** Starts on 127.0.0.1 (the same port as before when it ran already) and returns the port. */
    public synchronized int start() throws IOException {
        if (server != null) {
            return port;
        }
        if (port == 0) {
            try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                port = free.getLocalPort();
            }
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        config.setProperty("use_bugsnag", "false");
        config.setProperty("netty.epoll", "false");
        config.setProperty("netty.so_reuseaddr", "true");
        Server started = startListening(config);
        started.addInterceptHandler(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "stand-in-recorder";
            }

            @Override
            public void onPublish(InterceptPublishMessage msg) {
                ByteBuf content = msg.getPayload();
                byte[] bytes = new byte[content.readableBytes()];
                content.getBytes(content.readerIndex(), bytes);
                published.add(new Published(msg.getClientID(), msg.getTopicName(), bytes));
                super.onPublish(msg);
            }

            @Override
            public void onSessionLoopError(Throwable error) {
                // a client's session failed; the broker goes on
            }
        });
        server = started;
        return port;
    }

    /**
     * Starts Moquette and waits until it takes connections: just after a stop the port may not be
     * free yet, and Moquette only logs a failed bind.
     */
    private Server startListening(Properties config) throws IOException {
        for (int attempt = 0; ; attempt++) {
            Server started = new Server();
            started.startServer(new MemoryConfig(config));
            try (java.net.Socket probe = new java.net.Socket()) {
                probe.connect(new java.net.InetSocketAddress("127.0.0.1", port), 1000);
                return started;
            } catch (IOException e) {
                started.stopServer();
                if (attempt >= 50) {
                    throw new IOException("the broker does not listen on " + port, e);
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException interrupted) {
                    throw new IOException(interrupted);
                }
            }
        }
    }

    /** Stops the broker; clients lose their connection. {@link #start()} brings it back. */
    public synchronized void stop() {
        if (server != null) {
            server.stopServer();
            server = null;
        }
    }

    public synchronized boolean isRunning() {
        return server != null;
    }

    public int port() {
        return port;
    }

    /** True while a client of this id is connected. */
    public synchronized boolean hasClient(String clientId) {
        return server != null && server.listConnectedClients().stream().anyMatch(c -> c.getClientID().equals(clientId));
    }

    /** Publishes as the cloud does (QoS 1); false while the broker is down. */
    public synchronized boolean publish(String topic, String payload) {
        if (server == null) {
            return false;
        }
        MqttPublishMessage message = new MqttPublishMessage(
                new MqttFixedHeader(MqttMessageType.PUBLISH, false, MqttQoS.AT_LEAST_ONCE, false, 0),
                new MqttPublishVariableHeader(topic, 0),
                Unpooled.copiedBuffer(payload, StandardCharsets.UTF_8));
        server.internalPublish(message, CLOUD_CLIENT);
        return true;
    }

    /** The messages published on the topic so far, oldest first. */
    public List<Published> publishedOn(String topic) {
        List<Published> out = new ArrayList<>();
        synchronized (published) {
            for (Published p : published) {
                if (p.topic.equals(topic)) {
                    out.add(p);
                }
            }
        }
        return out;
    }
}
