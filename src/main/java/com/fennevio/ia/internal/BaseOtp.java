package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.otp.SyncOTPGenerator;

import java.util.Arrays;
import java.util.Set;

/**
 * Base of the event and time based generators (HOTP, TOTP): the key they read their settings
 * from, and opening it with the user's password for each code.
 */
public abstract class BaseOtp implements SyncOTPGenerator {
    /** 10^digits, for codes of 0 to 8 digits. */
    protected static final int[] POWERS_OF_TEN = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};

    protected final Context context;
    /** The key's alias in the store. */
    protected final String storageName;
    /** Where the key lives. */
    protected final OtpKeySource keySource;

    protected BaseOtp(Context context, String storageName, OtpKeySource keySource) {
        this.context = context;
        this.storageName = storageName;
        this.keySource = keySource;
    }

    /** Applies the key's attributes to the generator's parameters. */
    public abstract void applyAttributes(Attribute[] attributes);

    protected Attribute[] getConfiguration() {
        return keySource.getAttributes();
    }

    protected Set<String> parseModes(char[] modes) {
        return OcraUtils.parseModes(modes);
    }

    /** Seconds to add to the device clock. */
    protected long getTimeOffset() {
        return keySource.getTimeOffset();
    }

    protected OtpState createState(char[] password) {
        return new OtpState(password);
    }

    protected CredentialsSource loadCredentials(OtpState state) throws Exception {
        return keySource.open(state.password);
    }

    /** The password a code is asked with, held until the code is made. */
    protected static final class OtpState {
        private final char[] password;

        OtpState(char[] password) {
            this.password = password == null ? null : password.clone();
        }

        public void clearState() {
            if (password != null) {
                Arrays.fill(password, (char) 0);
            }
        }
    }

    /** Writes a key's changed attributes back to where it lives. */
    protected static final class CredentialStorage {
        private CredentialStorage() {
        }

        static Transaction beginTransaction(String storageName, OtpKeySource keySource) {
            return new Transaction(keySource);
        }
    }

    protected static final class Transaction {
        private final OtpKeySource keySource;

        Transaction(OtpKeySource keySource) {
            this.keySource = keySource;
        }

        public void commit(CredentialsSource credentials) throws Exception {
            keySource.save(credentials);
        }
    }
}
