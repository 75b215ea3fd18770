// Part of the cloud stand-in (see CloudStandIn): the account actions of the app's UserBusiness and
// LoginModel - one-time tokens, logins by password, by SMS code and by a third-party token,
// registration, the verification codes it "sends" (a run or test reads them with codeSentTo, the
// way a user reads their phone or mailbox), password resets, binding, renaming and logout.
package standin.cloud;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import standin.cloud.CloudStandIn.Call;
import standin.cloud.CloudStandIn.CloudError;
import standin.social.SignInService;

/**
 * Logins, codes, tokens, verified emails and linked sign-ins live only in this object's maps, so
 * they are gone when the process ends, where a cloud service would keep its records.
 */
public class AccountActions {

    /** Error codes of the account actions. */
    public static final String ACCOUNT_NOT_FOUND = "ACCOUNT_NOT_FOUND";
    public static final String ACCOUNT_EXISTS = "ACCOUNT_EXISTS";
    public static final String PASSWORD_WRONG = "PASSWORD_WRONG";
    public static final String CODE_WRONG = "CODE_WRONG";
    public static final String TOKEN_INVALID = "TOKEN_INVALID";
    public static final String EMAIL_NOT_VERIFIED = "EMAIL_NOT_VERIFIED";
    public static final String OAUTH_TOKEN_INVALID = "OAUTH_TOKEN_INVALID";

    /** A code or token stays valid this long. */
    private static final long CODE_LIFE_MS = 5 * 60 * 1000L;
    private static final long TOKEN_LIFE_MS = 60 * 1000L;

    private static final class Expiring {
        final String value;
        final String owner;
        final long expires;

        Expiring(String value, String owner, long lifeMs) {
            this.value = value;
            this.owner = owner;
            this.expires = System.currentTimeMillis() + lifeMs;
        }

        boolean valid() {
            return System.currentTimeMillis() < expires;
        }
    }

    private final CloudStore store;
    private final SecureRandom random = new SecureRandom();
    /** Login name ("m:86-1380000", "e:a@b.c", "u:name") to uid. */
    private final Map<String, String> logins = new HashMap<>();
    /** Login name to the last code sent to it. */
    private final Map<String, Expiring> codes = new HashMap<>();
    /** Phone number or email address to the last code sent to it, for the reader of the phone. */
    private final Map<String, String> inbox = new HashMap<>();
    private final Map<String, Expiring> tokens = new HashMap<>();
    private final Set<String> verifiedEmails = new HashSet<>();
    /** "platform:third-party user" to uid. */
    private final Map<String, String> linked = new HashMap<>();

    private AccountActions(CloudStore store) {
        this.store = store;
    }

    static AccountActions register(CloudStandIn cloud) {
        AccountActions a = new AccountActions(cloud.store());
        cloud.open("user.token.get", a::token);
        cloud.open("user.login.mobile", call -> a.loginWithPassword(call, mobileKey(call), call.require("mobile")));
        cloud.open("user.login.email", call -> a.loginWithPassword(call, emailKey(call.require("email")), call.require("email")));
        cloud.open("user.login.uid", call -> a.loginWithPassword(call, "u:" + call.require("uid"), call.require("uid")));
        cloud.open("user.login.code", a::loginWithCode);
        cloud.open("user.login.oauth", a::loginWithOAuth);
        cloud.open("user.code.sms", call -> a.sendCode(mobileKey(call), call.require("mobile")));
        cloud.open("user.code.email", call -> a.sendCode(emailKey(call.require("email")), call.require("email")));
        cloud.open("user.code.check", a::checkCode);
        cloud.open("user.register.mobile", a::registerMobile);
        cloud.open("user.register.email", a::registerEmail);
        cloud.open("user.register.uid", a::registerUid);
        cloud.open("user.password.reset.mobile", call -> a.reset(call, mobileKey(call)));
        cloud.open("user.password.reset.email", call -> a.reset(call, emailKey(call.require("email"))));
        cloud.secured("user.password.reset.uid", a::resetUid);
        cloud.secured("user.password.check", a::checkPassword);
        cloud.secured("user.mobile.code", call -> a.sendCode(mobileKey(call), call.require("mobile")));
        cloud.secured("user.mobile.bind", a::bindMobile);
        cloud.secured("user.platform.bind", a::bindPlatform);
        cloud.secured("user.nickname.update", a::rename);
        cloud.secured("user.logout", a::logout);
        return a;
    }

    // ---- what a run or test reads or sets up, as a user would ----

