package com.fennevio.ia.stubs;

import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.crypto.DirectDecrypter;
import com.nimbusds.jose.crypto.RSASSAVerifier;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The identity server stand-in's transaction part: login and action requests to approve. A test
 * asks for one (requestApproval) and gets its payload ("tds", as the push carries it). On the
 * transaction endpoint the device lists a user's pending payloads ("PENDING") and hands over its
 * device properties ("DEVICE_INFO"), both signed in with its device secret; it fetches one request
 * ("SYNCHRONOUS" with the request's "tid") and posts its signed answer ("SIGN_SYNCHRONOUS"), both
 * with the request's session secret as Bearer token; an answered request is gone. The answer comes
 * encrypted (JWE, direct) with the transaction-protection key issued to the user at provisioning;
 * inside, a JWS that must verify with the public key the device registered for the key the
 * request names; its status must be one the
 * request allows, its "tds" the request's text and its counter above the last one. An expired
 * request answers error code 22. A test may give a request another "action" with its "payload".
 */
public final class TransactionDesk {
    /** The statuses a request allows. */
    public static final String[] STATUSES = {"accept", "deny"};

    /** Requests by id. */
    public final Map<String, JSONObject> requests = new ConcurrentHashMap<>();
    /** Device properties each user's device handed over. */
    public final Map<String, JSONObject> deviceInfo = new ConcurrentHashMap<>();
    private final IdentityServer server;
    private final Map<String, Long> counters = new ConcurrentHashMap<>();

    TransactionDesk(IdentityServer server) {
        this.server = server;
        IdentityServer.Handler session = server.transactionModes.get("SYNCHRONOUS");
        server.transactionModes.put("SYNCHRONOUS", request -> request.form.containsKey("tid") ? fetch(request)
                : session.handle(request));
        server.transactionModes.put("SIGN_SYNCHRONOUS", this::answer);
        server.transactionModes.put("PENDING", this::pending);
        server.transactionModes.put("DEVICE_INFO", this::update);
    }

    /**
     * A request for the user to approve or deny, naming the user's registered signing key; its
     * payload ("tds") comes back.
     */
    public synchronized String requestApproval(String userId, String message, long expiresInSeconds) {
        String keyId = null;
        for (Object key : (List<?>) server.registration(userId).get("keys")) {
            if (((Map<?, ?>) key).get("publicKey") != null) {
                keyId = (String) ((Map<?, ?>) key).get("keyId");
            }
        }
        JSONObject request = new JSONObject();
        String tid = "tx-" + (requests.size() + 1);
        request.put("tid", tid);
        request.put("user", userId);
        request.put("secret", server.newToken());
        request.put("message", message);
        request.put("keyId", keyId);
        request.put("date", System.currentTimeMillis());
        request.put("expiry", System.currentTimeMillis() / 1000 + expiresInSeconds);
        requests.put(tid, request);
        return payload(request);
    }

    /** What the device answered a request and whether its signature held, null before. */
    public JSONObject answerOf(String tds) {
        return (JSONObject) requests.get(String.valueOf(((JSONObject) JSONValue.parse(tds)).get("tid"))).get("answer");
    }

    private String payload(JSONObject request) {
        JSONObject tds = new JSONObject();
        tds.put("tid", request.get("tid"));
        tds.put("secret", request.get("secret"));
        tds.put("uid", request.get("user"));
        tds.put("url", server.baseUrl());
        return tds.toJSONString();
    }

    private boolean signedIn(IdentityServer.Request request) throws Exception {
        String user = request.form.get("username");
        String secret = server.deviceSecretOf(user);
        return secret != null && secret.equalsIgnoreCase(request.form.get("password"));
    }

    private IdentityServer.Reply pending(IdentityServer.Request request) throws Exception {
        if (!signedIn(request)) {
            return IdentityServer.Reply.error(400, "invalid_grant", "Invalid username or password");
        }
        List<JSONObject> open = new ArrayList<>();
        for (JSONObject transaction : requests.values()) {
            if (transaction.get("user").equals(request.form.get("username")) && transaction.get("answer") == null
                    && !expired(transaction)) {
                open.add(transaction);
            }
        }
        open.sort((a, b) -> Long.compare((Long) a.get("date"), (Long) b.get("date")));
        JSONArray list = new JSONArray();
        for (JSONObject transaction : open) {
            list.add(payload(transaction));
        }
        JSONObject body = new JSONObject();
        body.put("pending", list);
        return IdentityServer.Reply.json(200, body);
    }

    private IdentityServer.Reply update(IdentityServer.Request request) throws Exception {
        if (!signedIn(request)) {
            return IdentityServer.Reply.error(400, "invalid_grant", "Invalid username or password");
        }
        JSONObject properties = (JSONObject) JSONValue.parseWithException(request.form.get("payload"));
        deviceInfo.computeIfAbsent(request.form.get("username"), user -> new JSONObject()).putAll(properties);
        return IdentityServer.Reply.json(200, new JSONObject());
    }

    /** The request the Bearer secret opens, or null. */
    private JSONObject opened(IdentityServer.Request request) {
        JSONObject transaction = requests.get(String.valueOf(request.form.get("tid")));
        String authorization = request.headers.get("authorization");
        return transaction != null && authorization != null
                && authorization.equals("Bearer " + transaction.get("secret")) ? transaction : null;
    }

    private static boolean expired(JSONObject transaction) {
        return System.currentTimeMillis() / 1000 > (Long) transaction.get("expiry");
    }

    private static IdentityServer.Reply failure(int code, String message) {
        JSONObject body = new JSONObject();
        body.put("code", code);
        body.put("message", message);
        return IdentityServer.Reply.json(400, body);
    }

    private IdentityServer.Reply fetch(IdentityServer.Request request) {
        JSONObject transaction = opened(request);
        if (transaction == null || transaction.get("answer") != null) {
            return failure(1, "Unknown or answered transaction");
        }
        if (expired(transaction)) {
            return failure(22, "Transaction expired");
        }
        JSONObject data = new JSONObject();
        data.put("action", transaction.getOrDefault("action", "transaction"));
        data.put("payload", transaction.get("payload"));
        data.put("id", transaction.get("user"));
        data.put("message", transaction.get("message"));
        data.put("statuses", IdentityServer.list((Object[]) STATUSES));
        data.put("keyId", transaction.get("keyId"));
        data.put("ver", "v9");
        data.put("cid", "mobileclient");
        data.put("suite", "RS256");
        data.put("date", transaction.get("date"));
        data.put("expiry", transaction.get("expiry"));
        JSONObject context = new JSONObject();
        context.put("encAuthData", data.toJSONString());
        JSONObject body = new JSONObject();
        body.put("context", context);
        return IdentityServer.Reply.json(200, body);
    }

    private IdentityServer.Reply answer(IdentityServer.Request request) throws Exception {
        JSONObject transaction = opened(request);
        if (transaction == null || transaction.get("answer") != null) {
            return failure(1, "Unknown or answered transaction");
        }
        if (expired(transaction)) {
            return failure(22, "Transaction expired");
        }
        JWEObject jwe = JWEObject.parse(request.form.get("payload"));
        jwe.decrypt(new DirectDecrypter(server.txprotectKeyOf((String) transaction.get("user"))));
        JSONObject authnData = (JSONObject) ((JSONObject) JSONValue.parseWithException(jwe.getPayload().toString()))
                .get("authnData");
        JWSObject jws = JWSObject.parse((String) authnData.get("secret"));
        String keyId = (String) transaction.get("keyId");
        boolean valid = keyId != null && transaction.get("user").equals(authnData.get("id"))
                && jws.verify(new RSASSAVerifier(publicKey((String) transaction.get("user"), keyId)));
        Map<String, Object> signed = jws.getPayload().toJSONObject();
        long counter = Long.parseLong(String.valueOf(signed.get("txcounter")));
        String status = String.valueOf(signed.get("clientapprovalstatus"));
        if (!valid || !List.of(STATUSES).contains(status) || !transaction.get("message").equals(signed.get("tds"))
                || counter <= counters.getOrDefault(keyId, 0L)) {
            return failure(1, "Invalid signature");
        }
        counters.put(keyId, counter);
        JSONObject answer = new JSONObject();
        answer.put("status", status);
        answer.put("signatureValid", true);
        answer.put("counter", counter);
        transaction.put("answer", answer);
        return IdentityServer.Reply.json(200, new JSONObject());
    }

    private RSAPublicKey publicKey(String userId, String keyId) throws Exception {
        for (Object key : (List<?>) server.registration(userId).get("keys")) {
            if (keyId.equals(((Map<?, ?>) key).get("keyId"))) {
                return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(
                        Base64.getDecoder().decode((String) ((Map<?, ?>) key).get("publicKey"))));
            }
        }
        throw new IllegalStateException("No registered key " + keyId);
    }
}
