// Part of the backend stand-in (see BackendServer): its in-memory state, seeded from seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class State {

    /** The seed as loaded; handlers read and change it. */
    public final JsonObject seed;
    /** app_id → private key issued by the auth call. */
    private final Map<String, String> keys = new ConcurrentHashMap<>();
    /** Data files under stubs/server/data, loaded on first use and then changed in memory. */
    private final Map<String, JsonObject> data = new ConcurrentHashMap<>();
    /** session → user; phone → user. A user is a JsonObject: phone, user_id, session, balance, ... */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** Every order any user placed, newest last. */
    public final JsonArray orders = new JsonArray();
    private int nextOrder = 10001;

    private State(JsonObject seed) {
        this.seed = seed;
    }

    static State load() throws IOException {
        String text = new String(Files.readAllBytes(BackendServer.home().resolve("seed.json")), StandardCharsets.UTF_8);
        return new State(new JsonParser().parse(text).getAsJsonObject());
    }

    /** Issues a new app id with its private key. */
    public synchronized String[] issueKey() {
        String appId = "A" + (keys.size() + 1001);
        String key = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        keys.put(appId, key);
        return new String[] {appId, key};
    }

    public String keyOf(String appId) {
        String key = appId == null ? null : keys.get(appId);
        return key == null ? BackendServer.DEFAULT_KEY : key;
    }

    /** True when sign = MD5(key + text) for the default key or any key issued. */
    public boolean signedByAnyKey(String sign, String text) {
        if (BackendServer.md5(BackendServer.DEFAULT_KEY + text).equals(sign)) {
            return true;
        }
        for (String key : keys.values()) {
            if (BackendServer.md5(key + text).equals(sign)) {
                return true;
            }
        }
        return false;
    }

    /** stubs/server/data/NAME.json, loaded once; handlers may change it. */
    public synchronized JsonObject data(String name) {
        JsonObject loaded = data.get(name);
        if (loaded == null) {
            try {
                String text = new String(Files.readAllBytes(BackendServer.home().resolve("data").resolve(name + ".json")),
                        StandardCharsets.UTF_8);
                loaded = new JsonParser().parse(text).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            data.put(name, loaded);
        }
        return loaded;
    }

    /** Signs a phone number in: the user (made on first sign-in) gets a new session. */
    public synchronized JsonObject signIn(String phone) {
        JsonObject user = users.get(phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("user_id", "U" + (users.size() + 1));
            user.addProperty("user_new", true);
            user.addProperty("balance", "0.00");
            user.add("coupons", new JsonArray());
            user.add("addresses", new JsonArray());
            users.put(phone, user);
        } else {
            user.addProperty("user_new", false);
        }
        if (user.has("session")) {
            sessions.remove(user.get("session").getAsString());
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("session", session);
        sessions.put(session, user);
        return user;
    }

    /** The signed-in user of a session, or null. */
    public JsonObject user(String session) {
        return session == null ? null : sessions.get(session);
    }

    public void signOut(String session) {
        JsonObject user = sessions.remove(session);
        if (user != null) {
            user.remove("session");
        }
    }

    public synchronized String newOrderId() {
        return String.valueOf(nextOrder++);
    }

    public boolean knowsApp(String appId) {
        return appId != null && keys.containsKey(appId);
    }

    public JsonObject object(String name) {
        return seed.getAsJsonObject(name);
    }

    public JsonArray array(String name) {
        return seed.getAsJsonArray(name);
    }

    /** The seed's text with {base} replaced by the server's URL, as a JSON tree. */
    public static JsonElement withBase(JsonElement element, String base) {
        return new JsonParser().parse(element.toString().replace("{base}", base));
    }
}
