package com.fennevio.ia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the identity server (it can't be had here): HTTPS on 127.0.0.1 on a port picked at
 * run time, with a certificate made at start and signed by its own CA. It answers OpenID discovery
 * (serverUrl + "/idp/" + domain + "/authn/.well-known/openid-configuration", as ServerClient builds
 * it), the session call on the transaction endpoint (user id and invitation code, or the device
 * secret derived from the provisioning's "pss"), token revocation, and the SCIM device-provision
 * calls (search, get, update). Every answer is computed from the request and what the test seeded.
 *
 * How a test starts and seeds it:
 *   IdentityServer server = IdentityServer.start("tenant");   // loopback, free port, new CA and certificate
 *   server.trustInJvm();                       // its CA in a JVM trust store (javax.net.ssl.trustStore), which
 *                                              // the platform trust manager that PinningTrustManager asks reads
 *   server.seedUser("user-1", "code-1234");    // an UNPROCESSED provision for the user, opened by that code
 *                                              // (seedUser(user, code, options): what its scripts carry, see there)
 *   String url = server.serverUrl();           // "127.0.0.1:<port>/tenant": give it as the QR payload's or typed URL
 *   ...
 *   server.registration("user-1");             // what the device posted back: {"serialNumber", "keys": [{"label",
 *                                              // "keyId"[, "publicKey": Base64 X.509 of the RSA key made on the device]}]}
 *   server.stop();
 * Start it in the test or its @Before (inside Robolectric's sandbox, where both TLS ends get the same
 * provider); one started in @BeforeClass has the JVM's TLS, so its test class runs @ConscryptMode(OFF).
 * To extend it: routes.put(path, handler) adds one handler per path (a path ending in "/" serves every
 * path below it); transactionModes.put(mode, handler) answers another "mode" on the transaction
 * endpoint (a request there carries "Authorization: Bearer <token>"; Request.user is the token's user).
 * pins() gives the certificate chain's SHA-256 public-key pins (Base64), leaf first.
 */
public final class IdentityServer {
    /** The device type its provisions are made for (the app's DeviceImpl asks for this one). */
    public static final String DEVICE_TYPE = "DT_SOFTTOKEN";
    /** The script type of its provisioning scripts. */
    public static final String SCRIPT_TYPE = "softtoken";

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    public static final class Request {
        public String method;
        public String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public String body;
        /** The user of the request's Bearer token, null without a valid one. */
        public String user;
    }

    public static final class Reply {
        public final int status;
        public final String contentType;
        public final String body;

        public Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(int status, Object json) {
            return new Reply(status, "application/json", JSONValue.toJSONString(json));
        }

        public static Reply scim(int status, Object json) {
            return new Reply(status, "application/scim+json;charset=utf-8", JSONValue.toJSONString(json));
        }

        public static Reply error(int status, String error, String description) {
            JSONObject body = new JSONObject();
            body.put("error", error);
            body.put("error_description", description);
            return json(status, body);
        }

        public static Reply scimError(int status, String detail) {
            JSONObject body = new JSONObject();
            body.put("schemas", list("urn:ietf:params:scim:api:messages:2.0:Error"));
            body.put("status", String.valueOf(status));
            body.put("detail", detail);
            return scim(status, body);
        }
    }

    public final Map<String, Handler> routes = new ConcurrentHashMap<>();
    /** Its transaction part: requests to approve, pending lists, device properties. */
    public final TransactionDesk transactions;
    public final Map<String, Handler> transactionModes = new ConcurrentHashMap<>();
    /** Session tokens and their users. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Seeded users: their invitation codes. */
    private final Map<String, String> inviteCodes = new ConcurrentHashMap<>();
    /** Device secrets of provisioned users (base64 "pss" sent in their script). */
    private final Map<String, String> deviceSecrets = new ConcurrentHashMap<>();
    /** Device provisions by id. */
    public final Map<String, JSONObject> provisions = new ConcurrentHashMap<>();
    /** What each user's device posted back at its last provisioning. */
    private final Map<String, JSONObject> registrations = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final String domain;
    private final X509Certificate[] chain;
    private final HttpsServer server;
    private int nextId = 1;

    private IdentityServer(String domain) throws Exception {
        this.domain = domain;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair caKeys = generator.generateKeyPair();
        KeyPair keys = generator.generateKeyPair();
        X500Name caName = new X500Name("CN=Identity Server Stand-in CA");
        X509Certificate ca = certificate(caName, caName, caKeys.getPublic(), caKeys.getPrivate(), true);
        X509Certificate leaf = certificate(new X500Name("CN=127.0.0.1"), caName, keys.getPublic(), caKeys.getPrivate(),
                false);
        chain = new X509Certificate[]{leaf, ca};
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setKeyEntry("server", keys.getPrivate(), new char[0], chain);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, new char[0]);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::exchange);
        String authn = "/idp/" + domain + "/authn/";
        routes.put(authn + ".well-known/openid-configuration", this::discovery);
        routes.put(authn + "transaction", this::transaction);
        routes.put(authn + "revoke", this::revoke);
        routes.put("/scim/" + domain + "/Device/Provision", this::provisionSearch);
        routes.put("/scim/" + domain + "/Device/Provision/", this::provision);
        transactionModes.put("SYNCHRONOUS", this::openSession);
        transactions = new TransactionDesk(this);
    }

    public static IdentityServer start(String domain) throws Exception {
        IdentityServer identityServer = new IdentityServer(domain);
        identityServer.server.start();
        return identityServer;
    }

    public void stop() {
        server.stop(0);
    }

    /** The server's address as the app takes it: host, port and domain, no scheme. */
    public String serverUrl() {
        return "127.0.0.1:" + server.getAddress().getPort() + "/" + domain;
    }

    public String baseUrl() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Writes its CA into a PKCS12 trust store file and makes it the JVM's trust store. */
    public void trustInJvm() throws Exception {
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("identity-server-ca", chain[1]);
        File file = File.createTempFile("identity-server", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            trust.store(out, "changeit".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** SHA-256 pins (Base64) of the chain's public keys, leaf first. */
    public List<String> pins() throws Exception {
        List<String> pins = new ArrayList<>();
        for (X509Certificate certificate : chain) {
            pins.add(Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-256").digest(certificate.getPublicKey().getEncoded())));
        }
        return pins;
    }

    /** A user who may provision one device with the invitation code: an UNPROCESSED provision. */
    public synchronized void seedUser(String userId, String inviteCode) {
        seedUser(userId, inviteCode, new JSONObject());
    }

    /**
     * The same, with what the user's scripts carry beyond the defaults: "otp" (fields over the OTP
     * key's: "otp" totp or hotp, "digits", "period", "secret" Base64), "ocra" (a list of OCRA keys:
     * "usage" AUTH or SIGN, "suite", "secret" Base64, "attributes" stored with the key), "policy"
     * (fields over the policy's: "type" PASSWORD or BIOPASSWORD, rules such as "minLength", "lock":
     * {"type": LOCK with "maxCounter", or DELAY with "maxCounter" and "initialDelay"}),
     * "appcustomization" (the customization object) and "deviceid".
     */
    public synchronized void seedUser(String userId, String inviteCode, Map<String, ?> options) {
        inviteCodes.put(userId, inviteCode);
        this.options.put(userId, new JSONObject(options));
        newProvision(userId);
    }

    /** What each seeded user's scripts carry beyond the defaults. */
    private final Map<String, JSONObject> options = new ConcurrentHashMap<>();

    /** The transaction-protection key issued to each user at the last provisioning. */
    private final Map<String, byte[]> txprotectKeys = new java.util.concurrent.ConcurrentHashMap<>();

    /** The transaction-protection key issued to the user, null before. */
    byte[] txprotectKeyOf(String userId) {
        return txprotectKeys.get(userId);
    }

    /** What the user's device posted back at its last provisioning, null before. */
    public JSONObject registration(String userId) {
        return registrations.get(userId);
    }

    @SuppressWarnings("unchecked")
    private synchronized JSONObject newProvision(String userId) {
        byte[] secret = new byte[20];
        random.nextBytes(secret);
        char[] pss = new char[24];
        for (int i = 0; i < pss.length; i++) {
            pss[i] = (char) ('a' + random.nextInt(26));
        }
        JSONObject key = new JSONObject();
        key.put("label", "otp");
        key.put("algorithm", "HmacSHA1");
        key.put("otp", "totp");
        key.put("digits", 6);
        key.put("period", 30);
        key.put("secret", Base64.getEncoder().encodeToString(secret));
        JSONObject options = this.options.getOrDefault(userId, new JSONObject());
        key.putAll((Map<String, ?>) options.getOrDefault("otp", new JSONObject()));
        // the transaction-protection key: the device encrypts its answers with it
        byte[] txprotect = new byte[32];
        random.nextBytes(txprotect);
        txprotectKeys.put(userId, txprotect);
        JSONObject protect = new JSONObject();
        protect.put("label", "txprotect");
        protect.put("algorithm", "AES");
        protect.put("usage", "TXPROTECT");
        protect.put("channel", "push");
        protect.put("authenticationPolicy", "txprotect-" + userId);
        protect.put("secret", Base64.getEncoder().encodeToString(txprotect));
        JSONObject signing = new JSONObject();
        signing.put("label", "signing");
        signing.put("algorithm", "RSA");
        JSONObject policy = new JSONObject();
        policy.put("type", "PASSWORD");
        policy.put("minLength", 4);
        policy.put("maxLength", 16);
        policy.putAll((Map<String, ?>) options.getOrDefault("policy", new JSONObject()));
        JSONArray keys = list(key, signing, protect);
        for (Object option : (List<?>) options.getOrDefault("ocra", new JSONArray())) {
            JSONObject ocra = new JSONObject();
            random.nextBytes(secret);
            ocra.put("label", "ocra" + ((Map<?, ?>) option).get("usage"));
            ocra.put("algorithm", "HmacSHA1");
            ocra.put("otp", "ocra");
            ocra.put("secret", Base64.getEncoder().encodeToString(secret));
            ocra.putAll((Map<String, ?>) option);
            keys.add(ocra);
        }
        JSONObject script = new JSONObject();
        script.put("serialNumber", "SN" + System.nanoTime());
        script.put("pss", Base64.getEncoder().encodeToString(new String(pss).getBytes(StandardCharsets.UTF_8)));
        script.put("policy", policy);
        script.put("keys", keys);
        if (options.get("appcustomization") != null) {
            JSONObject customization = new JSONObject();
            customization.put("appcustomization", options.get("appcustomization"));
            script.put("appcustomization", Base64.getEncoder().encodeToString(
                    customization.toJSONString().getBytes(StandardCharsets.UTF_8)));
        }
        if (options.get("deviceid") != null) {
            script.put("deviceid", options.get("deviceid"));
        }
        script.put("expiryDate", System.currentTimeMillis() + 365L * 24 * 3600 * 1000);

        JSONObject provision = new JSONObject();
        String id = String.valueOf(nextId++);
        provision.put("schemas", list("urn:hid:scim:api:idp:2.0:Provision"));
        provision.put("id", id);
        provision.put("deviceType", DEVICE_TYPE);
        provision.put("status", status("UNPROCESSED"));
        JSONObject owner = new JSONObject();
        owner.put("value", userId);
        owner.put("display", userId);
        provision.put("owner", owner);
        provision.put("attributes", list(attribute("PROVISIONING_SCRIPT", script.toJSONString()),
                attribute("script_type", SCRIPT_TYPE)));
        provisions.put(id, provision);
        return provision;
    }

    private Reply discovery(Request request) {
        String authn = baseUrl() + "/idp/" + domain + "/authn/";
        JSONObject configuration = new JSONObject();
        configuration.put("issuer", baseUrl() + "/idp/" + domain);
        configuration.put("token_endpoint", authn + "token");
        configuration.put("revocation_endpoint", authn + "revoke");
        configuration.put("transaction_endpoint", authn + "transaction");
        configuration.put("jwks_uri", authn + "jwks");
        return Reply.json(200, configuration);
    }

    private Reply transaction(Request request) throws Exception {
        Handler mode = transactionModes.get(String.valueOf(request.form.get("mode")));
        return mode == null ? Reply.error(400, "invalid_request", "Unsupported mode") : mode.handle(request);
    }

    /**
     * A session for the user: the password is the invitation code seeded for them, or the device
     * secret their provisioning gave (hex SHA-256 of the pss text and the user id). A device-secret
     * session gets a new provision to renew with.
     */
    private Reply openSession(Request request) throws Exception {
        String userId = request.form.get("username");
        String password = request.form.get("password");
        if (userId == null || password == null) {
            return Reply.error(400, "invalid_request", "Credentials expected");
        }
        String pss = deviceSecrets.get(userId);
        boolean renewal = pss != null && password.equalsIgnoreCase(deviceSecret(pss, userId));
        if (!renewal && !password.equals(inviteCodes.get(userId))) {
            return Reply.error(400, "invalid_grant", "Invalid username or password");
        }
        if (renewal) {
            newProvision(userId);
        }
        byte[] token = new byte[24];
        random.nextBytes(token);
        String accessToken = Base64.getUrlEncoder().withoutPadding().encodeToString(token);
        sessions.put(accessToken, userId);
        JSONObject body = new JSONObject();
        body.put("access_token", accessToken);
        body.put("token_type", "Bearer");
        body.put("expires_in", 3600);
        return Reply.json(200, body);
    }

    /** The device secret of a provisioned user, null before. */
    String deviceSecretOf(String userId) throws Exception {
        String pss = userId == null ? null : deviceSecrets.get(userId);
        return pss == null ? null : deviceSecret(pss, userId);
    }

    /** A new random Bearer token. */
    String newToken() {
        byte[] token = new byte[24];
        random.nextBytes(token);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(token);
    }

    static String deviceSecret(String pss, String userId) throws Exception {
        String text = new String(Base64.getDecoder().decode(pss), StandardCharsets.UTF_8) + userId;
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private Reply revoke(Request request) {
        String token = request.form.get("token");
        if (token == null || sessions.remove(token) == null) {
            return Reply.error(400, "invalid_request", "Unknown token");
        }
        return new Reply(200, "text/plain", "");
    }

    /** SCIM search: clauses "name eq value" joined by " and ", over the session user's provisions. */
    private Reply provisionSearch(Request request) {
        if (request.user == null) {
            return Reply.scimError(401, "Bearer token required");
        }
        String filter = request.query.get("filter");
        JSONArray found = new JSONArray();
        for (JSONObject provision : provisions.values()) {
            if (owner(provision).equals(request.user) && matches(provision, filter)) {
                found.add(provision);
            }
        }
        JSONObject body = new JSONObject();
        body.put("schemas", list("urn:ietf:params:scim:api:messages:2.0:ListResponse"));
        body.put("totalResults", found.size());
        body.put("Resources", found);
        return Reply.scim(200, body);
    }

    private static boolean matches(JSONObject provision, String filter) {
        if (filter == null) {
            return true;
        }
        for (String clause : filter.split(" and ")) {
            String[] parts = clause.trim().split(" eq ", 2);
            if (parts.length != 2) {
                return false;
            }
            String expected = parts[1].trim().replaceAll("^\"|\"$", "");
            Object value = provision;
            for (String name : parts[0].trim().split("\\.")) {
                value = value instanceof JSONObject ? ((JSONObject) value).get(name) : null;
            }
            if (value == null || !expected.equals(value.toString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Get or update one provision of the session user. An update carrying the script the server
     * sent marks it IN_ISSUANCE and gets the script back; one carrying the device's answer stores
     * that answer as the user's registration and ends the provisioning (no further script).
     */
    private Reply provision(Request request) {
        if (request.user == null) {
            return Reply.scimError(401, "Bearer token required");
        }
        JSONObject provision = provisions.get(request.path.substring(request.path.lastIndexOf('/') + 1));
        if (provision == null || !owner(provision).equals(request.user)) {
            return Reply.scimError(404, "Provision not found");
        }
        if ("GET".equals(request.method)) {
            return Reply.scim(200, provision);
        }
        if (!"PUT".equals(request.method)) {
            return Reply.scimError(405, "Method not allowed");
        }
        JSONObject update = (JSONObject) JSONValue.parse(request.body);
        String sent = attributeValue(provision, "PROVISIONING_SCRIPT");
        String answer = attributeValue(update, "PROVISIONING_SCRIPT");
        if (answer == null || sent == null) {
            return Reply.scimError(400, "PROVISIONING_SCRIPT expected");
        }
        if (answer.equals(sent)) {
            provision.put("status", status("IN_ISSUANCE"));
            return Reply.scim(200, provision);
        }
        JSONObject registration = (JSONObject) JSONValue.parse(answer);
        if (registration == null) {
            return Reply.scimError(400, "Device answer is no JSON object");
        }
        registrations.put(request.user, registration);
        deviceSecrets.put(request.user, (String) ((JSONObject) JSONValue.parse(sent)).get("pss"));
        inviteCodes.remove(request.user);
        provision.put("status", status("ISSUED"));
        provision.put("attributes", new JSONArray());
        return Reply.scim(200, provision);
    }

    private static String owner(JSONObject provision) {
        return String.valueOf(((JSONObject) provision.get("owner")).get("display"));
    }

    private static String attributeValue(JSONObject resource, String name) {
        Object attributes = resource == null ? null : resource.get("attributes");
        if (attributes instanceof List) {
            for (Object attribute : (List<?>) attributes) {
                if (attribute instanceof Map && name.equalsIgnoreCase(String.valueOf(((Map<?, ?>) attribute).get("name")))) {
                    Object value = ((Map<?, ?>) attribute).get("value");
                    return value == null ? null : value.toString();
                }
            }
        }
        return null;
    }

    private static JSONObject attribute(String name, String value) {
        JSONObject attribute = new JSONObject();
        attribute.put("name", name);
        attribute.put("value", value);
        attribute.put("type", "string");
        return attribute;
    }

    private static JSONObject status(String value) {
        JSONObject status = new JSONObject();
        status.put("status", value);
        return status;
    }

    static JSONArray list(Object... values) {
        JSONArray array = new JSONArray();
        for (Object value : values) {
            array.add(value);
        }
        return array;
    }

    private void exchange(HttpExchange exchange) {
        try {
            Request request = new Request();
            request.method = exchange.getRequestMethod();
            request.path = exchange.getRequestURI().getPath();
            parse(exchange.getRequestURI().getRawQuery(), request.query);
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                request.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
            }
            request.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String contentType = request.headers.get("content-type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(request.body, request.form);
            }
            String authorization = request.headers.get("authorization");
            if (authorization != null && authorization.startsWith("Bearer ")) {
                request.user = sessions.get(authorization.substring(7).trim());
            }
            Handler handler = routes.get(request.path);
            if (handler == null) {
                String best = null;
                for (String path : routes.keySet()) {
                    if (path.endsWith("/") && request.path.startsWith(path) && (best == null || path.length() > best.length())) {
                        best = path;
                    }
                }
                handler = best == null ? null : routes.get(best);
            }
            Reply reply = handler == null ? Reply.error(404, "not_found", request.path) : handler.handle(request);
            send(exchange, reply);
        } catch (Throwable e) {
            send(exchange, Reply.error(500, "server_error", String.valueOf(e)));
        }
    }

    private static void send(HttpExchange exchange, Reply reply) {
        try {
            byte[] body = reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                exchange.getResponseBody().write(body);
            }
        } catch (Exception ignored) {
        } finally {
            exchange.close();
        }
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static X509Certificate certificate(X500Name subject, X500Name issuer, PublicKey key, PrivateKey signer,
            boolean authority) throws Exception {
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(issuer, BigInteger.valueOf(now),
                new Date(now - 3600_000L), new Date(now + 24 * 3600_000L), subject, key);
        builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(authority));
        if (!authority) {
            builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName[]{
                    new GeneralName(GeneralName.iPAddress, "127.0.0.1"),
                    new GeneralName(GeneralName.dNSName, "localhost")}));
        }
        return new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(signer)));
    }
}
