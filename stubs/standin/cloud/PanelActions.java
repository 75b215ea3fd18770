// Part of the cloud stand-in (see CloudStandIn): what the device panels ask the cloud for. It
// stands in for the cloud's panel UI packages, product language files, the panels' icon font and
// the firmware upgrade service. The files are made in the run (a UI package is a RAR archive of
// its entry file, as the app unpacks it) and served over HTTP on 127.0.0.1 under /files/.
package standin.cloud;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

public class PanelActions {

    /** Firmware types as the app numbers them (FirmwareUpgradeEnum). */
    public static final int FIRMWARE_GW = 0;
    public static final int FIRMWARE_DEV = 1;
    /** Upgrade states (RomUpgradeStatusEnum) and how an upgrade is offered (RomUpgradeTypeEnum). */
    public static final int NO_NEW_VERSION = 0;
    public static final int NEW_VERSION = 1;
    public static final int UPGRADING = 2;
    public static final int REMIND = 0;
    public static final int FORCED = 1;
    public static final int CHECK = 2;

    /** A product: its panel UI ("id_version"), the UI's kind ("RN" or "H5") and panel texts. */
    public static class Product {
        public final String productId;
        public final String ui;
        public final String uiType;
        public final long i18nTime;
        public final Map<String, String> texts;
        /** The panel's UI settings, which the device info carries to the panel. */
        public final Map<String, Object> uiConfig = new LinkedHashMap<>();

        public Product(String productId, String ui, String uiType, long i18nTime, Map<String, String> texts) {
            this.productId = productId;
            this.ui = ui;
            this.uiType = uiType;
            this.i18nTime = i18nTime;
            this.texts = texts;
        }
    }

    /** One firmware of one device: the version it runs and the one the cloud offers. */
    public static class Firmware {
        public String current = "1.0.0";
        public String offered;
        public int upgradeType = REMIND;
        public boolean upgrading;
        public String desc = "";
        public int timeout = 60;
    }

    /**
     * The device side of an upgrade: it installs the firmware, reports its progress to the app
     * (over MQTT, as a real device does) and calls done when it runs the new version, or failed.
     */
    public interface DeviceUpgrade {
        void start(String uid, String gwId, String devId, int type, String version, Runnable done, Runnable failed);
    }

    private final Map<String, Product> products = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** uid -> devId -> firmware type -> firmware. */
    private final Map<String, Map<String, Map<Integer, Firmware>>> firmware = new HashMap<>();
    private String iconFontVersion = "1";
    private volatile DeviceUpgrade deviceUpgrade;
    private HttpServer fileServer;

    static PanelActions register(CloudStandIn cloud) {
        PanelActions p = new PanelActions();
        Map<String, String> plug = new LinkedHashMap<>();
        plug.put("dp_switch", "Power");
        plug.put("dp_countdown", "Countdown");
        p.addProduct(new Product("plugRN", "rnplug_1.0.2", "RN", 1500000000000L, plug));
        Map<String, String> lamp = new LinkedHashMap<>();
        lamp.put("dp_switch", "Light");
        p.addProduct(new Product("lampH5", "h5lamp_2.1.0", "H5", 0L, lamp));
        Map<String, String> bleLight = new LinkedHashMap<>();
        bleLight.put("dp_switch", "Light");
        p.addProduct(new Product("bleLight", "rnblelight_1.0.0", "RN", 0L, bleLight));

        cloud.secured("s.m.panel.ui.info", p::uiInfo);
        cloud.secured("s.m.product.lang", p::productLang);
        cloud.open("s.m.panel.iconfont.version", call -> p.iconFontVersion);
        cloud.secured("s.m.panel.iconfont.info", call -> p.iconFontInfo());
        cloud.secured("s.m.dev.upgrade.info", p::upgradeInfo);
        cloud.secured("s.m.gw.upgrade.info", call -> p.info(p.firmware(call, FIRMWARE_GW), FIRMWARE_GW));
        cloud.secured("s.m.dev.upgrade", call -> p.upgrade(call, FIRMWARE_DEV));
        cloud.secured("s.m.gw.upgrade", call -> p.upgrade(call, FIRMWARE_GW));
        return p;
    }