    /**
     * The last verification code sent to this phone number or email address, or null.
     */
    public String codeSentTo(String phoneOrEmail) {
        synchronized (store) {
            return inbox.get(phoneOrEmail.toLowerCase(Locale.ROOT));
        }
    }

    /**
     * An account that exists before the app runs, with a phone number and a password.
     */
    public CloudStore.Account createPhoneAccount(String countryCode, String phone, String password) {
        synchronized (store) {
            CloudStore.Account account = store.newAccount();
            account.countryCode = countryCode;
            account.phone = phone;
            account.password = md5(password);
            logins.put("m:" + countryCode + "-" + phone, account.uid);
            return account;
        }
    }

    /**
     * The account logged in with this login name ("m:86-138...", "e:a@b.c", "u:name"), or null.
     */
    public CloudStore.Account accountOf(String loginName) {
        synchronized (store) {
            String uid = logins.get(loginName);
            return uid == null ? null : store.account(uid);
        }
    }

    // ---- actions ----

    private Object token(Call call) throws CloudError {
        String username = call.require("username");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Expiring(token, username, TOKEN_LIFE_MS));
        JSONObject result = new JSONObject();
        result.put("token", token);
        result.put("expireTime", TOKEN_LIFE_MS / 1000);
        return result;
    }

    private Object loginWithPassword(Call call, String loginKey, String username) throws CloudError {
        useToken(call.require("token"), username);
        CloudStore.Account account = existing(loginKey);
        if (!md5(account.password + call.require("token")).equals(call.require("passwd"))) {
            throw new CloudError(PASSWORD_WRONG, "Incorrect account or password");
        }
        return session(account);
    }

    /**
     * Logs in with the code sent to the phone; a phone not known yet gets a new account.
     */
    private Object loginWithCode(Call call) throws CloudError {
        String key = mobileKey(call);
        useCode(key, call.require("code"));
        String uid = logins.get(key);
        CloudStore.Account account = uid == null ? null : store.account(uid);
        if (account == null) {
            account = store.newAccount();
            account.countryCode = call.require("countryCode");
            account.phone = call.require("mobile");
            logins.put(key, account.uid);
        }
        return session(account);
    }

    private Object loginWithOAuth(Call call) throws CloudError {
        String platform = call.require("platform");
        String thirdUser = SignInService.userOf(platform, call.require("accessToken"));
        if (thirdUser == null) {
            throw new CloudError(OAUTH_TOKEN_INVALID, "Third-party sign-in expired, try again");
        }
        String key = platform + ":" + thirdUser;
        String uid = linked.get(key);
        CloudStore.Account account = uid == null ? null : store.account(uid);
        if (account == null) {
            account = store.newAccount();
            account.countryCode = call.getString("countryCode");
            account.nickname = thirdUser;
            linked.put(key, account.uid);
        }
        return session(account);
    }

    private Object sendCode(String loginKey, String phoneOrEmail) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(loginKey, new Expiring(code, loginKey, CODE_LIFE_MS));
        inbox.put(phoneOrEmail.toLowerCase(Locale.ROOT), code);
        return Boolean.TRUE;
    }

    /**
     * Checks a code without using it; a right code for an email lets that email register.
     */
    private Object checkCode(Call call) throws CloudError {
        String username = call.require("username");
        String key = username.contains("@") ? emailKey(username) : "m:" + call.require("countryCode") + "-" + username;
        Expiring code = codes.get(key);
        if (code == null || !code.valid() || !code.value.equals(call.require("code"))) {
            throw new CloudError(CODE_WRONG, "Incorrect verification code");
        }
        if (key.startsWith("e:")) {
            verifiedEmails.add(key);
        }
        return Boolean.TRUE;
    }

    private Object registerMobile(Call call) throws CloudError {
        String key = mobileKey(call);
        free(key);
        useCode(key, call.require("code"));
        CloudStore.Account account = store.newAccount();
        account.countryCode = call.require("countryCode");
        account.phone = call.require("mobile");
        account.password = call.require("passwd");
        logins.put(key, account.uid);
        return session(account);
    }

    private Object registerEmail(Call call) throws CloudError {
        String email = call.require("email");
        String key = emailKey(email);
        useToken(call.require("token"), email);
        free(key);
        if (!verifiedEmails.remove(key)) {
            throw new CloudError(EMAIL_NOT_VERIFIED, "Verify the email address first");
        }
        codes.remove(key);
        CloudStore.Account account = store.newAccount();
        account.countryCode = call.require("countryCode");
        account.email = email;
        account.password = call.require("passwd");
        logins.put(key, account.uid);
        return session(account);
    }

    private Object registerUid(Call call) throws CloudError {
        String name = call.require("uid");
        String key = "u:" + name;
        useToken(call.require("token"), name);
        free(key);
        CloudStore.Account account = store.newAccount();
        account.countryCode = call.require("countryCode");
        account.nickname = name;
        account.password = call.require("passwd");
        logins.put(key, account.uid);
        return session(account);
    }

    private Object reset(Call call, String loginKey) throws CloudError {
        CloudStore.Account account = existing(loginKey);
        useCode(loginKey, call.require("code"));
        account.password = call.require("newPasswd");
        return Boolean.TRUE;
    }

    private Object resetUid(Call call) throws CloudError {
        String name = call.require("uid");
        useToken(call.require("token"), name);
        CloudStore.Account account = existing("u:" + name);
        if (!account.uid.equals(call.user.uid)) {
            throw new CloudError(ACCOUNT_NOT_FOUND, "Not the logged-in account");
        }
        account.password = call.require("newPasswd");
        return Boolean.TRUE;
    }

    private Object checkPassword(Call call) throws CloudError {
        String token = call.require("token");
        Expiring entry = tokens.remove(token);
        if (entry == null || !entry.valid()) {
            throw new CloudError(TOKEN_INVALID, "Request expired, try again");
        }
        return call.user.password != null && md5(call.user.password + token).equals(call.require("passwd"));
    }

    private Object bindMobile(Call call) throws CloudError {
        String key = mobileKey(call);
        free(key);
        useCode(key, call.require("code"));
        CloudStore.Account account = call.user;
        if (account.phone != null) {
            logins.remove("m:" + account.countryCode + "-" + account.phone);
        }
        account.countryCode = call.require("countryCode");
        account.phone = call.require("mobile");
        logins.put(key, account.uid);
        return Boolean.TRUE;
    }

    private Object bindPlatform(Call call) throws CloudError {
        String platform = call.require("platform");
        String thirdUser = SignInService.userOf(platform, call.require("accessToken"));
        if (thirdUser == null) {
            throw new CloudError(OAUTH_TOKEN_INVALID, "Third-party sign-in expired, try again");
        }
        linked.put(platform + ":" + thirdUser, call.user.uid);
        return Boolean.TRUE;
    }

    private Object rename(Call call) throws CloudError {
        call.user.nickname = call.require("nickName");
        return Boolean.TRUE;
    }

    private Object logout(Call call) {
        store.closeSession(call.params.get("sid"));
        return Boolean.TRUE;
    }

    // ---- helpers ----

    private CloudStore.Account existing(String loginKey) throws CloudError {
        String uid = logins.get(loginKey);
        CloudStore.Account account = uid == null ? null : store.account(uid);
        if (account == null) {
            throw new CloudError(ACCOUNT_NOT_FOUND, "The account does not exist");
        }
        return account;
    }

    private void free(String loginKey) throws CloudError {
        if (logins.containsKey(loginKey)) {
            throw new CloudError(ACCOUNT_EXISTS, "The account is already registered");
        }
    }

    private void useCode(String loginKey, String code) throws CloudError {
        Expiring sent = codes.get(loginKey);
        if (sent == null || !sent.valid() || !sent.value.equals(code)) {
            throw new CloudError(CODE_WRONG, "Incorrect verification code");
        }
        codes.remove(loginKey);
    }

    private void useToken(String token, String username) throws CloudError {
        Expiring entry = tokens.remove(token);
        if (entry == null || !entry.valid() || !entry.owner.equals(username)) {
            throw new CloudError(TOKEN_INVALID, "Request expired, try again");
        }
    }

    /** The reply of a login: the account with a new session. */
    private JSONObject session(CloudStore.Account account) {
        JSONObject user = new JSONObject();
        user.put("uid", account.uid);
        user.put("username", account.phone != null ? account.phone : account.email != null ? account.email : account.nickname);
        user.put("nickName", account.nickname);
        user.put("mobile", account.phone);
        user.put("email", account.email);
        user.put("phoneCode", account.countryCode);
        user.put("countryCode", account.countryCode);
        user.put("sid", store.openSession(account));
        user.put("ecode", md5(account.uid).substring(0, 16));
        return user;
    }

    private static String mobileKey(Call call) throws CloudError {
        return "m:" + call.require("countryCode") + "-" + call.require("mobile");
    }

    private static String emailKey(String email) {
        return "e:" + email.toLowerCase(Locale.ROOT);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
