package com.syteno.stencil.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.tuya.smart.android.hardware.service.CONFIG;
import com.tuya.smart.android.hardware.service.GwTransferService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import standin.cloud.CloudStandIn;
import standin.cloud.DeviceActions;
import standin.device.DeviceStandIn;
import standin.mqtt.MqttBroker;

/**
 * Starts the stand-ins of stubs/ once per test class loader and points the app's settings
 * (Java system properties) at them.
 */
public final class StandIns {

    private static CloudStandIn cloud;
    private static MqttBroker broker;
    private static DeviceStandIn devices;
    private static IBinder transferService;
    private static standin.social.FacebookService facebook;
    private static standin.social.TwitterService twitter;
    /**
     * Numbers the gateway ids of newDevice. It is atomic because newDevice is not synchronized, so
     * two concurrent calls still get different numbers.
     */
    private static final AtomicInteger NEXT_DEVICE = new AtomicInteger();

    /**
     * The settings this class loader's stand-ins answer on. Robolectric gives tests of another
     * configuration a class loader (and stand-ins) of their own, while the settings are one set
     * for the JVM: each use points them back at this loader's stand-ins.
     */
    private static final java.util.Map<String, String> SETTINGS = new java.util.LinkedHashMap<>();

    private StandIns() {
    }

    private static void set(String key, String value) {
        SETTINGS.put(key, value);
        System.setProperty(key, value);
    }

    public static synchronized CloudStandIn cloud() {
        for (java.util.Map.Entry<String, String> setting : SETTINGS.entrySet()) {
            System.setProperty(setting.getKey(), setting.getValue());
        }
        // The key and secret are set before the cloud is created; the API, H5 and site URLs are
        // set only after start(), because they come from the running servers.
        if (cloud == null) {
            try {
                // The app signs its requests with this key and secret; the cloud checks them.
                set("stencil.app.key", "stencil-test-key");
                set("stencil.app.secret", "stencil-test-secret");
                cloud = new CloudStandIn();
                set("stencil.api.url", cloud.start());
                set("stencil.h5.url", cloud.web().h5Url());
                set("stencil.web.url", cloud.web().siteUrl());
            } catch (java.io.IOException e) {
                // A start failure surfaces unchecked, so callers need not declare IOException.
                throw new IllegalStateException(e);
            }
        }
        return cloud;
    }

