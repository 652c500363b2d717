/*
 * Approves or rejects a transaction by signing a JSON status message with a stored RSA key,
 * encrypting it with a second transaction-protection key and sending it through the server client.
 * setStatus validates the input and then, under one process-wide lock, opens the protection key
 * with the session password. It optionally sends the Context parameter in a separate encrypted
 * setcontext request, then calls signMessage for the signed token. signMessage resolves the
 * signing secret, pushes an OTP to the server first when the key's lock policy is silent, advances
 * a persisted counter and signs. Password arrays are zeroed once used, and checked exceptions pass
 * through the interface methods via sneakyThrow.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.os.Build;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.LostCredentialsException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.exception.ServerUnsupportedOperationException;
import com.fennevio.ia.service.exception.ServerVersionException;
import com.fennevio.ia.service.exception.UnsafeDeviceException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;
import com.fennevio.ia.service.manager.SDKConstants;
import com.fennevio.ia.service.otp.SyncOTPGenerator;
import com.fennevio.ia.service.protectionpolicy.LockPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;
import com.fennevio.ia.service.transaction.Transaction;

import net.minidev.json.JSONObject;

import java.security.SecureRandom;
import java.security.Security;
import java.security.interfaces.RSAPrivateKey;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance describes one transaction; its session, client and protocol values are fixed in the
 * constructor and only signingContext changes afterwards.
 */
