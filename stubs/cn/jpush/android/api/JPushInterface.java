/**
 * Stand-in for the JPush client SDK's JPushInterface (the real client keeps a connection to
 * JPush's servers with native code; not served here). It talks to the stand-in server instead:
 * <ul>
 * <li>setAlias registers the alias ({@code POST standin/push/alias?alias=}), then a daemon thread
 * polls {@code GET standin/push/poll?alias=} every 300 ms; each message ({@code {"extra":"..."}})
 * is handed to the main looper, which sends the broadcast
 * {@code cn.jpush.android.intent.RECEIVE_MESSAGE} (package and category = the app's package,
 * extra {@code cn.jpush.android.EXTRA} = the message's extra text) to the app's
 * JPushMessageReceiver.</li>
 * <li>deleteAlias stops the polling and removes the alias set before
 * ({@code POST standin/push/deleteAlias?alias=}).</li>
 * <li>Both report their result the same way, as a broadcast that the receiver turns into
 * onAliasOperatorResult (error code 0 = success, 6002 = server not reached, 6003 = bad alias).</li>
 * </ul>
 * The server base is the system property {@code telrerio.server} (default
 * {@code http://203.0.113.10:8080/}).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_OPERATION = "cn.jpush.android.OPERATION";
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    public static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";
    public static final String OPERATION_ALIAS = "alias";

    private static final String TAG = "JPushInterface";
    private static final String SERVER_PROPERTY = "telrerio.server";
    private static final String DEFAULT_SERVER = "http://203.0.113.10:8080/";
    private static final int ERROR_TIMEOUT = 6002;
    private static final int ERROR_INVALID_ALIAS = 6003;
    private static final long POLL_INTERVAL_MS = 300;

    /** Alias operations run one after another, off the caller's thread. */
    private static final ExecutorService OPERATIONS = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "jpush-alias");
            t.setDaemon(true);
            return t;
        }
    });
    private static Poller poller;
    private static int messageCount;

    private JPushInterface() {
    }

    /**
     * Unlike the JPush SDK, which sets the alias over its own connection to JPush's servers, this
     * stub posts it to the server named by telrerio.server. It then polls that server every 300 ms
     * for messages. Only a blank alias is refused here with 6003, while the SDK also refuses
     * aliases of characters or length it does not allow.
     */
    public static void setAlias(Context context, final int sequence, final String alias) {
        final Context app = appContext(context);
        OPERATIONS.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                if (alias == null || alias.trim().isEmpty()) {
                    code = ERROR_INVALID_ALIAS;
                } else if (post("standin/push/alias?alias=" + encode(alias))) {
                    startPolling(app, alias);
                    code = 0;
                } else {
                    code = ERROR_TIMEOUT;
                }
                sendAliasResult(app, sequence, alias, code);
            }
        });
    }

    /**
     * With no alias set, this stub reports success with a null alias and makes no request.
     * Deleting also stops all message delivery here, whereas the SDK still delivers messages sent
     * to the registration ID.
     */
    public static void deleteAlias(Context context, final int sequence) {
        final Context app = appContext(context);
        OPERATIONS.execute(new Runnable() {
            @Override
            public void run() {
                String alias = stopPolling();
                int code = 0;
                if (alias != null && !post("standin/push/deleteAlias?alias=" + encode(alias))) {
                    code = ERROR_TIMEOUT;
                }
                sendAliasResult(app, sequence, alias, code);
            }
        });
    }

    private static Context appContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    private static synchronized void startPolling(Context app, String alias) {
        stopPolling();
        poller = new Poller(app, alias);
        poller.start();
    }

    /** Stops the polling; returns the alias that was polled, or null. */
    private static synchronized String stopPolling() {
        if (poller == null) {
            return null;
        }
        poller.running = false;
        poller.interrupt();
        String alias = poller.alias;
        poller = null;
        return alias;
    }

    private static void sendAliasResult(final Context app, final int sequence, final String alias, final int code) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = newBroadcast(app);
                intent.putExtra(EXTRA_OPERATION, OPERATION_ALIAS);
                intent.putExtra(EXTRA_SEQUENCE, sequence);
                intent.putExtra(EXTRA_ALIAS, alias);
                intent.putExtra(EXTRA_ERROR_CODE, code);
                app.sendBroadcast(intent);
            }
        });
    }

    private static Intent newBroadcast(Context app) {
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
        intent.addCategory(app.getPackageName());
        intent.setPackage(app.getPackageName());
        return intent;
    }

    private static String server() {
        String base = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        return base.endsWith("/") ? base : base + "/";
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** POSTs with an empty body; true on a 2xx answer. */
    private static boolean post(String path) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(server() + path).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(0);
            connection.getOutputStream().close();
            int status = connection.getResponseCode();
            read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            return status / 100 == 2;
        } catch (IOException e) {
            Log.w(TAG, "POST " + path + " failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** GETs the text of a 2xx answer, else null. */
    private static String get(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server() + path).openConnection();
        try {
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(5000);
            int status = connection.getResponseCode();
            String body = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            return status / 100 == 2 ? body : null;
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static synchronized String nextMessageId() {
        return String.valueOf(++messageCount);
    }

    /** Polls the server for the alias's messages and hands each to the main looper. */
    private static final class Poller extends Thread {
        final Context app;
        final String alias;
        volatile boolean running = true;

        Poller(Context app, String alias) {
            super("jpush-poll-" + alias);
            setDaemon(true);
            this.app = app;
            this.alias = alias;
        }

        @Override
        public void run() {
            while (running) {
                try {
                    String body = get("standin/push/poll?alias=" + encode(alias));
                    if (body != null && running) {
                        JSONArray messages = new JSONArray(body);
                        for (int i = 0; i < messages.length(); i++) {
                            JSONObject message = messages.getJSONObject(i);
                            deliver(message.optString("extra", ""));
                        }
                    }
                } catch (Exception e) {
                    if (running) {
                        Log.w(TAG, "poll for " + alias + " failed: " + e);
                    }
                }
                try {
                    Thread.sleep(POLL_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        private void deliver(final String extra) {
            // Message ids here count up per process (1, 2, 3…) instead of being issued by JPush's
            // servers.
            final String id = nextMessageId();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = newBroadcast(app);
                    intent.putExtra(EXTRA_MSG_ID, id);
                    intent.putExtra(EXTRA_EXTRA, extra);
                    app.sendBroadcast(intent);
                }
            });
        }
    }
}
