package com.fennevio.ia.internal;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the deep-link SDK's client, which can't be had here. No link service is reached:
 * a session answers, on the main thread, with the link it was opened with as the referring link,
 * as the service does for a link it knows.
 */
public final class DeepLinkClient {
    private static String key;

    private DeepLinkClient() {
    }

    public static void prepare() {
    }

    public static void setup(Context context, String sdkKey) {
        key = sdkKey;
    }

    public static SessionBuilder sessionBuilder(Activity activity) {
        return new SessionBuilder();
    }

    public interface InitListener {
        void write(JSONObject data, SessionError error);
    }

    public static final class SessionBuilder {
        public InitListener callback;
        public Uri read;

        public void init() {
            final Uri link = read;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback == null) {
                    return;
                }
                if (key == null) {
                    callback.write(null, new SessionError("client not set up"));
                    return;
                }
                JSONObject data = new JSONObject();
                try {
                    if (link != null) {
                        data.put("~referring_link", link.toString());
                    }
                } catch (JSONException e) {
                    callback.write(null, new SessionError(e.getMessage()));
                    return;
                }
                callback.write(data, null);
            });
        }
    }
}
