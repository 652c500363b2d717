package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidContainerException;
import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.service.transaction.Key;
import com.fennevio.ia.service.transaction.ServerAction;
import com.fennevio.ia.service.transaction.ServerActionInfo;

import com.nimbusds.jose.util.JSONObjectUtils;

import net.minidev.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * A container's calls on its server's transaction endpoint (the container, ContainerImpl, and the
 * device, DeviceImpl, hand their transaction calls here): the pending requests, one request (a
 * login or action to approve, whose answer SignedTransaction signs and posts) and the device
 * properties the server keeps. The pending list and the device properties are sent with the
 * device secret that provisioning gave (as TDSProtectorImpl derives it); a request is fetched and
 * answered with the session secret the server gave it. A request's payload ("tds", as pushed or
 * listed) is JSON: its id ("tid"), its session secret ("secret"), and the user id ("uid") and
 * server URL ("url") of the container it is for.
 */
final class ContainerTransactions {
    /** The transaction endpoint's modes for the pending list and for device properties. */
    static final String MODE_PENDING = "PENDING";
    static final String MODE_DEVICE_INFO = "DEVICE_INFO";
    /** The device properties the server keeps for the device. */
    static final String[] SERVER_PROPERTIES = {"pushid", "devicename"};

    private ContainerTransactions() {
    }

    static ServerClient client(Context context, ContainerImpl container) throws Exception {
        return new ServerClient(context, container.storeName(), container.getConnectionConfiguration(), null);
    }

    /**
     * The container's device secret: hex SHA-256 of its "pss" (Base64 of UTF-8 text) followed by
     * the user id.
     */
    static String deviceSecret(ContainerImpl container) throws Exception {
        String pss = new String(Base64.getDecoder().decode(new String(container.getProperty("pss"))),
                StandardCharsets.UTF_8);
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((pss + container.getUserId()).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** The payloads of the container's pending requests, oldest first. */
    static char[][] pendingIds(Context context, ContainerImpl container) throws Exception {
        String body = client(context, container).updateTransaction(deviceSecret(container), null, null, null,
                MODE_PENDING, false, true);
        List<?> pending = (List<?>) JSONObjectUtils.parse(body).get("pending");
        char[][] ids = new char[pending == null ? 0 : pending.size()][];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = String.valueOf(pending.get(i)).toCharArray();
        }
        return ids;
    }

    /** Hands a device property the server keeps to the container's server; others stay local. */
    static void sendDeviceInfo(Context context, ContainerImpl container, String name, char[] value) throws Exception {
        for (String property : SERVER_PROPERTIES) {
            if (property.equals(name) && container.getProperty("pss") != null) {
                JSONObject payload = new JSONObject();
                payload.put(name, new String(value));
                client(context, container).updateTransaction(deviceSecret(container), null, payload.toJSONString(),
                        null, MODE_DEVICE_INFO, false, true);
            }
        }
    }

    /**
     * The request's action as the server gives it: a transaction to approve or deny
     * (SignedTransaction, signed with the container key the server names), or any other action
     * with its payload (TransactionAction).
     */
    static ServerAction fetch(Context context, ContainerImpl container, char[] tds) throws Exception {
        Map<String, Object> request = JSONObjectUtils.parse(new String(tds));
        String tid = (String) request.get("tid");
        String secret = (String) request.get("secret");
        ServerClient server = client(context, container);
        Map<String, Object> data = JSONObjectUtils.parse(server.retrieveEncryptedAuthData(secret, tid, null, null,
                null, null, true));
        String action = (String) data.get("action");
        if (!"transaction".equals(action)) {
            return new TransactionAction(action, ((Number) data.get("date")).longValue(),
                    ((Number) data.get("expiry")).longValue() * 1000L, (String) data.get("message"),
                    (String) data.get("payload"));
        }
        List<?> statuses = (List<?>) data.get("statuses");
        return new SignedTransaction(context, (String) data.get("ver"), (String) data.get("id"),
                (String) data.get("message"), statuses.toArray(new String[0]), (String) data.get("cid"),
                (String) data.get("suite"), tid, secret, (String) data.get("keyId"), container.storeName(), server,
                Integer.valueOf(((Number) data.get("expiry")).intValue()));
    }

    /**
     * What the device knows of a request's payload: the container it is for, found by its user
     * id and server, and the container's signing key, which protects it. Its action is the
     * server's as fetched (write): a transaction, or another action such as public-key pins.
     */
    static ServerActionInfo actionInfo(DeviceImpl device, char[] tds) throws Exception {
        Map<String, Object> request;
        try {
            request = JSONObjectUtils.parse(new String(tds));
        } catch (Exception e) {
            throw new InvalidContainerException("Not a request payload");
        }
        for (Container container : device.findContainers(null)) {
            if (String.valueOf(request.get("uid")).equals(container.getUserId())
                    && String.valueOf(request.get("url")).equals(container.getServerURL())) {
                Key[] keys = container.findKeys(new Parameter[]{new Parameter("KeyExposure", "private".toCharArray())});
                if (keys.length == 0) {
                    throw new InternalException("No signing key in the container");
                }
                return new LongSparseArray(new String(tds), (String) request.get("tid"), container, keys[0], true);
            }
        }
        throw new InvalidContainerException("No container for this request");
    }
}
