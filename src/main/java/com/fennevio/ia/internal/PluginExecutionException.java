package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Parameter;

/**
 * A script failure with the reason the plugin gives (unsupported device, cancelled by the user).
 */
public class PluginExecutionException extends ScriptExecutionException {
    public final PkiTokenService.Reason reason;

    public PluginExecutionException(PkiTokenService.Reason reason, String message, Parameter[] parameters) {
        super(message, parameters);
        this.reason = reason;
    }
}
