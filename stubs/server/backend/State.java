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
