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
import com.fennevio.ia.service.exception.ServerVersionException;
import com.fennevio.ia.service.exception.UnsafeDeviceException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;
import com.fennevio.ia.service.transaction.Transaction;

import net.minidev.json.JSONObject;

import java.security.SecureRandom;
import java.security.Security;
import java.security.interfaces.RSAPrivateKey;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Signs an approval status for one transaction and posts it to the server with the transaction's
 * session (sessionId, sessionSecret). The signing key, a private key of the container's store
 * (userId names the store), is looked up once by keyId and kept in signingContext.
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
    private InputValidator validator;
    private ServerClient server;
    private String sessionId;
    private String sessionSecret;
    private String tdsContext = "";
    private Context context;
    private String userId;
    private SecureRandom random;
    private StoredKey signingContext;
    private KeyItem.Id signingKeyId;
    private String keyId;
    /**
     * Static, so all instances in the process share it. The key counter's read, increment and
     * store in signMessage then runs for one transaction at a time.
     */
    private static Object LOCK = new Object();
    private Integer options;


    /**
     * Builds the status JSON, bumps the key's counter and signs with the key's RSA private key. It
     * always zeroes salt, which is password or, for a bio-password key given none, the password
     * the biometric prompt unlocks, so callers must pass a copy.
     */
    private String signMessage(String status, char[] password)
            throws AuthenticationException, FingerprintAuthenticationRequiredException, InternalException, LostCredentialsException, PasswordExpiredException, PasswordRequiredException
    {
        JSONObject json = new JSONObject();
        json.put("clientapprovalstatus", status);
        json.put("tds", tdsContext);

        KeyItem keyFrame = null;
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
                throw (LostCredentialsException) null;
            }
            StoredKey key = getSigningContext();
            com.fennevio.ia.internal.ProtectionPolicy policy = key.loadKey();
            boolean isBiometricPasswordKey = policy instanceof BioPasswordPolicy;

            // Without a password a bio-password key is opened with the password its biometric
            // prompt unlocks; any other key needs the password.
            if (getKeyFramePosition.isEmptyValue((Object) password)) {
                salt = isBiometricPasswordKey ? ((BioPasswordPolicy) policy).getBioPassword() : null;
                if (salt == null) {
                    throw new PasswordRequiredException();
                }
            }
            SecureStore store = MonotonicCurveFit.openPersistent(context, userId, null);
            ProtectionContext state = ProtectionContexts.forPolicy(context, userId, null, policy, salt);

            keyFrame = store.readKeyItem(signingKeyId, state, true);
            Attribute[] attrs = keyFrame.getAttributes();
            Number counter = 0L;
            try
            {
                // A counter stored as "41" gives txcounter "42", and "42" is written back.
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
                digest = String.valueOf((char[]) Attributes.getValue(attrs, "SignatureAlgorithm"));
            } catch (Throwable e) {
                e.getMessage();
                // A missing SignatureAlgorithm attribute passes null to signRsa.
                digest = null;
            }
            Number nextCounter = counter.longValue() + 1L;
            attrs = Attributes.put(attrs, Attributes.create("KeyCounter", Long.toString(nextCounter.longValue())));
            json.put("txcounter", Long.toString(nextCounter.longValue()));
            // The new counter is stored before signing. If the store throws, no signature is
            // returned and the error becomes InternalException.
            store.updateKeyItemAttributes(new KeyItem(signingKeyId, null, attrs, null, null, null));

            return JsonSigner.signRsa((RSAPrivateKey) keyFrame.getKey(), json.toJSONString(), protocolVersion, keyId, digest);
        }
        catch (InvalidParameterException e) {
            // The password context refuses an empty password as an invalid parameter.
            throw new PasswordRequiredException(e.getMessage());
        } catch (KeyCache e) {
            throw new FingerprintAuthenticationRequiredException(e.getMessage());
        } catch (PasswordExpiredException | PasswordRequiredException | FingerprintAuthenticationRequiredException
                | AuthenticationException | LostCredentialsException e) {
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
     * Looks the key up on first use only. A failed lookup leaves signingContext null, so the next
     * call tries again.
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
            catch (Throwable e) {
                throw new InternalException(e.getMessage());
            }
            // Only the first matching reference is used.
            if (keyRefs == null || keyRefs.length == 0) {
                throw new InternalException("Signing key for this transaction not found");
            }
            signingKeyId = keyRefs[0];
            signingContext = new StoredKey(context, userId, keyRefs[0]);
        }

        return this.signingContext;
    }

    /**
     * Validates input, then signs the status and posts it with the transaction's session. The
     * caller's sessionPassword array is zeroed; signingPassword is copied first and left intact.
     * No transaction-protection key is provisioned in this build, so the signed answer goes to the
     * server as plain JSON over the session's TLS, and a "Context" parameter is refused.
     */
    @Override
    public boolean setStatus(String status, char[] signingPassword, char[] sessionPassword, Parameter[] params)
    {
        try
        {
            LOG.isDebugEnabled();
            Parameter p = ParameterUtils.findParameter(params, "Context");
            ParameterValidator.checkValues(this.validator, status, this.allowedStatuses);
            // Status must be 1 to 128 characters, passwords and Context 1 to 1000.
            ParameterValidator.validateValue(this.validator, "status", status.toCharArray(), ValidationPatterns.TEXT, 1, 128, false);

            ParameterValidator.validateValue(this.validator, "signingPassword", signingPassword, ValidationPatterns.TEXT, 1, 1000, true);
            ParameterValidator.validateValue(this.validator, "sessionPassword", sessionPassword, ValidationPatterns.TEXT, 1, 1000, true);

            List<CharSequence> tokens = new ArrayList<>(0);
            tokens.add("Context");
            ParameterValidator.validateParameters(this.validator, params, tokens, null, null, true);
            // The mobile TDS context is sent encrypted with the transaction-protection key.
            if ((p != null) && (p.getValue() != null)) {
                throw new ServerVersionException("v9", this.protocolVersion, "Server protocol does not support mobile TDS context");
            }

            synchronized (LOCK)
            {
                // signMessage zeroes what it is given, so it gets a copy.
                char[] password = signingPassword != null ? Arrays.copyOf(signingPassword, signingPassword.length) : null;
                if (sessionPassword != null) {
                    Arrays.fill(sessionPassword, '\000');
                }
                char[] os = "Android".toCharArray();
                char[] osversion = Build.VERSION.RELEASE.toCharArray();
                // The device is known to the server by the serial number its provisioning gave.
                DataItem serial = toArray.readItem(MonotonicCurveFit.openPersistent(this.context, this.userId, null), "devicesn");
                char[] deviceId = serial == null ? new char[0] : toArray.decode(serial.data);
                String cversion = "ac-txsign-android/" + DeviceImpl.VERSION;

                String payload = signMessage(status, password);

                AbstractMap<String, Object> o = new JSONObject();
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
                return this.server.signTransaction(this.sessionSecret, this.sessionId, data.toJSONString(), String.valueOf(deviceId), true, this.options);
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
            Security.addProvider(CryptoEngine.getInstance().getProvider());
            this.context = context;
            this.userId = userId;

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

    // Lets the interface methods pass on checked exceptions they do not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
