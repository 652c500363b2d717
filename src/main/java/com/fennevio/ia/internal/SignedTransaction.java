package com.fennevio.ia.internal;

import android.content.Context;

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
import com.fennevio.ia.service.protectionpolicy.LockPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;
import com.fennevio.ia.service.transaction.Transaction;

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
 * Signs an approval status for one transaction and posts it encrypted to the server. The signing
 * key is looked up once by keyId and kept in signingContext.
 */
class SignedTransaction
        implements Transaction
{
    private static final AppLogger LOG = AppLoggers.getLogger(SignedTransaction.class);

    private String protocolVersion = "v9";
    private String[] allowedStatuses = new String[0];
    private String accountId;
    private String clientId;
    private String suite;
    private Validator validator;
    private ServerClient server;
    private String sessionId;
    private String sessionSecret;
    private String tdsContext = "";
    private TransactionService transactionService = null;
    private Context context;
    private String userId;
    private SecureRandom random;
    private SigningContext signingContext;
    private String keyId;
    /**
     * Static, so all instances in the process share it. The key counter's read, increment and
     * store in signMessage then runs for one transaction at a time.
     */
    private static Object LOCK = new Object();
    private Integer options;


    /**
     * Builds the status JSON, bumps the key's counter and signs with the key's RSA private key. It
     * always zeroes salt, which is password or the secret fetched for it, so callers must pass a
     * copy.
     */
    private String signMessage(String status, char[] password)
            throws AuthenticationException, FingerprintAuthenticationRequiredException, InternalException, LostCredentialsException, PasswordExpiredException, PasswordRequiredException
    {
        JsonMap json = new JsonMap();
        json.put("clientapprovalstatus", status);
        json.put("tds", tdsContext);

        KeyFrame keyFrame = null;
        TransactionState state = null;
        char[] salt = password;

        try
        {
            SigningContext ctx = getSigningContext();
            TransactionKey key = ctx.getKey();
            // The && stops the BiometricKey cast unless the algorithm is BIOPASSWORD. A
            // non-BiometricKey with that algorithm fails the cast, which surfaces as
            // InternalException.
            boolean isBiometricPasswordKey = (key.getAlgorithm().equals(ProtectionPolicy.PolicyType.BIOPASSWORD.toString())) && (((BiometricKey)key).getState() == BiometricKey.KeyState.ENABLED);

            // When isPresent(password) holds for a KeyDescriptor key, the stored secret replaces
            // password as the state's salt. A missing secret is only tolerated for an enabled
            // biometric-password key.
            if ((KeyFrameUtils.isPresent(password)) && (key instanceof KeyDescriptor)) {
                salt = fetchKeyBytes((KeyDescriptor)key);
                if (salt == null && !isBiometricPasswordKey) {
                    throw new PasswordRequiredException();
                }
            }
            state = StateFactory.create(context, userId, KeyProvider.defaultOptions(), key, salt);

            // Under a SILENT lock policy the server sign-in must happen before the key frame is
            // loaded below.
            if ((key.policy.getAlgorithm().equalsIgnoreCase(LockPolicy.LockType.SILENT.name())) &&
                    (((key instanceof KeyDescriptor)) || ((key instanceof BiometricKey))))
            {
                LOG.isDebugEnabled();
                KeyFrame.Reference[] keyRefs = KeyProvider.get(context, userId).createKeyRefs(new KeyProperty[]{ new KeyProperty("KeyUsage", SDKConstants.KEY_PROPERTY_USAGE_OPPRO) });
                SigningContext oproContext = new SigningContext(context, userId, keyRefs[0]);

                // A biometric key has its secret in the state; other keys use the salt.
                char[] signingPassword = (key instanceof BiometricKey) ? state.getSecret() : salt;
                char[] deviceKeyPassword = ((OtpGenerator)oproContext.getDefaultOTPGenerator()).getOTP(signingPassword);

                char[] deviceId = DeviceIds.get(context, userId, "deviceid");
                try
                {
                    server.signIn(new String(deviceKeyPassword), new String(deviceId), sessionId, sessionSecret.toCharArray(), "SYNCHRONOUS", false, true);
                } catch (ServerUnsupportedOperationException e) {
                    throw new AuthenticationException(e.getMessage());
                } finally {
                    // The one-time password is zeroed even when sign-in fails.
                    if (deviceKeyPassword != null) {
                        Arrays.fill(deviceKeyPassword, '\000');
                    }
                }
            }

            keyFrame = ctx.getFrameFactory().loadKeyFrame(ctx.keyRef, state);
            KeyProperty[] attrs = keyFrame.getAttributes();
            Number counter = 0L;
            try
            {
                // A counter stored as "41" gives txcounter "42", and "42" is written back.
                counter = Long.valueOf(String.valueOf((char[]) KeyFrameValues.find(attrs, "KeyCounter")));
            }
            catch (Throwable e)
            {
                // a missing or malformed counter starts again from 0
                e.getMessage();
            }
            String digest;
            try
            {
                digest = String.valueOf((char[])KeyFrameValues.find(attrs, "SignatureAlgorithm"));
            } catch (Throwable e) {
                e.getMessage();
                // A missing SignatureAlgorithm attribute passes null to signRsa.
                digest = null;
            }
            Number nextCounter = counter.longValue() + 1L;
            KeyFrameValues.put(attrs, new KeyProperty("KeyCounter", Long.toString(nextCounter.longValue()).toCharArray()));
            json.put("txcounter", Long.toString(nextCounter.longValue()));
            keyFrame.setAttributes(attrs);
            // The new counter is stored before signing. If the store throws, no signature is
            // returned and the error becomes InternalException.
            KeyProvider.get(context, userId).store(keyFrame);

            return JsonSigner.signRsa((RSAPrivateKey)keyFrame.privateKey, json.toJson(), protocolVersion, null, digest);
        }
        catch (UnsafeDeviceFailure e) {
            throw new LostCredentialsException("Content is not available");
        } catch (AuthenticationFailedException e) {
            throw new AuthenticationException(e.getMessage(), e.retryAfter);
        } catch (PasswordExpiredFailure e) {
            // new Date(t).getTime() gives back t unchanged.
            throw new PasswordExpiredException(e.getMessage(), new Date(e.timestamp).getTime());
        } catch (PasswordRequiredException e) {
            throw e;
        } catch (FingerprintRequiredException e) {
            throw new FingerprintAuthenticationRequiredException(e.getMessage());
        } catch (FingerprintAuthenticationRequiredException e) {
            throw e;
        } catch (PasswordPromptException e) {
            throw new PasswordRequiredException(e.getMessage());
        } catch (AuthenticationException e) {
            throw e;
        } catch (Throwable e) {
            throw new InternalException("Cannot sign message", e);
        } finally {
            if (state != null) {
                state.clearSecret();
            }
            if (keyFrame != null) {
                keyFrame.clearSecret();
            }
            if (salt != null) {
                Arrays.fill(salt, '\000');
            }
        }
    }

    /**
     * Returns the secret stored in the volatile store for this key, decoded as UTF-8. Returns null
     * when the key is disabled, nothing is stored, the value is empty or any step fails.
     */
    private char[] fetchKeyBytes(KeyDescriptor key)
    {
        if (!key.isEnabled()) {
            return null;
        }
        SecureStore storage = null;
        try {
            storage = KeyProvider.openStore("volatile", context, userId);

            TransactionKey idKey = storage.getKey(KeyTypes.SIGNING);
            TransactionState idState = StateFactory.create(context, storage.storeId, KeyProvider.defaultOptions(), idKey, null);

            String[] keyIds = { key.keyId.toString() };

            KeyFrameData[] keyFrames = storage.findFrames(keyIds, idState);
            if (keyFrames.length == 0) {
                return null;
            }
            char[] data = new String(keyFrames[0].data, "UTF-8").toCharArray();
            // The entry is dropped from the store's cache once read. A removal failure is
            // swallowed by the outer catch, so the method returns null.
            SecureStore.release(keyIds);
            try
            {
                storage.cache.remove(keyIds);
            } catch (Throwable e) { throw new StorageException("RemoveDataItem write failure", e); }
            if (data == null) return null;
            if (data.length == 0) return null; return data;
        }
        catch (Exception e) {
            // the stored secret is treated as absent on any failure
        }
        return null;
    }

    /**
     * Looks the key up on first use only. A failed lookup leaves signingContext null, so the next
     * call tries again.
     */
    private SigningContext getSigningContext()
            throws InternalException, InvalidParameterException, UnsafeDeviceException, UnsupportedDeviceException
    {
        if (signingContext == null)
        {
            KeyFrame.Reference[] keyRefs;
            try
            {
                KeyProperty[] keyProps = new KeyProperty[] { new KeyProperty("KeyId", this.keyId.toCharArray()), new KeyProperty("KeyExposure", "private".toCharArray()) };
                keyRefs = KeyProvider.get(context, userId).createKeyRefs(keyProps);
            }
            catch (InvalidParameterFailure e) {
                throw new InvalidParameterException(new Parameter(e.parameterName, null), e.getMessage());
            }
            catch (StorageException e) {
                throw new InternalException(e.getMessage());
            }
            catch (UnsupportedDeviceFailure e) {
                throw new UnsupportedDeviceException(e.getMessage());
            }
            catch (InternalFailure e) {
                throw new InternalException(e.getMessage());
            }
            catch (UnsafeDeviceFailure e) {
                throw new UnsafeDeviceException(e.getMessage());
            }
            catch (AuthenticationFailedException e) {
                throw new InternalException(e.getMessage());
            }
            catch (TransactionStateException e) {
                throw new InternalException(e.getMessage());
            }
            catch (SigningKeyException e) {
                throw new InternalException(e.getMessage());
            }
            catch (PasswordPromptException e) {
                throw new InternalException(e.getMessage());
            }
            catch (KeyLookupException e) {
                throw new InternalException(e.getMessage());
            } catch (FingerprintRequiredException e) {
                throw new InternalException(e.getMessage());
            }
            // Only the first matching reference is used.
            if (keyRefs.length == 0) {
                throw new InternalException("Signing key for this transaction not found");
            }
            signingContext = new SigningContext(context, userId, keyRefs[0]);
        }

        return this.signingContext;
    }

    /**
     * Posts the mobile TDS context encrypted with the txprotect key. The key's policy and channel
     * attributes go where setStatus sends the session id and secret. Both must be present, since
     * new String(null) throws NullPointerException.
     */
    private boolean sendContext(char[] txPayload, java.security.Key txKey, char[] os, char[] osVer, char[] deviceId, String cid, char[] cverRaw, char[] cverPreview)
            throws InternalException
    {
        AbstractMap<String, Object> context = new JsonMap();
        context.put("action", "setcontext");
        context.put("mobile_tds_context", new String(txPayload));
        context.put("os", new String(os));
        context.put("osver", new String(osVer));
        context.put("ver", this.protocolVersion);
        context.put("cid", this.clientId);
        context.put("cver", cid);

        JsonMap data = new JsonMap();
        data.put("authnData", context);
        String payload;
        try
        {
            Map<String, Object> options = new HashMap<>();

            options.put("version", this.protocolVersion);
            payload = JsonSigner.encrypt(data, txKey.getEncoded(), options, null);
        }
        catch (Throwable e)
        {
            throw new InternalException("Unable to encrypt request");
        }

        this.server.sendSigned(payload, String.valueOf(deviceId), new String(cverPreview), new String(cverRaw), true, this.options);
        return false;
    }

    /**
     * Validates input, optionally posts the TDS context, then sends the signed status. The
     * caller's sessionPassword array is zeroed once the txprotect key is loaded; signingPassword
     * is copied first and left intact.
     */
    @Override
    public boolean setStatus(String status, char[] signingPassword, char[] sessionPassword, Parameter[] params)
    {
        try
        {
            LOG.isDebugEnabled();
            Parameter p = ParameterUtils.find(params, "Context");
            try
            {
                ValidationUtils.checkStatus(this.validator, status, this.allowedStatuses);
                // Status must be 1 to 128 characters, passwords and Context 1 to 1000.
                ValidationUtils.checkField(this.validator, "status", status.toCharArray(), FieldRules.STATUS, 1, 128, false);

                ValidationUtils.checkField(this.validator, "signingPassword", signingPassword, FieldRules.PASSWORD, 1, 1000, true);
                ValidationUtils.checkField(this.validator, "sessionPassword", sessionPassword, FieldRules.PASSWORD, 1, 1000, true);

                List<CharSequence> tokens = new ArrayList<>(0);
                tokens.add("Context");

                // Context is only checked when the parameter was supplied.
                if (p != null) {
                    ValidationUtils.checkField(this.validator, "Context", p.getValue(), FieldRules.CONTEXT, 1, 1000, true);
                }
                ValidationUtils.checkParameters(this.validator, params, tokens, null, null, true);
            }
            catch (ValidationException e)
            {
                throw new InvalidParameterException(e.parameterName, e.getMessage());
            }

            synchronized (LOCK)
            {
                // signMessage zeroes what it is given, so it gets a copy.
                char[] password = signingPassword != null ? Arrays.copyOf(signingPassword, signingPassword.length) : null;
                DeviceInfo info = new DeviceInfo(this.context);
                char[] os = info.getValue("os");
                char[] osversion = info.getValue("osversion");
                char[] deviceId = DeviceIds.get(this.context, this.userId, "deviceid");
                String cversion = VersionUtils.resolve(getClass(), "ac-txsign-android");

                TransactionKey key = null;
                TransactionState state = null;
                KeyFrame[] keyFrames;
                java.security.Key txPrivateKey;
                char[] keyChannel;
                char[] keyAuthenticationPolicy;
                try {
                    KeyProperty[] atoms = { new KeyProperty("KeyUsage", SDKConstants.KEY_PROPERTY_USAGE_TXPROTECT) };
                    String[] ids = KeyProvider.get(this.context, this.userId).listKeyIds(atoms);
                    // The first txprotect key is used. With none, ids[0] throws and the catch
                    // reports "Cannot find txprotection key".
                    TransactionKey.Reference txKey = KeyProvider.get(this.context, this.userId).getKeyRef(ids[0]);
                    key = this.transactionService.openKey(txKey);

                    state = StateFactory.create(this.context, this.userId, KeyProvider.defaultOptions(), key, sessionPassword);

                    keyFrames = KeyProvider.get(this.context, this.userId).loadKeyFrames(ids, state);

                    txPrivateKey = keyFrames[0].privateKey;
                    KeyProperty[] attributes = keyFrames[0].getAttributes();
                    keyChannel = (char[])KeyFrameValues.find(attributes, "KeyChannel");
                    keyAuthenticationPolicy = (char[])KeyFrameValues.find(attributes, "KeyAuthenticationPolicy");
                }
                catch (AuthenticationFailedException e) {
                    throw new AuthenticationException(e.getMessage(), e.retryAfter);
                }
                catch (PasswordExpiredFailure e) {
                    throw new PasswordExpiredException(e.getMessage(), new Date(e.timestamp).getTime());
                }
                catch (Throwable e) {
                    throw new InternalException("Cannot find txprotection key", e);
                } finally {
                    // Secrets are cleared here whether or not loading succeeded. txPrivateKey
                    // stays usable through the key frame until the final finally below.
                    if (state != null) {
                        state.clearSecret();
                    }
                    if (key != null) {
                        key.clearSecret();
                    }
                    if (sessionPassword != null) {
                        Arrays.fill(sessionPassword, '\000');
                    }
                }

                // The context must reach the server before the signed status. A protocol below v9,
                // such as "v8", is refused.
                if ((p != null) && (p.getValue() != null)) {
                    if (Versions.compare(this.protocolVersion, "v9") < 0) {
                        throw new ServerVersionException("v9", this.protocolVersion, "Server protocol does not support mobile TDS context");
                    }
                    sendContext(p.getValue(), txPrivateKey, os, osversion, deviceId, cversion, keyChannel, keyAuthenticationPolicy);
                }

                String payload = signMessage(status, password);

                AbstractMap<String, Object> o = new JsonMap();
                o.put("secret", payload);
                o.put("id", this.accountId);
                o.put("os", new String(os));
                o.put("osver", new String(osversion));
                o.put("ver", this.protocolVersion);
                o.put("suite", this.suite);
                o.put("cid", this.clientId);
                o.put("cver", cversion);

                JsonMap data = new JsonMap();
                data.put("authnData", o);
                String content;
                try
                {
                    // Protocol v5 and later use JsonSigner encryption tagged with the version;
                    // older protocols use LegacyCipher.
                    if (Versions.compare(this.protocolVersion, "v5") >= 0) {
                        Map<String, Object> options = new HashMap<>();

                        options.put("version", this.protocolVersion);
                        content = JsonSigner.encrypt(data, txPrivateKey.getEncoded(), options, null);
                    } else {
                        content = LegacyCipher.encrypt(data, txPrivateKey.getEncoded(), null);
                    }
                } catch (Throwable e) {
                    throw new InternalException("Unable to encrypt request");
                }

                try
                {
                    return this.server.sendSigned(content, String.valueOf(deviceId), this.sessionId, this.sessionSecret, true, this.options);
                } finally {
                    // The txprotect key frame is cleared whether or not sending succeeds.
                    KeyFrame keyFrame = keyFrames[0];
                    if (keyFrame != null)
                        keyFrame.clearSecret();
                }
            }
        }
        catch (Throwable e)
        {
            // Lets the checked exceptions above escape an interface method that does not declare
            // them.
            throw sneakyThrow(e);
        }
    }

    @Override
    public String toString()
    {
        // Returns the TDS context given at construction.
        return this.tdsContext;
    }

    @Override
    public com.fennevio.ia.service.transaction.Key getSigningKey()
    {
        try
        {
            try
            {
                return getSigningContext();
            }
            catch (InvalidParameterException e)
            {
                // Callers of this method see InternalException instead of
                // InvalidParameterException.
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
        // Returns a copy, so callers cannot change the allowed statuses.
        return this.allowedStatuses != null ? (String[])this.allowedStatuses.clone() : null;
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
     * Registers the security provider and opens the key provider before any key is used. Any
     * failure there becomes InternalException, and no fields beyond context and userId are set.
     */
    protected SignedTransaction(Context context, String protocolVersion, String accountId, String tdsContext, String[] allowedStatuses, String clientId, String suite, String sessionId, String sessionSecret, String keyId, String userId, ServerClient server, Integer options)
            throws InternalException
    {
        try
        {
            Security.addProvider(ProviderHolder.get().getProvider());
            this.context = context;
            this.userId = userId;

            KeyProvider.get(context, userId);
            this.transactionService = new TransactionServiceImpl(context, userId, KeyProvider.defaultOptions());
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
        this.validator = new DefaultValidator();
        this.keyId = keyId;
    }

    // Lets the interface methods pass on checked exceptions they do not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
