// Part of the cloud stand-in (see CloudStandIn): what the personal centre asks the cloud for. It
// stands in for the cloud's app menus, the message centre, the feedback service (with the support
// team's first answer) and the app's release channel. A release is published by a run or a test
// (publishRelease): its APK file is made in the run and served over HTTP on 127.0.0.1 under
// /files/. Messages come from the cloud's own events (a feedback answer) or from postMessage, the
// way the cloud sends a notice to an account. The account actions (nickname, password, phone
// binding) are in AccountActions.
package standin.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.cloud.CloudStandIn.Call;
import standin.cloud.CloudStandIn.CloudError;

public class PersonalActions {

    /** Feedback subjects: general subjects of the app, and devices. */
    public static final int HD_TYPE_APP = 1;
    public static final int HD_TYPE_DEVICE = 2;
    /** Who wrote a feedback message: the user (as the app's FeedbackAdapter.USER_MSG_TYPE) or support. */
    public static final int FROM_USER = 0;
    public static final int FROM_SUPPORT = 1;
    /** Message types of the message centre. */
    public static final int MSG_NOTICE = 0;
    public static final int MSG_FEEDBACK = 1;

    public static final String FEEDBACK_SUBJECT_UNKNOWN = "FEEDBACK_SUBJECT_UNKNOWN";

    /** The longest feedback message the service takes, in characters. */
    private static final int FEEDBACK_MAX = 240;

    /** One message of the message centre. */
    public static final class Message {
        public final String id;
        public final int type;
        public final String title;
        public final String content;
        public final long time;
        public final String actionUrl;