class SignedTransaction
        implements Transaction
{
    private static final AppLogger LOG = AppLoggers.getLogger(SignedTransaction.class);

    /**
     * The constructor overwrites this default; the value is compared with "v5" and "v9" to pick
     * request formats and is sent as "ver".
     */
    private String protocolVersion = "v9";
    /**
     * setStatus rejects any status not in this array.
     */
    private String[] allowedStatuses = new String[0];
    private String accountId;
    private String clientId;
    private String suite;
    private InputValidator validator;
    private ServerClient server;
    private String sessionId;
    private String sessionSecret;
    /**
     * Goes into every signed message as "tds" and is what toString returns.
     */
    private String tdsContext = "";
    private Context context;
    private String userId;
    private SecureRandom random;
    /**
     * Filled on the first getSigningContext call and reused for the life of the instance.
     */
    private StoredKey signingContext;
    private String keyId;
    /**
     * Static, so setStatus calls on every instance in the process run one at a time, including
     * signMessage's read, increment and write of the key counter.
     */
    private static Object LOCK = new Object();
    /**
     * Passed unchanged to every server.signTransaction call.
     */
    private Integer options;


    /**
     * Builds {clientapprovalstatus, tds, txcounter} and returns it signed by WebTokens.sign with
     * the RSA key found by getSigningContext. The array it receives, or the one that replaced it,
     * is zeroed before returning, so callers must pass a copy they can lose. Store and
     * cryptographic failures not listed in the throws clause come out as InternalException.
     */
    private String signMessage(String status, char[] password)
            throws AuthenticationException, FingerprintAuthenticationRequiredException, InternalException, LostCredentialsException, PasswordExpiredException, PasswordRequiredException
    {
        JSONObject json = new JSONObject();
        json.put("clientapprovalstatus", status);
        json.put("tds", tdsContext);

        KeyItem keyFrame = null;
        ProtectionContext state = null;
        // salt starts as the caller's array; the finally block clears whichever array salt refers
        // to at the end.
        char[] salt = password;

        try
        {
            // Unreachable throws that let the store's checked errors below be caught
            if (false) {
                throw (PasswordExpiredException) null;
            }
            if (false) {
                throw (FingerprintAuthenticationRequiredException) null;
            }
            if (false) {
                throw (AuthenticationException) null;
            }
            StoredKey ctx = getSigningContext();
            com.fennevio.ia.internal.ProtectionPolicy key = ctx.loadKey();
            // The && stops the BioPasswordPolicy cast unless the type is BIOPASSWORD. A
            // policy of another class with that type fails the cast, which surfaces as
            // InternalException.
            boolean isBiometricPasswordKey = (key.getType().equals(ProtectionPolicy.PolicyType.BIOPASSWORD.toString())) && (((BioPasswordPolicy)key).getPolicyState() == BioPasswordPolicy.PolicyState.ENABLED);

            // Without a password, a password key's secret cached in the volatile store replaces
            // it as the state's salt. A missing secret is only tolerated for an enabled
            // biometric-password key, whose state holds the password its prompt unlocks.
            if ((getKeyFramePosition.isEmptyValue((Object) password)) && (key instanceof PasswordPolicy)) {
                salt = fetchKeyBytes((PasswordPolicy)key);
                if (salt == null && !isBiometricPasswordKey) {
                    throw new PasswordRequiredException();
                }
            }
            if (salt == null && isBiometricPasswordKey) {
                salt = ((BioPasswordPolicy) key).getBioPassword();
            }
            SecureStore store = MonotonicCurveFit.openPersistent(context, userId, null);
            // The protection context is built from the resolved secret; it is what unlocks the
            // signing key item read below.
            state = ProtectionContexts.forPolicy(context, userId, null, key, salt);

            // For a password or biometric-password key with a silent lock policy, an OTP is
            // derived from the same secret with the first key whose KeyUsage is OPPRO and sent
            // with updateTransaction as "SYNCHRONOUS" before the message is signed.
            if ((key.lockPolicy.getType().equalsIgnoreCase(LockPolicy.LockType.SILENT.name())) &&
                    (((key instanceof PasswordPolicy)) || ((key instanceof BioPasswordPolicy))))
            {
                LOG.isDebugEnabled();
                KeyItem.Id[] keyRefs = store.findKeyItems(new Attribute[]{ Attributes.create("KeyUsage", SDKConstants.KEY_PROPERTY_USAGE_OPPRO) });
                StoredKey oproContext = new StoredKey(context, userId, keyRefs[0]);

                // A biometric key has its secret (the password its prompt unlocked) in the salt too.
                char[] signingPassword = salt;
                char[] deviceKeyPassword = ((SyncOTPGenerator)oproContext.getDefaultOTPGenerator()).getOTP(signingPassword);

                char[] deviceId = deviceId(context, userId);
                try
                {
                    server.updateTransaction(new String(deviceKeyPassword), new String(deviceId), sessionId, sessionSecret.toCharArray(), "SYNCHRONOUS", false, true);
                } catch (ServerUnsupportedOperationException e) {
                    throw new AuthenticationException(e.getMessage());
                } finally {
                    if (deviceKeyPassword != null) {
                        Arrays.fill(deviceKeyPassword, '\000');
                    }
                }
            }

            // Reads the private key and its attributes under the context built from the secret.
            keyFrame = store.readKeyItem(ctx.keyParams, state, true);
            Attribute[] attrs = keyFrame.getAttributes();
            Number counter = 0L;
            try
            {
                // The counter is stored as text: a stored "41" gives 42, which is written back and
                // sent as txcounter "42"; with no stored value the first message carries "1".
                counter = Long.valueOf(String.valueOf((char[]) Attributes.getValue(attrs, "KeyCounter")));
            }
            catch (Throwable e)
            {
                // a missing or malformed counter starts again from 0
                e.getMessage();
            }
            String digest;
            try
            {
                // String.valueOf on a null char array throws, so a missing attribute leaves digest
                // null for WebTokens.sign.
                digest = String.valueOf((char[])Attributes.getValue(attrs, "SignatureAlgorithm"));
            } catch (Throwable e) {
                e.getMessage();
                digest = null;
            }
            Number nextCounter = counter.longValue() + 1L;
            attrs = Attributes.put(attrs, Attributes.create("KeyCounter", Long.toString(nextCounter.longValue())));
            json.put("txcounter", Long.toString(nextCounter.longValue()));
            // The new counter is saved before signing, so a signing failure after this point still
            // uses up that counter value.
            store.updateKeyItemAttributes(new KeyItem(ctx.keyParams, null, attrs, null, null, null));

            return WebTokens.sign((RSAPrivateKey)keyFrame.getKey(), json.toJSONString(), protocolVersion, null, digest);
        }
        catch (LostCredentialsException e) {
            // The cause's message is replaced by a fixed one.
            throw new LostCredentialsException("Content is not available");
        } catch (PasswordExpiredException e) {
            throw e;
        } catch (PasswordRequiredException e) {
            throw e;
        } catch (KeyCache e) {
            // A KeyCache failure from the key store is reported as a need for fingerprint
            // authentication.
            throw new FingerprintAuthenticationRequiredException(e.getMessage());
        } catch (FingerprintAuthenticationRequiredException e) {
            throw e;
        } catch (InvalidParameterException e) {
            // The password context refuses an empty password as an invalid parameter.
            throw new PasswordRequiredException(e.getMessage());
        } catch (AuthenticationException e) {
            throw e;
        } catch (Throwable e) {
            throw new InternalException("Cannot sign message", e);
        } finally {
            if (salt != null) {
                Arrays.fill(salt, '\000');
            }
        }
    }

    /**
     * Returns the secret cached for a password key in the "volatile" store, or null when caching
     * is off, no item exists, the item is empty or any step throws. The item is removed once read,
     * so each cached value serves one signing; a later call gets null until it is cached again.
     */
    private char[] fetchKeyBytes(PasswordPolicy key)
    {
        if (!key.isCacheEnabled()) {
            return null;
        }
        SecureStore storage = null;
        try {
            storage = MonotonicCurveFit.getInstance("volatile", context, userId, null);

            ProtectionContext idState = storage.systemContext;

            String[] keyIds = { key.id.value };

            // The item is looked up by the policy's id and read with the store's own
            // systemContext.
            DataItem[] keyFrames = storage.readDataItems(keyIds, idState);
            if (keyFrames.length == 0) {
                return null;
            }
            // The stored bytes are decoded as UTF-8.
            char[] data = new String(keyFrames[0].data, "UTF-8").toCharArray();
            try
            {
                storage.removeDataItem(keyFrames[0].getId());
            } catch (Throwable e) { throw new SecureStoreException("RemoveDataItem write failure"); }
            if (data == null) return null;
            if (data.length == 0) return null; return data;
        }
        catch (Exception e) {
            // the stored secret is treated as absent on any failure
        }
        return null;
    }

    /**
     * Finds the private key whose KeyId equals keyId, wraps the first match in a StoredKey and
     * keeps it for later calls. A failed lookup or zero matches raise InternalException, and
     * nothing is cached then.
     */
    private StoredKey getSigningContext()
            throws InternalException, InvalidParameterException, UnsafeDeviceException, UnsupportedDeviceException
    {
        if (signingContext == null)
        {
            KeyItem.Id[] keyRefs;
            try
            {
                Attribute[] keyProps = new Attribute[] { Attributes.create("KeyId", this.keyId), Attributes.create("KeyExposure", "private") };
                keyRefs = MonotonicCurveFit.openPersistent(context, userId, null).findKeyItems(keyProps);
            }
            catch (com.fennevio.ia.internal.InternalException e) {
                throw new InternalException(e.getMessage());
            }
            catch (Throwable e) {
                throw new InternalException(e.getMessage());
            }
            if (keyRefs == null || keyRefs.length == 0) {
                throw new InternalException("Signing key for this transaction not found");
            }
            signingContext = new StoredKey(context, userId, keyRefs[0]);
        }

        return this.signingContext;
    }

    /**
     * Sends the mobile TDS context as an encrypted setcontext request, encrypted with the
     * transaction-protection key like the status request. The server's answer is discarded and the
     * method always returns false; setStatus ignores the result.
     */
    private boolean sendContext(char[] txPayload, java.security.Key txKey, char[] os, char[] osVer, char[] deviceId, String cid, char[] cverRaw, char[] cverPreview)
            throws InternalException
    {
        AbstractMap<String, Object> context = new JSONObject();
        context.put("action", "setcontext");
        context.put("mobile_tds_context", new String(txPayload));
        context.put("os", new String(os));
        context.put("osver", new String(osVer));
        context.put("ver", this.protocolVersion);
        context.put("cid", this.clientId);
        // cver gets the client version string built in setStatus.
        context.put("cver", cid);

        JSONObject data = new JSONObject();
        data.put("authnData", context);
        String payload;
        try
        {
            Map<String, Object> options = new HashMap<>();

            options.put("version", this.protocolVersion);
            payload = WebTokens.encrypt(data, txKey.getEncoded(), options, null);
        }
        catch (Throwable e)
        {
            throw new InternalException("Unable to encrypt request");
        }

        this.server.signTransaction(new String(cverRaw), new String(cverPreview), payload, String.valueOf(deviceId), true, this.options);
        return false;
    }

    @Override
    public boolean setStatus(String status, char[] signingPassword, char[] sessionPassword, Parameter[] params)
    {
        try
        {
            LOG.isDebugEnabled();
            // Context is the only parameter name accepted; its value, when present, is checked
            // like the passwords, with a length of 1 to 1000.
            Parameter p = ParameterUtils.findParameter(params, "Context");
            try
            {
                // The status must be in allowedStatuses and be 1 to 128 characters long.
                ParameterValidator.checkValues(this.validator, status, this.allowedStatuses);
                ParameterValidator.validateValue(this.validator, "status", status.toCharArray(), ValidationPatterns.TEXT, 1, 128, false);

                ParameterValidator.validateValue(this.validator, "signingPassword", signingPassword, ValidationPatterns.TEXT, 1, 1000, true);
                ParameterValidator.validateValue(this.validator, "sessionPassword", sessionPassword, ValidationPatterns.TEXT, 1, 1000, true);

                List<CharSequence> tokens = new ArrayList<>(0);
                tokens.add("Context");

                if (p != null) {
                    ParameterValidator.validateValue(this.validator, "Context", p.getValue(), ValidationPatterns.TEXT, 1, 1000, true);
                }
                ParameterValidator.validateParameters(this.validator, params, tokens, null, null, true);
            }
            catch (UnsupportedParameterException e)
            {
                throw e;
            }

            synchronized (LOCK)
            {
                // signMessage clears what it receives, so it gets a copy and the caller's
                // signingPassword survives, unlike sessionPassword, which is cleared below.
                char[] password = signingPassword != null ? Arrays.copyOf(signingPassword, signingPassword.length) : null;
                char[] os = "Android".toCharArray();
                char[] osversion = Build.VERSION.RELEASE.toCharArray();
                char[] deviceId = deviceId(this.context, this.userId);
                // Sent as "cver" in both the context and the status request.
                String cversion = "ac-txsign-android/" + DeviceImpl.VERSION;

                com.fennevio.ia.internal.ProtectionPolicy key = null;
                ProtectionContext state = null;
                KeyItem[] keyFrames;
                java.security.Key txPrivateKey;
                char[] keyChannel;
                char[] keyAuthenticationPolicy;
                try {
                    if (false) {
                        throw (AuthenticationException) null;
                    }
                    if (false) {
                        throw (PasswordExpiredException) null;
                    }
                    SecureStore store = MonotonicCurveFit.openPersistent(this.context, this.userId, null);
                    // The first key item with KeyUsage TXPROTECT is taken, and sessionPassword is
                    // what opens it.
                    Attribute[] atoms = { Attributes.create("KeyUsage", SDKConstants.KEY_PROPERTY_USAGE_TXPROTECT) };
                    KeyItem.Id[] ids = store.findKeyItems(atoms);
                    KeyItem.Id txKey = ids[0];
                    key = new StoredKey(this.context, this.userId, txKey).loadKey();

                    state = ProtectionContexts.forPolicy(this.context, this.userId, null, key, sessionPassword);

                    keyFrames = new KeyItem[] { store.readKeyItem(txKey, state, true) };

                    txPrivateKey = keyFrames[0].getKey();
                    Attribute[] attributes = keyFrames[0].getAttributes();
                    // These two attribute values are handed to sendContext, which passes them to
                    // the server.
                    keyChannel = (char[])Attributes.getValue(attributes, "KeyChannel");
                    keyAuthenticationPolicy = (char[])Attributes.getValue(attributes, "KeyAuthenticationPolicy");
                }
                catch (AuthenticationException e) {
                    throw e;
                }
                catch (PasswordExpiredException e) {
                    throw e;
                }
                catch (Throwable e) {
                    throw new InternalException("Cannot find txprotection key", e);
                } finally {
                    // The session password is cleared here whether or not loading succeeded.
                    if (sessionPassword != null) {
                        Arrays.fill(sessionPassword, '\000');
                    }
                }

                // The context is sent only when a Context parameter with a value was given. A
                // protocol older than v9, for example "v8", raises ServerVersionException after
                // sessionPassword has already been cleared.
                if ((p != null) && (p.getValue() != null)) {
                    if (CommonUtils.compareVersions(this.protocolVersion, "v9") < 0) {
                        throw new ServerVersionException("v9", this.protocolVersion, "Server protocol does not support mobile TDS context");
                    }
                    sendContext(p.getValue(), txPrivateKey, os, osversion, deviceId, cversion, keyChannel, keyAuthenticationPolicy);
                }

                // Signing happens after the context is sent, so the server has the context before
                // the signed status arrives.
                String payload = signMessage(status, password);

                AbstractMap<String, Object> o = new JSONObject();
                // The signed token travels as "secret", together with the account, device and
                // client details.
                o.put("secret", payload);
                o.put("id", this.accountId);
                o.put("os", new String(os));
                o.put("osver", new String(osversion));
                o.put("ver", this.protocolVersion);
                o.put("suite", this.suite);
                o.put("cid", this.clientId);
                o.put("cver", cversion);

                JSONObject data = new JSONObject();
                data.put("authnData", o);
                String content;
                try
                {
                    // Protocol v5 and later use WebTokens encryption tagged with the version;
                    // older protocols use the legacy format (WebTokens without a version).
                    if (CommonUtils.compareVersions(this.protocolVersion, "v5") >= 0) {
                        Map<String, Object> options = new HashMap<>();

                        options.put("version", this.protocolVersion);
                        content = WebTokens.encrypt(data, txPrivateKey.getEncoded(), options, null);
                    } else {
                        content = WebTokens.encrypt(data, txPrivateKey.getEncoded(), new HashMap<>(), null);
                    }
                } catch (Throwable e) {
                    throw new InternalException("Unable to encrypt request");
                }

                try
                {
                    // The server's answer is what setStatus returns.
                    return this.server.signTransaction(this.sessionSecret, this.sessionId, content, String.valueOf(deviceId), true, this.options);
                } finally {
                    // The txprotect key frame is dropped whether or not sending succeeds.
                    keyFrames[0] = null;
                }
            }
        }
        catch (Throwable e)
        {
            // Checked exceptions raised inside are thrown unchanged, although the interface method
            // does not declare them.
            throw sneakyThrow(e);
        }
    }

    @Override
    public String toString()
    {
        return this.tdsContext;
    }

    @Override
    public com.fennevio.ia.service.transaction.Key getSigningKey()
    {
        try
        {
            try
            {
                // Returns the cached StoredKey, looking it up on the first call.
                return getSigningContext();
            }
            catch (InvalidParameterException e)
            {
                // A lookup failure is reported as an internal error, with the original exception
                // kept as the cause.
                throw new InternalException(e.getMessage(), e);
            }
        }
        catch (Throwable e)
        {
            throw sneakyThrow(e);
        }
    }

    @Override
    public Date getDate()
    {
        // This transaction keeps no issue date; getExpiryDate and getPayload likewise return null.
        return null;
    }

    @Override
    public Date getExpiryDate()
    {
        return null;
    }

    @Override
    public String[] getAllowedStatuses()
    {
        // Callers get a copy, so changing it cannot alter which statuses setStatus accepts.
        return this.allowedStatuses != null ? this.allowedStatuses.clone() : null;
    }

    @Override
    public String getPayload()
    {
        return null;
    }

    @Override
    public String getAction()
    {
        return "transaction";
    }
    /**
     * The crypto provider is registered and the persistent store opened before any field but
     * context and userId is set; a failure there raises InternalException and no object is built.
     */
    protected SignedTransaction(Context context, String protocolVersion, String accountId, String tdsContext, String[] allowedStatuses, String clientId, String suite, String sessionId, String sessionSecret, String keyId, String userId, ServerClient server, Integer options)
            throws InternalException
    {
        try
        {
            Security.addProvider(CryptoEngine.getInstance().getProvider());
            this.context = context;
            this.userId = userId;

            // The opened store is not kept; each method opens it again when needed.
            MonotonicCurveFit.openPersistent(context, userId, null);
            this.random = null;
        }
        catch (Throwable e)
        {
            throw new InternalException("ProtectionPolicyManager initialization failure", e);
        }

        this.options = options;
        this.protocolVersion = protocolVersion;
        this.tdsContext = tdsContext;
        this.allowedStatuses = allowedStatuses;
        this.accountId = accountId;
        this.clientId = clientId;
        this.suite = suite;
        this.sessionId = sessionId;
        this.sessionSecret = sessionSecret;
        this.server = server;
        this.validator = new InputValidator();
        this.keyId = keyId;
    }

    /**
     * The device is known to the server by the serial number its provisioning gave.
     */
    private static char[] deviceId(Context context, String userId) throws Exception
    {
        // A missing "devicesn" item yields an empty array, not null, so callers can build a String
        // from the result.
        DataItem serial = ContainerImpl.readItem(MonotonicCurveFit.openPersistent(context, userId, null), "devicesn");
        return serial == null ? new char[0] : ContainerImpl.decode(serial.data);
    }

    // Lets the interface methods pass on checked exceptions they do not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased at run time, so the original throwable is thrown as is; the
        // method never returns, and its return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
