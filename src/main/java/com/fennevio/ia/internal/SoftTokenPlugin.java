package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.EventResult;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.beans.PasswordPromptEvent;
import com.fennevio.ia.service.beans.PasswordPromptResult;
import com.fennevio.ia.service.protectionpolicy.PasswordPolicy;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import javax.crypto.spec.SecretKeySpec;

/**
 * The provisioning plugin for the soft token (TDSProtectorImpl's "softtoken"): it runs the
 * server's PROVISIONING_SCRIPT into the container being provisioned. The script (JSON) gives the
 * container's password policy (its type, PASSWORD or BIOPASSWORD, its rules and its lock: none,
 * LOCK with maxCounter tries or DELAY), its keys (an OTP secret is stored as given, an RSA key pair is
 * made on the device, a key with a usage, such as the transaction-protection key, is stored as given
 * with its usage, channel and authentication policy, an OCRA key with its usage, suite and attributes),
 * its serial number, expiry date and device secret ("pss"), and optionally the container properties
 * "appcustomization" (Base64 of the customization JSON) and "deviceid"; the password is
 * the session password or, without one, the one the user sets when the listener is asked. The
 * answer (JSON) lists each key's id, and the public key of a key made on the device.
 */
public class SoftTokenPlugin implements PluginEntry.Plugin {
    static final String SCRIPT_TYPE = "softtoken";

    private Context context;
    private Parameter[] configuration;
    private Parameter[] parameters;
    private EventListener listener;

    @Override
    public PluginDescriptor configure(Parameter[] configuration, Parameter[] parameters, Map<String, Object> services,
            EventListener listener) {
        this.context = ((PkiTokenService) services.get("pkiToken")).context;
        this.configuration = configuration;
        this.parameters = parameters;
        this.listener = listener;
        return new PluginDescriptor("SoftToken", SCRIPT_TYPE, "READY");
    }

    @Override
    public void beforeExecute() {
    }

    @Override
    public Parameter[] execute(Script script) throws ScriptExecutionException {
        try {
            JSONObject content = (JSONObject) JSONValue.parseWithException(String.valueOf(script.variables[0].getValue()));
            int containerId = Integer.parseInt(String.valueOf((char[]) ParameterUtils.getValueById(parameters, "containerId")));
            ContainerImpl container = new DeviceImpl(context).getContainer(containerId);
            SecureStore store = container.openStore();

            JSONObject rules = (JSONObject) content.get("policy");
            JSONObject lock = (JSONObject) rules.get("lock");
            ProtectionPolicy policy = store.createPolicy((String) rules.get("type"),
                    ProtectionPolicies.createLock(lock == null ? "NONE" : (String) lock.get("type"), lock == null ? null : rules(lock)), rules(rules));
            char[] password = (char[]) ParameterUtils.getValueById(configuration, "sigPassword");
            if (password == null || password.length == 0) {
                password = askPassword((PasswordPolicy) container.sdkPolicy(policy));
            }
            ProtectionContext keyContext = ProtectionContexts.forPolicy(context, container.storeName(), null, policy, password);

            JSONArray answers = new JSONArray();
            for (Object entry : (JSONArray) content.get("keys")) {
                answers.add(addKey(store, keyContext, (JSONObject) entry));
            }
            container.setProperty("pss", ((String) content.get("pss")).toCharArray());
            container.setProperty("devicesn", ((String) content.get("serialNumber")).toCharArray());
            container.updateDeviceInfo("devicesn", ((String) content.get("serialNumber")).toCharArray(), null, null);
            for (String property : new String[]{"appcustomization", "deviceid"}) {
                if (content.get(property) != null) {
                    container.setProperty(property, ((String) content.get(property)).toCharArray());
                }
            }
            container.setExpiryDate(((Number) content.get("expiryDate")).longValue());

            JSONObject answer = new JSONObject();
            answer.put("serialNumber", content.get("serialNumber"));
            answer.put("keys", answers);
            return new Parameter[]{new Parameter("PROVISIONING_SCRIPT", answer.toJSONString().toCharArray())};
        } catch (ScriptExecutionException e) {
            throw e;
        } catch (Exception e) {
            throw new ScriptExecutionException(e.getMessage(), new Parameter[]{
                    new Parameter("message", String.valueOf(e.getMessage()).toCharArray())});
        }
    }

    private static Attribute[] rules(JSONObject policy) {
        Attribute[] attributes = null;
        for (Map.Entry<String, Object> rule : policy.entrySet()) {
            if (rule.getValue() instanceof Number) {
                attributes = Attributes.put(attributes, Attributes.create(rule.getKey(), ((Number) rule.getValue()).intValue()));
            } else if (rule.getValue() instanceof Boolean) {
                attributes = Attributes.put(attributes, Attributes.create(rule.getKey(), rule.getValue().toString()));
            }
        }
        return attributes;
    }