    public void addProduct(Product product) {
        products.put(product.productId, product);
    }

    public Product product(String productId) {
        return products.get(productId);
    }

    /** A new icon font version: the app fetches the font again when it next asks. */
    public synchronized void setIconFontVersion(String version) {
        iconFontVersion = version;
    }

    public void setDeviceUpgrade(DeviceUpgrade upgrade) {
        deviceUpgrade = upgrade;
    }

    /** The cloud offers a new firmware for a device of the account. */
    public synchronized void offerFirmware(String uid, String devId, int type, String version, int upgradeType) {
        Firmware f = firmware(uid, devId, type);
        f.offered = version;
        f.upgradeType = upgradeType;
        f.desc = "Version " + version;
    }

    public synchronized Firmware firmwareOf(String uid, String devId, int type) {
        return firmware(uid, devId, type);
    }

    private Object uiInfo(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        call.require("devId");
        String ui = call.require("ui");
        Product product = null;
        for (Product p : products.values()) {
            if (p.ui.equals(ui)) {
                product = p;
            }
        }
        if (product == null) {
            throw new CloudStandIn.CloudError("UI_NOT_FOUND", "no panel " + ui);
        }
        byte[] archive = files.get(ui + ".rar");
        if (archive == null) {
            Map<String, byte[]> entries = new LinkedHashMap<>();
            if ("RN".equals(product.uiType)) {
                entries.put("main.jsbundle", ("AppRegistry.registerComponent('TYRCTApp', () => Panel); // "
                        + ui).getBytes(StandardCharsets.UTF_8));
            } else {
                entries.put("index.html", ("<html><head><title>" + product.productId
                        + "</title></head><body data-ui=\"" + ui + "\"></body></html>").getBytes(StandardCharsets.UTF_8));
            }
            archive = rar(entries);
            files.put(ui + ".rar", archive);
        }
        JSONObject result = new JSONObject();
        result.put("ui", ui);
        result.put("uiType", product.uiType);
        result.put("url", fileUrl(ui + ".rar"));
        result.put("md5", md5(archive));
        result.put("size", archive.length);
        return result;
    }

    private Object productLang(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        Product product = products.get(call.require("productId"));
        if (product == null) {
            throw new CloudStandIn.CloudError("PRODUCT_NOT_FOUND", "no such product");
        }
        return new JSONObject(new LinkedHashMap<String, Object>(product.texts));
    }

