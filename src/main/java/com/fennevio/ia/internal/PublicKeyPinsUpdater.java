/*
 * Handles a server action that carries public key pins. It loads the container's properties and
 * refreshes their policy. If the payload is present, it passes the payload's "public-key-pins"
 * object together with the current branding to AppCustomization. It stores the returned JSON,
 * Base64-encoded, as the container's "appcustomization" property, updates and activates the
 * container, and schedules a pin refresh for its id.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.util.Base64;

import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.service.transaction.ServerAction;
import com.fennevio.ia.service.transaction.ServerActionInfo;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class PublicKeyPinsUpdater {
    private final Context context;
    private final ServerActionInfo info;
    private final ServerAction action;
    private static final AppLogger LOG = AppLoggers.getLogger(PublicKeyPinsUpdater.class);

    static {
        // Registers the class with ClassRegistry once, when the class loads.
        ClassRegistry.register(PublicKeyPinsUpdater.class);
    }

    public PublicKeyPinsUpdater(Context context, ServerActionInfo info, ServerAction action) {
        this.context = context;
        this.info = info;
        this.action = action;
    }

    public final void process() {
        this.action.getAction();
        String publicKeyPins = this.action.getPayload();
        Container container = this.info.getContainer();
        container.getId();
        int id = container.getId();
        // Load the container's stored properties through the indirect call table
        ServiceContainer properties = (ServiceContainer) Cache.invoke(new Object[]{this.context, Integer.valueOf(id)},
                -2052952313, 2052952313, id);
        LOG.isTraceEnabled();
        LOG.isTraceEnabled();
        // The policy refresh runs whether or not a payload arrived.
        properties.refreshPolicy();
        LOG.isTraceEnabled();
        NoOpHooks.dispatch(new Object[0], -1285603405, 1285603405, (int) System.currentTimeMillis());
        // A null payload ends processing after the refresh, and no property is written.
        if (publicKeyPins != null) {
            try {
                final AppCustomization pin = properties.branding;
                // Invalid JSON, or a "public-key-pins" entry that is missing or not an object,
                // throws here and lands in the catch below.
                final JSONObject jsonObject = new JSONObject(publicKeyPins);
                // Apply the received pins and store the result, Base64-encoded, as the app customization
                final String publicKeyPinsString =
                        Base64.encodeToString(((JSONObject) AppCustomization.dispatch(new Object[]{pin, jsonObject.getJSONObject("public-key-pins")},
                                -2102111435, 2102111447, System.identityHashCode(pin))).toString().getBytes(StandardCharsets.UTF_8),
                                Base64.DEFAULT);
                // The value is stored as a char array. Base64.DEFAULT wraps its output with line
                // breaks, so long customizations span several lines.
                container.setProperty("appcustomization",
                        publicKeyPinsString.toCharArray());
                // The container is updated and activated after the property is set and before the
                // refresh is scheduled, and it uses the id read from the container each time.
                Cache.updateAndActivate(this.context, container.getId());
                int updatedId = container.getId();
                PinRefreshScheduler.dispatch(new Object[]{this.context, Integer.valueOf(updatedId)}, 999081546,
                        -999081546, updatedId);
            } catch (Exception e) {
                // Failures are logged and swallowed; process() does not propagate them. The SDK's
                // InternalException, UnsupportedDeviceException, LostCredentialsException and
                // InvalidParameterException come from the container undeclared, so one catch takes
                // them with JSONException.
                e.getMessage();
                e.getMessage();
                LOG.isErrorEnabled();
            }
        }
    }
}
