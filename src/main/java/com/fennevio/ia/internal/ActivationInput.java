package com.fennevio.ia.internal;

import android.content.Context;

/**
 * What the user has typed on the manual activation screens: server URL, user id and invitation
 * code (or secret key for offline activation), with the checks done before provisioning starts.
 */
public final class ActivationInput {
    private final Context context;
    private String url;
    private String userId;
    private char[] code;
    private Mode mode = Mode.read;

    static {
        ClassRegistry.register(ActivationInput.class);
    }

    public ActivationInput(Context context) {
        this.context = context;
    }

    /** Routes by first + second: 0 URL check, 1 user id, 2 code, 3 set user id, 4 mode, 5 input error. */
    public static Object dispatch(Object[] args, int first, int second, int salt) {
        ActivationInput store = (ActivationInput) args[0];
        switch (first + second) {
            case 0:
                return store.checkUrl();
            case 1:
                return store.userId;
            case 2:
                return store.code;
            case 3:
                store.userId = (String) args[1];
                return null;
            case 4:
                return store.mode;
            default:
                return store.inputError();
        }
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setCode(char[] code) {
        this.code = code;
    }

    /** True when user id and code are both filled in. */
    public final boolean isComplete() {
        return inputError() == null;
    }

    /** Title of the dialog that shows {@link #inputError()}. */
    public final String touchX() {
        return context.getString(com.fennevio.ia.trustops.R.string.Failed_Registering_Title);
    }

    /** Null when the URL can be used, else the message to show. */
    private String checkUrl() {
        if (url == null || url.trim().isEmpty()) {
            return context.getString(com.fennevio.ia.trustops.R.string.Alert_Bad_URL);
        }
        try {
            CommonUtils.toUrl(url.trim());
            return null;
        } catch (Exception e) {
            return context.getString(com.fennevio.ia.trustops.R.string.Alert_Bad_URL);
        }
    }

    private String inputError() {
        if (userId == null || userId.trim().isEmpty()) {
            return context.getString(com.fennevio.ia.trustops.R.string.Alert_Bad_UserID_Code);
        }
        if (code == null || code.length == 0) {
            return context.getString(mode == Mode.OFFLINE_ACTIVATION
                    ? com.fennevio.ia.trustops.R.string.Bad_Secret_Key
                    : com.fennevio.ia.trustops.R.string.Enter_Invite_Code);
        }
        return null;
    }

    /** read: online activation against a server URL; OFFLINE_ACTIVATION: secret key only. */
    public enum Mode {
        read,
        OFFLINE_ACTIVATION
    }
}