    private char[] askPassword(PasswordPolicy policy) throws PluginExecutionException {
        EventResult result = listener == null ? null : listener.onEventReceived(
                new PasswordPromptEvent(new Parameter[0], true, System.currentTimeMillis(), policy));
        if (!(result instanceof PasswordPromptResult) || result.getCode() != EventResult.Code.Continue
                || ((PasswordPromptResult) result).getPassword() == null) {
            throw new PluginExecutionException(PkiTokenService.Reason.CANCEL, "Password cancelled",
                    new Parameter[]{new Parameter("message", "Password cancelled".toCharArray())});
        }
        return ((PasswordPromptResult) result).getPassword();
    }

    /**
     * Stores one key of the script under the container's password policy and returns what the
     * server learns of it.
     */
    private static JSONObject addKey(SecureStore store, ProtectionContext keyContext, JSONObject key) throws Exception {
        String label = (String) key.get("label");
        String algorithm = (String) key.get("algorithm");
        String keyId = UUID.randomUUID().toString();
        // a renewal replaces the key of the same label
        KeyItem.Id[] renewed = store.findKeyItems(new Attribute[]{Attributes.create("KeyLabel", label)});
        for (int i = 0; renewed != null && i < renewed.length; i++) {
            store.removeDataItem(new DataItem.Id(Long.parseLong(renewed[i].value)));
        }
        JSONObject answer = new JSONObject();
        answer.put("label", label);
        answer.put("keyId", keyId);
        Attribute[] attributes;
        if ("RSA".equals(algorithm)) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            X500Name name = new X500Name("CN=" + keyId);
            long now = System.currentTimeMillis();
            byte[] certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name,
                    BigInteger.valueOf(now), new Date(now), new Date(now + 3650L * 24 * 3600 * 1000), name, pair.getPublic())
                    .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate()))).getEncoded();
            // the store reads the certificate back two bytes a char (a DER reader stops at its end)
            attributes = new Attribute[]{Attributes.create("KeyLabel", label), Attributes.create("KeyId", keyId),
                    Attributes.create("KeyAlgorithm", algorithm), Attributes.create("KeyCreationDate", now),
                    Attributes.create("KeyExposure", "private"), Attributes.create("SignatureAlgorithm", "SHA256"),
                    Attributes.create("KeyCounter", "0"), Attributes.create("KeyCertificateChain", getKeyFramePosition
                    .bytesToChars(Arrays.copyOf(certificate, certificate.length + certificate.length % 2)))};
            store.addKeyItem(label, attributes, pair.getPrivate(), keyContext);
            answer.put("publicKey", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
            return answer;
        }
        if (key.get("usage") != null) {
            attributes = new Attribute[]{Attributes.create("KeyLabel", label), Attributes.create("KeyId", keyId),
                    Attributes.create("KeyAlgorithm", algorithm), Attributes.create("KeyCreationDate", System.currentTimeMillis()),
                    Attributes.create("KeyUsage", key.get("usage"))};
            if ("ocra".equals(key.get("otp"))) {
                // an OCRA key: its suite, a counter from 0 and what further attributes the script gives it
                attributes = Attributes.put(Attributes.put(Attributes.put(attributes, Attributes.create("KeyOTPAlgo", "ocra")),
                        Attributes.create("OCRASuiteServer", key.get("suite"))), Attributes.create("Counter", 0L));
                for (Map.Entry<String, Object> extra : ((Map<String, Object>) key.getOrDefault("attributes", new JSONObject())).entrySet()) {
                    attributes = Attributes.put(attributes, Attributes.create(extra.getKey(), extra.getValue() instanceof Number
                            ? (Object) ((Number) extra.getValue()).longValue() : extra.getValue()));
                }
            } else {
                attributes = Attributes.put(Attributes.put(attributes, Attributes.create("KeyChannel", key.get("channel"))),
                        Attributes.create("KeyAuthenticationPolicy", key.get("authenticationPolicy")));
            }
            store.addKeyItem(label, attributes, new SecretKeySpec(Base64.getDecoder().decode((String) key.get("secret")),
                    algorithm), keyContext);
            return answer;
        }
        attributes = DeviceImpl.otpAttributes(label, keyId, (String) key.get("otp"), ((Number) key.get("digits")).longValue(),
                key.get("period") != null ? ((Number) key.get("period")).longValue() : 30, 0);
        attributes = Attributes.put(attributes, Attributes.create("KeyAlgorithm", algorithm));
        attributes = Attributes.put(attributes, Attributes.create("KeyCreationDate", System.currentTimeMillis()));
        store.addKeyItem(label, attributes, new SecretKeySpec(Base64.getDecoder().decode((String) key.get("secret")),
                algorithm), keyContext);
        return answer;
    }

    @Override
    public void afterExecute() {
    }

    @Override
    public void release() {
        configuration = null;
        parameters = null;
        listener = null;
    }
}
