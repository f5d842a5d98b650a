/*
 * Stand-in for the app's backend: its push channel (what the JPush service does for the real
 * backend). Aliases register through POST /standin/push/alias, each message waits in its alias's
 * queue until GET /standin/push/poll takes it. A message is {"extra":"<text>"} with extra =
 * {"jgContent":"<JPushBean JSON text>"}, as JPushReceiver reads it.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PushHub {
    private final Set<String> aliases = new LinkedHashSet<>();
    private final Map<String, List<String>> queues = new LinkedHashMap<>();
    /** Every message sent, in order (alias, key1, content), for tests and the log. */
    private final List<String[]> sent = new ArrayList<>();

    public synchronized void register(String alias) {
        aliases.add(alias);
    }

    /** Removes the alias and drops what waits for it. */
    public synchronized void unregister(String alias) {
        aliases.remove(alias);
        queues.remove(alias);
    }

    public synchronized boolean registered(String alias) {
        return aliases.contains(alias);
    }

    /** Queues a message for the alias; jgContent is the JPushBean object (key1, rideorderid, ...). */
    public synchronized void send(String alias, JsonObject jgContent) {
        JsonObject extra = new JsonObject();
        extra.addProperty("jgContent", jgContent.toString());
        queues.computeIfAbsent(alias, a -> new ArrayList<>()).add(extra.toString());
        String key1 = jgContent.has("key1") ? jgContent.get("key1").getAsString() : "";
        sent.add(new String[]{alias, key1, jgContent.toString()});
        System.out.println("[stand-in push] to " + alias + (aliases.contains(alias) ? "" : " (not registered yet)")
                + ": key1=" + key1 + " " + jgContent);
    }

    /** Takes the waiting messages of the alias. */
    public synchronized JsonArray poll(String alias) {
        JsonArray out = new JsonArray();
        List<String> q = queues.remove(alias);
        if (q != null) {
            for (String extra : q) {
                JsonObject m = new JsonObject();
                m.addProperty("extra", extra);
                out.add(m);
            }
        }
        return out;
    }

    /** Messages sent so far: {alias, key1, jgContent text}. */
    public synchronized List<String[]> sent() {
        return new ArrayList<>(sent);
    }

    public synchronized void clear() {
        aliases.clear();
        queues.clear();
        sent.clear();
    }
}
