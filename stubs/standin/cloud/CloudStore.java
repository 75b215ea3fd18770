// Part of the cloud stand-in (see CloudStandIn): the in-memory store of accounts and sessions.
// Each area's actions keep their own data beside it, keyed by the account's uid.
package standin.cloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CloudStore {

    /** One account as the cloud keeps it. */
    public static class Account {
        public final String uid;
        public String countryCode;
        public String phone;
        public String email;
        public String password;
        public String nickname;

        Account(String uid) {
            this.uid = uid;
        }
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();

    public synchronized Account newAccount() {
        Account account = new Account("u" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        accounts.put(account.uid, account);
        return account;
    }

    public synchronized Account account(String uid) {
        return accounts.get(uid);
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    /** Opens a new session for the account and returns its id. */
    public synchronized String openSession(Account account) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, account.uid);
        return sid;
    }

    public synchronized void closeSession(String sid) {
        sessions.remove(sid);
    }

    /** Ends every session of the account (a run or test expires them this way). */
    public synchronized void expireSessions(String uid) {
        sessions.values().removeIf(uid::equals);
    }

    public synchronized Account userOfSession(String sid) {
        String uid = sid == null ? null : sessions.get(sid);
        return uid == null ? null : accounts.get(uid);
    }
}