    private synchronized Object iconFontInfo() {
        String name = "iconfont_" + iconFontVersion + ".ttf";
        byte[] font = files.get(name);
        if (font == null) {
            // An sfnt file with no tables: a font the app can load, with no glyphs.
            font = new byte[]{0x00, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
            files.put(name, font);
            files.put("iconfont_" + iconFontVersion + ".css", ("@font-face{font-family:iconfont;src:url('"
                    + name + "')}").getBytes(StandardCharsets.UTF_8));
        }
        JSONObject result = new JSONObject();
        result.put("version", iconFontVersion);
        result.put("ttfUrl", fileUrl(name));
        result.put("cssUrl", fileUrl("iconfont_" + iconFontVersion + ".css"));
        result.put("md5", md5(font));
        return result;
    }

    private Object upgradeInfo(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        JSONObject result = new JSONObject();
        synchronized (this) {
            result.put("gw", info(firmware(call, FIRMWARE_GW), FIRMWARE_GW));
            result.put("dev", info(firmware(call, FIRMWARE_DEV), FIRMWARE_DEV));
        }
        return result;
    }

    private JSONObject info(Firmware f, int type) {
        JSONObject info = new JSONObject();
        info.put("type", type);
        info.put("currentVersion", f.current);
        info.put("version", f.offered == null ? f.current : f.offered);
        info.put("upgradeStatus", f.upgrading ? UPGRADING : f.offered == null ? NO_NEW_VERSION : NEW_VERSION);
        info.put("upgradeType", f.upgradeType);
        info.put("desc", f.desc);
        info.put("timeout", f.timeout);
        return info;
    }

    private Object upgrade(CloudStandIn.Call call, int type) throws CloudStandIn.CloudError {
        final String uid = call.user.uid;
        final String gwId = call.require("gwId");
        final String devId = call.require("devId");
        final Firmware f;
        final String version;
        synchronized (this) {
            f = firmware(uid, devId, type);
            if (f.upgrading) {
                throw new CloudStandIn.CloudError("UPGRADEING", "the firmware is upgrading");
            }
            if (f.offered == null) {
                throw new CloudStandIn.CloudError("NO_NEW_VERSION", "the firmware is up to date");
            }
            DeviceUpgrade upgrade = deviceUpgrade;
            if (upgrade == null) {
                throw new CloudStandIn.CloudError("DEVICE_OFFLINE", "the device is offline");
            }
            f.upgrading = true;
            version = f.offered;
            upgrade.start(uid, gwId, devId, type, version, () -> {
                synchronized (PanelActions.this) {
                    f.upgrading = false;
                    f.current = version;
                    f.offered = null;
                }
            }, () -> {
                synchronized (PanelActions.this) {
                    f.upgrading = false;
                }
            });
        }
        return Boolean.TRUE;
    }

    private Firmware firmware(CloudStandIn.Call call, int type) throws CloudStandIn.CloudError {
        call.require("gwId");
        return firmware(call.user.uid, call.require("devId"), type);
    }

    private synchronized Firmware firmware(String uid, String devId, int type) {
        return firmware.computeIfAbsent(uid, k -> new HashMap<>())
                .computeIfAbsent(devId, k -> new HashMap<>())
                .computeIfAbsent(type, k -> new Firmware());
    }

    /** The URL of a file made in the run, served by a small HTTP server of its own. */
    private synchronized String fileUrl(String name) {
        if (fileServer == null) {
            try {
                fileServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            fileServer.createContext("/files/", exchange -> {
                String path = exchange.getRequestURI().getPath().substring("/files/".length());
                byte[] body = files.get(path);
                if (body == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    exchange.sendResponseHeaders(200, body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
                exchange.close();
            });
            fileServer.start();
        }
        return "http://127.0.0.1:" + fileServer.getAddress().getPort() + "/files/" + name;
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A RAR 4 archive holding the entries stored (not compressed), as the app's unpacker reads. */
    static byte[] rar(Map<String, byte[]> entries) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{0x52, 0x61, 0x72, 0x21, 0x1A, 0x07, 0x00});
            ByteArrayOutputStream main = new ByteArrayOutputStream();
            main.write(0x73);
            le16(main, 0);
            le16(main, 13);
            main.write(new byte[6]);
            block(out, main.toByteArray());
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                byte[] name = e.getKey().getBytes(StandardCharsets.US_ASCII);
                byte[] data = e.getValue();
                CRC32 crc = new CRC32();
                crc.update(data);
                ByteArrayOutputStream h = new ByteArrayOutputStream();
                h.write(0x74);
                le16(h, 0x8000);
                le16(h, 32 + name.length);
                le32(h, data.length);
                le32(h, data.length);
                h.write(0);
                le32(h, (int) crc.getValue());
                le32(h, 0x21 << 25 | 1 << 21 | 1 << 16);
                h.write(20);
                h.write(0x30);
                le16(h, name.length);
                le32(h, 0x20);
                h.write(name);
                block(out, h.toByteArray());
                out.write(data);
            }
            ByteArrayOutputStream end = new ByteArrayOutputStream();
            end.write(0x7B);
            le16(end, 0x4000);
            le16(end, 7);
            block(out, end.toByteArray());
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void block(OutputStream out, byte[] rest) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(rest);
        le16(out, (int) crc.getValue());
        out.write(rest);
    }

    private static void le16(OutputStream out, int v) throws IOException {
        out.write(v);
        out.write(v >> 8);
    }

    private static void le32(OutputStream out, int v) throws IOException {
        le16(out, v);
        le16(out, v >> 16);
    }
}
