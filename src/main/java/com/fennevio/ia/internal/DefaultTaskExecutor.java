/*
 * Gives access to one stored key through the Key interface. The key is found by a context, a
 * container alias and key parameters. Its attributes are read from container storage to report the
 * algorithm, properties, protection policy and default OTP generator, and extractable key material
 * is exported as a JWK. Each read reopens the container through storage(). factory() builds the
 * key factory once and caches it for loadKey, the OTP generators and the protection policy. Each
 * public method translates library exceptions into the service's exceptions. Property reads and
 * OTP generator creation run under one static LOCK shared by every instance.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.beans.KeyId;
import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException;
import com.fennevio.ia.service.exception.FingerprintNotEnrolledException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.LostCredentialsException;
import com.fennevio.ia.service.exception.NotImplementedException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;
import com.fennevio.ia.service.manager.SDKConstants;
import com.fennevio.ia.service.otp.OTPGenerator;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;

import java.io.UnsupportedEncodingException;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.List;
import java.util.Vector;

public class DefaultTaskExecutor implements com.fennevio.ia.service.transaction.Key {
    /**
     * Operations listed under key_ops when the KeyUsage attribute equals the encrypt usage
     * constant, ignoring case.
     */
    private static final String[] ENCRYPT_OPS = new String[]{"encrypt", "decrypt"};
    /**
     * Static, so it serializes property reads and OTP generator creation across all keys, not only
     * within this instance.
     */
    private static Object LOCK = new Object();
    private static final setLastHorizontalBias LOG = setLastVerticalBias.RemoteActionCompatParcelizer(DefaultTaskExecutor.class);
    /**
     * Operations listed under key_ops when KeyUsage equals the sign usage constant, ignoring case.
     */
    private static final String[] SIGN_OPS = new String[]{"sign", "verify"};
    private Context context = null;
    /**
     * Null until the first factory() call; after that the same factory is reused for the life of
     * this object.
     */
    private updatePreDraw cachedFactory = null;
    private KeyId keyId;
    /**
     * Passed to every storage read and to the OTP generators; its RemoteActionCompatParcelizer
     * field also gives the key id.
     */
    setPivotY.RemoteActionCompatParcelizer params;
    private String alias = null;
    /**
     * Used only by getProperty to check the key id and the requested property name before any
     * storage access.
     */
    private obtainVelocityTracker store = null;

    /**
     * No storage is touched here. params must not be null, because its field is read to build the
     * KeyId.
     */
    public DefaultTaskExecutor(Context context, String alias, setPivotY.RemoteActionCompatParcelizer params) {
        this.context = context;
        this.alias = alias;
        this.keyId = new KeyId(params.RemoteActionCompatParcelizer);
        this.params = params;
        this.store = new onViewRemoved();
    }

    /** Exports the key material as a JWK document encoded in UTF-8. */
    private byte[] extractKey(char[] password) throws AuthenticationException, InternalException, LostCredentialsException, PasswordRequiredException, UnsupportedDeviceException {
        try {
            // Extractability is checked before the key is loaded, so a non-extractable key fails
            // without any password being used.
            if (!this.checkExtractable()) {
                throw new UnsupportedOperationException("Key is not extractable");
            }
            // Unlocks the key with the caller's password. getEncoded() passes null here.
            setWrapMode mode = this.loadKey(password);
            setPivotY keyData = this.storage().RemoteActionCompatParcelizer(this.params, mode);
            keyData.ComponentActivity();
            // The attributes are read again without the unlock mode, only for the descriptive JWK
            // fields.
            setTranslationX[] attributes = this.storage().read(this.params);
            char[] label = (char[])setVerticalBias.RemoteActionCompatParcelizer(attributes, "KeyLabel");
            // A missing attribute becomes an empty string instead of an error. For example, with
            // no KeyLabel the JWK holds "label": "".
            String labelString = label == null ? "" : String.valueOf(label);
            char[] id = (char[])setVerticalBias.RemoteActionCompatParcelizer(attributes, "KeyId");
            String idString = id == null ? "" : String.valueOf(id);
            char[] algorithm = (char[])setVerticalBias.RemoteActionCompatParcelizer(attributes, "KeyAlgorithm");
            String algorithmString = algorithm == null ? "" : String.valueOf(algorithm);
            char[] usage = (char[])setVerticalBias.RemoteActionCompatParcelizer(attributes, "KeyUsage");
            String usageString = usage == null ? "" : String.valueOf(usage);
            String[] keyOps = new String[]{"", ""};
            // Usage matching the encrypt constant gives ["encrypt","decrypt"], and usage matching
            // the sign constant gives ["sign","verify"]. Any other or missing usage keeps two
            // empty strings, so key_ops is ["",""].
            keyOps = String.valueOf(SDKConstants.KEY_PROPERTY_USAGE_ENCRYPT).equalsIgnoreCase(usageString) ? ENCRYPT_OPS : (String.valueOf(SDKConstants.KEY_PROPERTY_USAGE_SIGN).equalsIgnoreCase(usageString) ? SIGN_OPS : keyOps);
            byte[] keyBytes = keyData.read;
            // Missing or zero-length key bytes are reported as not extractable, the same as a
            // cleared KeyExtractable flag.
            if (keyBytes == null || keyBytes.length == 0) {
                throw new UnsupportedOperationException("Key is not extractable");
            }
            String encodedKey = setMinimumHeight.ComponentActivity(keyBytes).toString();
            AbstractMap<String, Object> jwk = new setY();
            jwk.put("label", labelString);
            // kty is always "oct", the JWK type for a symmetric octet key, whatever the
            // KeyAlgorithm attribute says.
            jwk.put("kty", "oct");
            jwk.put("kid", idString);
            jwk.put("alg", algorithmString);
            AbstractCollection<Object> ops = new setupDimensionRatio();
            int count = keyOps.length;
            for (int i = 0; i < count; ++i) {
                ops.add(keyOps[i]);
            }
            jwk.put("key_ops", ops);
            jwk.put("k", encodedKey);
            // The map's toString output is the exported text, and it is returned as UTF-8 bytes.
            String json = jwk.toString();
            try {
                byte[] bytes = json.getBytes("UTF-8");
                return bytes;
            }
            catch (UnsupportedEncodingException unsupportedEncodingException) {
                throw new InternalException(unsupportedEncodingException.getMessage());
            }
        }
        catch (eval e) {
            throw new UnsupportedDeviceException();
        }
        catch (addPoint e) {
            throw new LostCredentialsException(e.getMessage());
        }
        catch (updatePostLayout e) {
            throw new AuthenticationException(e.getMessage());
        }
        catch (getArc e) {
            throw new AuthenticationException(e.getMessage());
        }
        catch (getTimePoints e) {
            throw new InternalException(e.getMessage());
        }
        catch (Easing easing) {
            throw new InternalException(easing.getMessage());
        }
        catch (getPos e) {
            throw new InternalException(e.getMessage());
        }
        catch (getVelocity e) {
            throw new InternalException(e.getMessage());
        }
        catch (vel e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        catch (approxLength e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        catch (HyperSpline$Cubic e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        catch (HyperSpline hyperSpline) {
            throw new PasswordRequiredException(hyperSpline.getMessage());
        }
    }

    /** Lazily creates and caches the factory for this container. */
    final updatePreDraw factory() {
        try {
            try {
                // Building needs the container opened by alias plus factory parameters derived
                // from params.
                if (this.cachedFactory == null) {
                    entryRemoved removed = new entryRemoved(this.context, this.alias);
                    updatePreDraw.IconCompatParcelizer factoryParams = removeFromStart.read(this.context, this.alias).ComponentActivity(this.params);
                    entryRemoved.RemoteActionCompatParcelizer.isDebugEnabled();
                    this.cachedFactory = removed.IconCompatParcelizer().write(factoryParams);
                }
                return this.cachedFactory;
            }
            catch (Throwable throwable) {
                // Any failure while building, even an unchecked one, is wrapped in
                // InternalException.
                throw new InternalException(throwable.getMessage(), throwable);
            }
        }
        catch (Throwable undeclared) {
            // factory() declares no checked exceptions, so the InternalException leaves undeclared
            // through sneakyThrow.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * True only when the KeyExtractable attribute is exactly 1. A missing attribute counts as 0,
     * and so does any other value, such as 2. Easing from storage() becomes
     * IllegalArgumentException here, unlike extractKey, which maps it to InternalException.
     */
    private boolean checkExtractable() throws InternalException, LostCredentialsException, UnsupportedDeviceException {
        try {
            int value;
            Integer extractable = (Integer)setVerticalBias.RemoteActionCompatParcelizer(this.storage().read(this.params), "KeyExtractable");
            if (extractable == null) {
                value = 0;
                return value == 1;
            }
            value = extractable;
            return value == 1;
        }
        catch (HyperSpline$Cubic hyperSpline) {
            throw new InternalException(hyperSpline.getMessage());
        }
        catch (getPos e) {
            throw new InternalException(e.getMessage());
        }
        catch (eval e) {
            throw new UnsupportedDeviceException(e.getMessage());
        }
        catch (addPoint e) {
            throw new LostCredentialsException(e.getMessage());
        }
        catch (approxLength e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        catch (vel e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        catch (Easing easing) {
            throw new IllegalArgumentException(easing.getMessage(), easing);
        }
    }

    /**
     * Unlocks the stored key with the given password through the cached factory. LinearCurveFit is
     * turned into getPos, which callers report as InternalException.
     */
    private setWrapMode loadKey(char[] password) throws getPos {
        updatePreDraw keyFactory = this.factory();
        try {
            setWrapMode mode = setFirstVerticalBias.ComponentActivity(this.context, this.alias, keyFactory, password);
            return mode;
        }
        catch (LinearCurveFit linearCurveFit) {
            throw new getPos(linearCurveFit.getMessage());
        }
    }

    /**
     * Unlike the other readers, this looks up attributes by key id rather than by params. Lost
     * credentials give LostCredentialsException, and any other read failure gives
     * IllegalArgumentException naming the id.
     */
    final char[] getKeyAttribute(String name) throws LostCredentialsException {
        setTranslationX[] attributes;
        try {
            attributes = this.storage().read(BiometricFragment.write(this.getId()));
            this.getId();
            setVerticalBias.RemoteActionCompatParcelizer(attributes);
        }
        catch (addPoint e) {
            throw new LostCredentialsException("Unable to retrieve previous secure data");
        }
        catch (Throwable throwable) {
            StringBuilder stringBuilder = new StringBuilder("Unable to read key item with id: ");
            stringBuilder.append(this.getId());
            throw new IllegalArgumentException(stringBuilder.toString(), throwable);
        }
        char[] value;
        if (name.equals("KeyExpiryDate")) {
            Long expiryDate = (Long)setVerticalBias.RemoteActionCompatParcelizer(attributes, "KeyExpiryDate");
            // A missing date is reported as the characters "-1". Otherwise the long value is
            // converted to characters by SearchView$SearchAutoComplete.
            if (expiryDate == null) {
                value = new char[]{'-', '1'};
            } else {
                value = SearchView$SearchAutoComplete.ComponentActivity(expiryDate.longValue());
            }
        } else if (name.equals("KeyCreationDate")) {
            Long creationDate = (Long)setVerticalBias.RemoteActionCompatParcelizer(attributes, "KeyCreationDate");
            if (creationDate == null) {
                value = new char[]{'-', '1'};
            } else {
                value = SearchView$SearchAutoComplete.ComponentActivity(creationDate.longValue());
            }
        } else if (name.equals("KeyLabel")) {
            value = (char[])setVerticalBias.RemoteActionCompatParcelizer(attributes, "KeyLabel");
            // an empty label falls back to the key id
            if (SearchView$SearchAutoComplete.ComponentActivity(value)) {
                value = this.getId().toString().toCharArray();
            }
        } else if (name.equals("KeyUsage")) {
            value = (char[])setVerticalBias.RemoteActionCompatParcelizer(attributes, "KeyUsage");
            // An empty or missing usage defaults to the encrypt usage constant.
            if (SearchView$SearchAutoComplete.ComponentActivity(value)) {
                value = SDKConstants.KEY_PROPERTY_USAGE_ENCRYPT;
            }
        } else {
            // getProperty filters names before calling here, so this branch is reached only by
            // direct callers with other names.
            StringBuilder stringBuilder = new StringBuilder("Key Attribute ");
            stringBuilder.append(name);
            stringBuilder.append(" is not supported");
            throw new IllegalArgumentException(stringBuilder.toString());
        }
        LOG.isDebugEnabled();
        return value;
    }

    @Override
    public String getAlgorithm() {
        try {
            char[] algorithm;
            try {
                algorithm = (char[])setVerticalBias.RemoteActionCompatParcelizer(this.storage().read(this.params), "KeyAlgorithm");
                if (algorithm == null) {
                    throw new UnsupportedOperationException();
                }
                return String.valueOf(algorithm);
            }
            catch (HyperSpline$Cubic hyperSpline$Cubic) {
                throw new InternalException(hyperSpline$Cubic.getMessage());
            }
            catch (getPos e) {
                throw new InternalException(e.getMessage());
            }
            catch (eval e) {
                throw new UnsupportedDeviceException(e.getMessage());
            }
            catch (addPoint e) {
                throw new LostCredentialsException(e.getMessage());
            }
            catch (approxLength e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
            catch (vel e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
            catch (Easing easing) {
                throw new IllegalArgumentException(easing.getMessage(), easing);
            }
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public OTPGenerator getDefaultOTPGenerator() {
        try {
            synchronized (LOCK) {
                try {
                    String otpAlgorithm = new String((char[])setVerticalBias.RemoteActionCompatParcelizer(this.storage().read(this.params), "KeyOTPAlgo"));
                    if (otpAlgorithm.equals("hotp")) {
                        return new setOnInflateListener(this.context, this.alias, this.params, this.factory());
                    }
                    if (otpAlgorithm.equals("totp")) {
                        return new isLayoutRtl(this.context, this.alias, this.params, this.factory());
                    }
                    if (otpAlgorithm.equals("ocra")) {
                        ViewStubCompat$OnInflateListener ocraGenerator = new ViewStubCompat$OnInflateListener(this.context, this.alias, this.params, this.factory());
                        return ocraGenerator;
                    }
                }
                catch (HyperSpline$Cubic hyperSpline$Cubic) {
                    StringBuilder stringBuilder = new StringBuilder("No key found with id: ");
                    stringBuilder.append(this.keyId.getId());
                    throw new IllegalArgumentException(stringBuilder.toString(), hyperSpline$Cubic);
                }
                catch (Throwable throwable) {
                    StringBuilder stringBuilder = new StringBuilder("Unable to retrieve default OTP generator");
                    stringBuilder.append(throwable.getMessage());
                    throw new InternalException(stringBuilder.toString(), throwable);
                }
                // Reached only when the attribute is present but names none of the three
                // algorithms, for example "HOTP" in upper case.
                StringBuilder stringBuilder = new StringBuilder("Key ");
                stringBuilder.append(this.keyId);
                stringBuilder.append(" is not a valid OTP key");
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(stringBuilder.toString());
                throw illegalArgumentException;
            }
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public byte[] getEncoded() throws InternalException, LostCredentialsException, UnsupportedDeviceException {
        try {
            byte[] encoded = this.extractKey(null);
            return encoded;
        }
        catch (AuthenticationException | CurveFit | getSlope | PasswordRequiredException | PasswordExpiredException e) {
            throw new InternalException(e.getMessage());
        }
    }

    @Override
    public byte[] getEncoded(char[] password) throws AuthenticationException, FingerprintAuthenticationRequiredException, FingerprintNotEnrolledException, InternalException, LostCredentialsException, PasswordRequiredException, UnsupportedDeviceException {
        try {
            byte[] encoded = this.extractKey(password);
            return encoded;
        }
        catch (CurveFit curveFit) {
            throw new FingerprintAuthenticationRequiredException(curveFit.getMessage());
        }
        catch (getSlope e) {
            throw new FingerprintNotEnrolledException(e.getMessage());
        }
    }

    @Override
    public String getFormat() throws InternalException, LostCredentialsException, UnsupportedDeviceException {
        if (this.isExtractable()) return "jwk";
        throw new UnsupportedOperationException("Key is not extractable");
    }

    @Override
    public KeyId getId() {
        return this.keyId;
    }

    @Override
    public OTPGenerator getOTPGenerator(String name) throws NotImplementedException {
        throw new NotImplementedException();
    }

    @Override
    public String[] getOTPGeneratorNames() throws NotImplementedException {
        throw new NotImplementedException();
    }

    @Override
    public char[] getProperty(String name) throws LostCredentialsException {
        boolean debugEnabled = LOG.isDebugEnabled();
        if (debugEnabled) {
            this.getId();
        }
        // Only these four names pass the validation below. getKeyAttribute handles exactly this
        // set.
        List<CharSequence> supportedProperties = new Vector<>(4);
        supportedProperties.add("KeyCreationDate");
        supportedProperties.add("KeyExpiryDate");
        supportedProperties.add("KeyLabel");
        supportedProperties.add("KeyUsage");
        // validate the key id and the requested property name
        try {
            // The first call checks the key id against the store, and the second checks that name
            // is in the supported list. Either failure becomes IllegalArgumentException before
            // storage is read.
            cancelAuthentication.read(this.store, this.getId());
            cancelAuthentication.RemoteActionCompatParcelizer(this.store, name, supportedProperties);
        }
        catch (ToolbarWidgetWrapper toolbarWidgetWrapper) {
            throw new IllegalArgumentException(toolbarWidgetWrapper.getMessage(), toolbarWidgetWrapper);
        }
        catch (Toolbar$SavedState toolbar$SavedState) {
            throw new IllegalArgumentException(toolbar$SavedState.getMessage(), toolbar$SavedState);
        }
        char[] value;
        // The read runs under the shared static LOCK, so it never overlaps with another instance's
        // property read or OTP generator creation.
        synchronized (LOCK) {
            value = this.getKeyAttribute(name);
        }
        return value;
    }

    @Override
    public ProtectionPolicy getProtectionPolicy() throws InternalException {
        try {
            // The policy is built from the container alias and the cached factory. A getPos
            // failure becomes InternalException.
            ProtectionPolicy protectionPolicy = BiometricFragment.write(this.context, this.alias, this.factory());
            return protectionPolicy;
        }
        catch (getPos e) {
            throw new InternalException(e.getMessage(), e);
        }
    }

    @Override
    public boolean isExtractable() throws InternalException, LostCredentialsException, UnsupportedDeviceException {
        return this.checkExtractable();
    }

    /**
     * The container is reopened by alias on every call and not cached. Every listed library
     * failure is collapsed into Easing, which each caller maps to its own public exception.
     */
    CircularIntArray storage() {
        try {
            try {
                CircularIntArray circularIntArray = removeFromStart.read(this.context, this.alias);
                return circularIntArray;
            }
            catch (LinearCurveFit | approxLength | updatePostLayout | getTimePoints | HyperSpline$Cubic | getPos | HyperSpline | getSlope | CurveFit e) {
                throw new Easing(e.getMessage());
            }
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast is unchecked, so the original throwable is rethrown
        // unchanged. The RuntimeException return type is never produced; it lets callers write
        // throw sneakyThrow(...) so no return statement is needed after it.
        throw (T) thrown;
    }
}