    /** The MQTT broker (settings stencil.mqtt.host and stencil.mqtt.port); the cloud pushes through it. */
    public static synchronized MqttBroker broker() {
        if (broker == null) {
            try {
                broker = new MqttBroker();
                int port = broker.start();
                set("stencil.mqtt.host", "127.0.0.1");
                set("stencil.mqtt.port", String.valueOf(port));
                // The broker's publish is handed both to the cloud's device actions and to a
                // firmware upgrade player, so cloud pushes and upgrade progress both leave through
                // this one broker.
                cloud().devices().setPublisher(broker::publish);
                cloud().panels().setDeviceUpgrade(new standin.device.FirmwareUpgrade(broker::publish,
                        new int[]{0, 40, 80, 100}, 100));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return broker;
    }

    /**
     * The device stand-in: it announces its devices to the app's LAN discovery port (setting
     * stencil.lan.udp.port, a free one) and serves their frames on stencil.lan.host and
     * stencil.lan.tcp.port.
     */
    public static synchronized DeviceStandIn devices() {
        if (devices == null) {
            try {
                MqttBroker mqtt = broker();
                int udpPort;
                try (DatagramSocket free = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
                    udpPort = free.getLocalPort();
                }
                set("stencil.lan.udp.port", String.valueOf(udpPort));
                devices = new DeviceStandIn(udpPort, "tcp://127.0.0.1:" + mqtt.port());
                final DeviceActions cloudDevices = cloud().devices();
                // Device-side events, reported data points and going online or offline, are
                // forwarded by gateway id to the cloud's records.
                devices.setCloudLink(new DeviceStandIn.CloudLink() {
                    @Override
                    public void reported(String gwId, Map<String, Object> dps) {
                        cloudDevices.reported(gwId, dps);
                    }

                    @Override
                    public void online(String gwId, boolean online) {
                        cloudDevices.online(gwId, online);
                    }
                });
                cloudDevices.setDeviceLink(new DeviceActions.DeviceLink() {
                    @Override
                    public Map<String, Object> publish(String gwId, Map<String, Object> dps) {
                        return devices.fromCloud(gwId, dps);
                    }

                    @Override
                    public boolean query(String gwId) {
                        return devices.queryFromCloud(gwId);
                    }
                });
                // the cloud's demo devices are played as the others are, off the LAN
                for (DeviceActions.Gateway demo : cloudDevices.demos()) {
                    devices.add(demo.gwId, demo.localKey, demo.product.productId, demo.product.schema, demo.dps);
                    devices.setLan(demo.gwId, false);
                }
                // The TCP port is known only once start() returns, so the LAN host and port
                // settings are written after it.
                int tcpPort = devices.start();
                set("stencil.lan.host", "127.0.0.1");
                set("stencil.lan.tcp.port", String.valueOf(tcpPort));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return devices;
    }

    /**
     * A new device of the product (e.g. "plugRN", "lampH5"), bound to the user in the cloud, on
     * the LAN and online.
     */
    public static DeviceStandIn.Device newDevice(String uid, String productId, String name) {
        DeviceActions.Product product = cloud().devices().product(productId);
        // The id is the counter padded to four digits, followed by nanoTime modulo one million
        // padded to six. For example, counter 3 and a nanoTime ending in 7123456 give
        // gw0003123456.
        String gwId = String.format("gw%04d%06d", NEXT_DEVICE.incrementAndGet(), System.nanoTime() % 1000000);
        // The local key is the first 16 hex characters of a random UUID with its dashes removed.
        String localKey = java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        cloud().devices().bind(uid, gwId, localKey, productId, name);
        return devices().add(gwId, localKey, productId, product.schema, product.defaults);
    }

    /**
     * Binds the app's gateway transfer service as the system would when the app asks for it
     * (Robolectric starts no service by itself); one service for the JVM, as the app keeps its
     * binding.
     */
    public static void bindTransferService() {
        Application app = RuntimeEnvironment.getApplication();
        // The binder is built only once and then reused. The registration below is repeated on
        // every call because each test gets a new Application whose shadow holds no bindings.
        if (transferService == null) {
            transferService = Robolectric.buildService(GwTransferService.class).create().get().onBind(null);
        }
        // This matches what the app binds to: the service's action, limited to this package.
        Intent intent = new Intent(CONFIG.HG_Service).setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, GwTransferService.class), transferService);
    }

    /**
     * Facebook's login page and Graph API over HTTPS (settings stencil.facebook.domain, which
     * "facebook@127.0.0.1:port" makes the host of the SDK's graph. and m. URLs, and
     * stencil.facebook.app.id); the phone trusts its certificate.
     */
    public static synchronized standin.social.FacebookService facebook() {
        if (facebook == null) {
            try {
                facebook = new standin.social.FacebookService();
                set("stencil.facebook.domain", "facebook@127.0.0.1:" + facebook.start());
                set("stencil.facebook.app.id", "1234567890");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            try {
                // A phone opens https URLs through Android's own OkHttp (in android-all); the
                // JVM's connection refuses the chunked GETs the SDK sends. One factory per JVM.
                java.net.URL.setURLStreamHandlerFactory(p -> "https".equals(p) ? new com.android.okhttp.HttpsHandler() : null);
            } catch (Error setByAnotherClassLoader) {
                // that loader's Android handler serves https
            }
        }
        // This runs on every call because the default factory is JVM-wide; it points the factory
        // again at the TLS context of this loader's Facebook service.
        javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(facebook.tls().getSocketFactory());
        // The app's INTERNET permission is granted at install; no Google Play services answer
        // the SDK's advertising-id lookup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        return facebook;
    }

    /** Twitter's OAuth steps (setting stencil.twitter.url), answering the app's key. */
    public static synchronized standin.social.TwitterService twitter() {
        if (twitter == null) {
            try {
                set("stencil.twitter.key", "stencil-twitter-key");
                set("stencil.twitter.secret", "stencil-twitter-secret");
                // The same key that is recorded as the app's setting is the one the service
                // accepts.
                twitter = new standin.social.TwitterService("stencil-twitter-key");
                set("stencil.twitter.url", twitter.start());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return twitter;
    }

    /** Starts every stand-in. */
    public static void startAll() {
        cloud();
        devices();
        bindTransferService();
        Ui.restartEventBusDelivery();
        PanelJs.installHost();
    }
}