        Message(String id, int type, String title, String content, long time, String actionUrl) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.content = content;
            this.time = time;
            this.actionUrl = actionUrl;
        }
    }

    /** One message of a feedback thread. */
    public static final class FeedbackMessage {
        public final long id;
        public final String content;
        public final int from;
        /** Seconds. */
        public final int ctime;

        FeedbackMessage(long id, String content, int from, int ctime) {
            this.id = id;
            this.content = content;
            this.from = from;
            this.ctime = ctime;
        }
    }

    /** A feedback thread: what it is about and its messages, oldest first. */
    public static final class Thread {
        public final String hdId;
        public final int hdType;
        public final String title;
        public final List<FeedbackMessage> messages = new ArrayList<>();

        Thread(String hdId, int hdType, String title) {
            this.hdId = hdId;
            this.hdType = hdType;
            this.title = title;
        }
    }

    /** A published release of the app and its package. */
    public static final class Release {
        public final String version;
        public final String message;
        public final int upgradeLevel;
        public final String url;
        public final String md5;
        public final byte[] apk;

        Release(String version, String message, int upgradeLevel, String url, String md5, byte[] apk) {
            this.version = version;
            this.message = message;
            this.upgradeLevel = upgradeLevel;
            this.url = url;
            this.md5 = md5;
            this.apk = apk;
        }
    }

    private final CloudStore store;
    private final CloudStandIn cloud;
    private final AtomicLong ids = new AtomicLong(1);
    /** uid -> messages, oldest first. */
    private final Map<String, List<Message>> messages = new HashMap<>();
    /** uid -> "hdType:hdId" -> thread. */
    private final Map<String, Map<String, Thread>> threads = new HashMap<>();
    /** The general subjects of feedback: hdId -> title (English, Chinese). */
    private final Map<String, String[]> subjects = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private volatile Release release;
    private HttpServer fileServer;

    private PersonalActions(CloudStandIn cloud) {
        this.store = cloud.store();
        this.cloud = cloud;
        subjects.put("account", new String[]{"Account and login", "账号与登录"});
        subjects.put("pairing", new String[]{"Adding a device", "添加设备"});
        subjects.put("app", new String[]{"Using the app", "使用应用"});
        subjects.put("other", new String[]{"Something else", "其他"});
    }

    static PersonalActions register(CloudStandIn cloud) {
        PersonalActions p = new PersonalActions(cloud);
        cloud.secured("app.menus", p::menus);
        cloud.open("app.update", p::update);
        cloud.secured("msg.list", p::messageList);
        cloud.secured("msg.delete", p::deleteMessages);
        cloud.secured("msg.latest.time", p::latestMessageTime);
        cloud.secured("feedback.types", p::feedbackTypes);
        cloud.secured("feedback.talks", p::feedbackTalks);
        cloud.secured("feedback.list", p::feedbackList);
        cloud.secured("feedback.add", p::addFeedback);
        return p;
    }

    // ---- what a run or a test does as the cloud's operator ----

    /**
     * Publishes a release: its package (an APK made here, naming the version) is served under
     * /files/ and offered to every app older than {@code version}. upgradeLevel 2 forces it.
     */
    public synchronized Release publishRelease(String version, String message, int upgradeLevel) {
        byte[] apk = makeApk(version);
        String name = "stencil-" + version + ".apk";
        files.put(name, apk);
        release = new Release(version, message, upgradeLevel, fileUrl(name), md5(apk), apk);
        return release;
    }

    public Release release() {
        return release;
    }

    /** The release is no longer offered (its package stays downloadable). */
    public synchronized void withdrawRelease() {
        release = null;
    }

    /** The cloud sends the account a notice; it shows in the message centre. */
    public Message postMessage(String uid, String title, String content, String actionUrl) {
        synchronized (store) {
            return addMessage(uid, MSG_NOTICE, title, content, actionUrl);
        }
    }

    public List<Message> messagesOf(String uid) {
        synchronized (store) {
            return new ArrayList<>(messages(uid));
        }
    }

    public Thread threadOf(String uid, int hdType, String hdId) {
        synchronized (store) {
            return threads(uid).get(hdType + ":" + hdId);
        }
    }

    // ---- actions ----

    /**
     * The menu rows the cloud adds to the personal centre: the account's phone, to verify it or
     * see it.
     */
    private Object menus(Call call) {
        boolean zh = isChinese(call.getString("lang"));
        JSONObject phone = new JSONObject();
        phone.put("icon", "ty_me_verify");
        phone.put("tag", "verify");
        phone.put("click", "1");
        phone.put("needToken", "0");
        if (call.user.phone == null || call.user.phone.isEmpty()) {
            phone.put("title", zh ? "验证手机号" : "Verify your phone number");
            phone.put("subTitle", "<font color=\"#ff0000\">" + (zh ? "未绑定" : "Not bound") + "</font>");
            phone.put("target", "syteNo://bind_cellphone");
        } else {
            phone.put("title", zh ? "手机号码" : "Phone number");
            phone.put("subTitle", masked(call.user.phone));
            phone.put("target", "syteNo://bind_cellphone_change");
        }
        JSONArray block = new JSONArray();
        block.add(phone);
        JSONObject menu = new JSONObject();
        menu.put("block_1", block);
        return menu;
    }

    /** The release offered to an app of {@code appVersion}, or null when it is up to date. */
    private Object update(Call call) throws CloudError {
        String appVersion = call.require("appVersion");
        Release offered = release;
        if (offered == null || compareVersions(offered.version, appVersion) <= 0) {
            return null;
        }
        JSONObject bean = new JSONObject();
        bean.put("version", offered.version);
        bean.put("url", offered.url);
        bean.put("md5", offered.md5);
        bean.put("message", offered.message);
        bean.put("upgradeLevel", offered.upgradeLevel);
        bean.put("silent", 0);
        bean.put("currentVersion", appVersion);
        return bean;
    }

    /** The account's messages, newest first. */
    private Object messageList(Call call) {
        List<Message> list = new ArrayList<>(messages(call.user.uid));
        JSONArray result = new JSONArray();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        for (int i = list.size() - 1; i >= 0; i--) {
            Message m = list.get(i);
            JSONObject bean = new JSONObject();
            bean.put("id", m.id);
            bean.put("msgType", m.type);
            bean.put("msgTitle", m.title);
            bean.put("msgContent", m.content);
            bean.put("icon", "");
            bean.put("attachPic", "");
            bean.put("dateTime", format.format(new Date(m.time)));
            bean.put("time", m.time);
            bean.put("actionURL", m.actionUrl == null ? "" : m.actionUrl);
            result.add(bean);
        }
        return result;
    }

    /** Deletes the account's messages with the given ids; ids of no message of it are refused. */
    private Object deleteMessages(Call call) throws CloudError {
        JSONArray ids = call.postData.getJSONArray("ids");
        if (ids == null || ids.isEmpty()) {
            throw new CloudError(CloudStandIn.PARAM_ILLEGAL, "missing ids");
        }
        List<Message> list = messages(call.user.uid);
        for (Object id : ids) {
            boolean found = false;
            for (Message m : list) {
                found |= m.id.equals(String.valueOf(id));
            }
            if (!found) {
                throw new CloudError(CloudStandIn.PARAM_ILLEGAL, "no message " + id);
            }
        }
        for (Iterator<Message> it = list.iterator(); it.hasNext(); ) {
            if (ids.contains(it.next().id)) {
                it.remove();
            }
        }
        return Boolean.TRUE;
    }

    /** Time of the account's newest message in milliseconds, 0 without any. */
    private Object latestMessageTime(Call call) {
        long latest = 0;
        for (Message m : messages(call.user.uid)) {
            latest = Math.max(latest, m.time);
        }
        return latest;
    }

    /** The subjects feedback can be given on, in one group. */
    private Object feedbackTypes(Call call) {
        boolean zh = isChinese(call.getString("lang"));
        JSONArray items = new JSONArray();
        for (Map.Entry<String, String[]> subject : subjects.entrySet()) {
            JSONObject item = new JSONObject();
            item.put("hdId", subject.getKey());
            item.put("hdType", HD_TYPE_APP);
            item.put("title", subject.getValue()[zh ? 1 : 0]);
            items.add(item);
        }
        JSONObject group = new JSONObject();
        group.put("type", zh ? "常见问题" : "General");
        group.put("list", items);
        JSONArray groups = new JSONArray();
        groups.add(group);
        return groups;
    }

    /** The account's threads, the one with the newest message first. */
    private Object feedbackTalks(Call call) {
        List<Thread> list = new ArrayList<>(threads(call.user.uid).values());
        list.sort((a, b) -> Integer.compare(last(b).ctime, last(a).ctime));
        JSONArray result = new JSONArray();
        for (Thread t : list) {
            JSONObject talk = new JSONObject();
            talk.put("hdId", t.hdId);
            talk.put("hdType", t.hdType);
            talk.put("title", t.title);
            talk.put("content", last(t).content);
            talk.put("ctime", last(t).ctime);
            result.add(talk);
        }
        return result;
    }

    /** One page (from 1) of a thread's messages, oldest first, with the thread's size. */
    private Object feedbackList(Call call) throws CloudError {
        String hdId = call.require("feedBackId");
        int hdType = call.postData.getIntValue("hdType");
        int page = Math.max(1, call.postData.getIntValue("page"));
        int pageSize = call.postData.getIntValue("pageSize");
        if (pageSize <= 0) {
            throw new CloudError(CloudStandIn.PARAM_ILLEGAL, "pageSize must be positive");
        }
        Thread thread = threads(call.user.uid).get(hdType + ":" + hdId);
        List<FeedbackMessage> all = thread == null ? new ArrayList<FeedbackMessage>() : thread.messages;
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            list.add(bean(all.get(i), hdId, hdType));
        }
        JSONObject result = new JSONObject();
        result.put("list", list);
        result.put("totalCount", all.size());
        return result;
    }

    /**
     * Adds the user's message to the thread of its subject; support answers at once, in the
     * thread and with a notice in the message centre. Answers the stored message.
     */
    private Object addFeedback(Call call) throws CloudError {
        String content = call.require("content").trim();
        if (content.isEmpty() || content.length() > FEEDBACK_MAX) {
            throw new CloudError(CloudStandIn.PARAM_ILLEGAL, "feedback must have 1 to " + FEEDBACK_MAX + " characters");
        }
        String hdId = call.require("hdId");
        int hdType = call.postData.getIntValue("hdType");
        String key = hdType + ":" + hdId;
        Thread thread = threads(call.user.uid).get(key);
        if (thread == null) {
            String[] subject = hdType == HD_TYPE_APP ? subjects.get(hdId)
                    : hdType == HD_TYPE_DEVICE ? deviceSubject(call.user.uid, hdId) : null;
            if (subject == null) {
                throw new CloudError(FEEDBACK_SUBJECT_UNKNOWN, "Unknown feedback subject");
            }
            thread = new Thread(hdId, hdType, subject[0]);
            threads(call.user.uid).put(key, thread);
        }
        int now = (int) (System.currentTimeMillis() / 1000);
        FeedbackMessage mine = new FeedbackMessage(ids.getAndIncrement(), content, FROM_USER, now);
        thread.messages.add(mine);
        String answer = "Thanks, we got your message about \"" + thread.title + "\" ("
                + content.length() + " characters) and will come back to you.";
        thread.messages.add(new FeedbackMessage(ids.getAndIncrement(), answer, FROM_SUPPORT, now));
        addMessage(call.user.uid, MSG_FEEDBACK, "Feedback: " + thread.title, answer, "syteNo://helpAndFeedBack");
        return bean(mine, hdId, hdType);
    }

    // ---- helpers ----

    /** A device of the user's (owned or shared) as a feedback subject: its name; null for any other. */
    private String[] deviceSubject(String uid, String devId) {
        DeviceActions.Gateway device = cloud.devices().gateway(devId);
        return device != null && device.visibleTo(uid) ? new String[]{device.name} : null;
    }

    private Message addMessage(String uid, int type, String title, String content, String actionUrl) {
        List<Message> list = messages(uid);
        long time = System.currentTimeMillis();
        if (!list.isEmpty()) {
            // Later messages are newer, even within one millisecond.
            time = Math.max(time, list.get(list.size() - 1).time + 1);
        }
        Message m = new Message("m" + ids.getAndIncrement(), type, title, content, time, actionUrl);
        list.add(m);
        return m;
    }

    private List<Message> messages(String uid) {
        return messages.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private Map<String, Thread> threads(String uid) {
        return threads.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    private static FeedbackMessage last(Thread t) {
        return t.messages.get(t.messages.size() - 1);
    }

    private static JSONObject bean(FeedbackMessage m, String hdId, int hdType) {
        JSONObject bean = new JSONObject();
        bean.put("id", m.id);
        bean.put("content", m.content);
        bean.put("type", m.from);
        bean.put("ctime", m.ctime);
        bean.put("hdId", hdId);
        bean.put("hdType", hdType);
        return bean;
    }

    private static boolean isChinese(String lang) {
        return lang != null && lang.toLowerCase(Locale.US).startsWith("zh");
    }

    private static String masked(String phone) {
        if (phone.length() <= 7) {
            return phone;
        }
        StringBuilder s = new StringBuilder(phone.substring(0, 3));
        for (int i = 3; i < phone.length() - 4; i++) {
            s.append('*');
        }
        return s.append(phone.substring(phone.length() - 4)).toString();
    }

    /** Compares dotted versions by their numbers: "1.10" is newer than "1.9". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A package as the installer gets it: a zip with the manifest and code of that version. */
    private static byte[] makeApk(String version) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(("<manifest package=\"com.syteno.stencil\" android:versionName=\"" + version + "\"/>")
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                zip.putNextEntry(new ZipEntry("classes.dex"));
                zip.write(("dex\n035\0" + version).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** MD5 of the bytes as 32 lower-case hex digits, as the app checks a package. */
    static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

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
                    exchange.close();
                    return;
                }
                exchange.getResponseHeaders().add("Content-Type", "application/vnd.android.package-archive");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            fileServer.start();
        }
        return "http://127.0.0.1:" + fileServer.getAddress().getPort() + "/files/" + name;
    }
}
