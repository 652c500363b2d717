package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.otp.AsyncOTPGenerator;

import java.util.Set;

/**
 * Base of the challenge-response generator (OCRA): the key it reads its suites from, opening it
 * with the user's password for each response, and saving the counter back.
 */
public abstract class AbstractOtpGenerator implements AsyncOTPGenerator {
    /** 10^digits, for responses of 0 to 9 digits. */
    protected static final int[] DIGITS_POWER = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};

    protected Context context;
    protected String keyId;
    protected OtpKeySource keySource;

    protected AbstractOtpGenerator() {
    }

    protected AbstractOtpGenerator(Context context, String keyId, OtpKeySource keySource) {
        this.context = context;
        this.keyId = keyId;
        this.keySource = keySource;
    }

    /** Applies the key's attributes to the generator's parameters. */
    public abstract void loadParameters(Attribute[] properties) throws InvalidParameterException;

    protected Attribute[] getInitialProperties() {
        return keySource.getAttributes();
    }

    protected Set<String> parseModes(char[] modes) {
        return OcraUtils.parseModes(modes);
    }

    protected long getTimeOffsetSeconds() {
        return keySource.getTimeOffset();
    }

    /** The password as the key is opened with it. */
    protected char[] preparePassword(char[] password) {
        return password;
    }

    protected CredentialsSource loadKey(char[] password) throws Exception {
        return keySource.open(password);
    }

    protected void saveProperties(CredentialsSource key, Attribute[] properties) throws Exception {
        key.setAttributes(properties);
        keySource.save(key);
    }
}
