/*
 * Generates time-based one-time passwords on top of the HOTP base class. The constructor reads the
 * configuration attributes into a TOTPParameters object. getOTP then loads the secret key, counts
 * time steps from the start time and HMACs that counter. The inherited write turns the resulting
 * hash into code characters. Failures from the key source are mapped to service exceptions, and
 * the key bytes, the HMAC message and the hash are zeroed after use.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.otp.parameters.AlgorithmParameters;
import com.fennevio.ia.service.otp.parameters.TOTPParameters;

import java.util.Arrays;
import java.util.Date;

public class TotpAlgorithm extends HotpAlgorithm {
    /**
     * Created on the first applyAttributes call with HmacSHA1 as the default MAC. Later calls
     * update this same object and replace only the values that their attributes name.
     */
    private TOTPParameters totpParameters;

    @Override
    public final void applyAttributes(Attribute[] attributes) {
        boolean missing = this.totpParameters == null;
        if (missing) {
            this.totpParameters = new TOTPParameters();
            this.totpParameters.setMACAlgo("HmacSHA1");
        }
        if (attributes != null) {
            for (int i = 0; i < attributes.length; ++i) {
                Attribute attribute = attributes[i];
                // Names are matched ignoring case, and each attribute that matches sets one value.
                // If a name appears twice in the array, the later value wins. Numeric values
                // arrive as Long and are narrowed to int where the setter takes an int.
                if (attribute.name.equalsIgnoreCase("StandardVersion")) {
                    int version = ((Long)Attributes.valueOf(attribute)).intValue();
                    this.totpParameters.setStandardVersion(version);
                    continue;
                }
                if (attribute.name.equalsIgnoreCase("ClockSecs")) {
                    long clock = (Long)Attributes.valueOf(attribute);
                    this.totpParameters.setClock(clock);
                    continue;
                }
                if (attribute.name.equalsIgnoreCase("CodeDigits")) {
                    int digits = ((Long)Attributes.valueOf(attribute)).intValue();
                    this.totpParameters.setCodeDigits(digits);
                    continue;
                }
                if (attribute.name.equalsIgnoreCase("AddCheckSum")) {
                    // The flag arrives as characters. Boolean.valueOf gives true only for the text
                    // true in any letter case, and gives false for anything else.
                    String value = String.valueOf((char[])Attributes.valueOf(attribute));
                    Boolean useChecksum = Boolean.valueOf(value);
                    this.totpParameters.setUseChecksum(useChecksum);
                    continue;
                }
                // Only this exact spelling of the name is matched, ignoring case.
                if (attribute.name.equalsIgnoreCase("TrucationOffset")) {
                    int offset = ((Long)Attributes.valueOf(attribute)).intValue();
                    this.totpParameters.setTruncationOffset(offset);
                    continue;
                }
                if (attribute.name.equalsIgnoreCase("TimeStepX")) {
                    long timeStep = (Long)Attributes.valueOf(attribute);
                    this.totpParameters.setTimeStep(timeStep);
                    continue;
                }
                if (attribute.name.equalsIgnoreCase("StartTimeT0")) {
                    long startTime = (Long)Attributes.valueOf(attribute);
                    this.totpParameters.setStartTime(startTime);
                    continue;
                }
                if (attribute.name.equalsIgnoreCase("MACAlgo")) {
                    String macAlgo = String.valueOf((char[])Attributes.valueOf(attribute));
                    this.totpParameters.setMACAlgo(macAlgo);
                    continue;
                }
                // Any name that none of the checks above recognised is skipped. The modes value is
                // turned into a set by parseModes.
                if (!attribute.name.equalsIgnoreCase("OTPAuthenticationModes")) continue;
                char[] modesValue = (char[])Attributes.valueOf(attribute);
                java.util.Set<String> modes = this.parseModes(modesValue);
                this.totpParameters.setModes(modes);
            }
        }
    }

    @Override
    public char[] getOTP(char[] password) throws AuthenticationException, FingerprintAuthenticationRequiredException, InternalException, PasswordExpiredException, PasswordRequiredException {
        // These are declared outside the try so that the finally block can clear whatever was
        // obtained, even when a later step fails.
        CredentialsSource key = null;
        byte[] keyBytes = null;
        OtpState keyStore = null;
        try {
            keyStore = this.createState(password);
            key = this.loadCredentials(keyStore);
            byte[] encoded = null;
            // If no key or no secret was loaded, encoded stays null.
            if (key != null && key.secretKey != null) {
                encoded = key.secretKey.getEncoded();
            }
            keyBytes = encoded;
            // The parameters are read on every call, so values set by a later applyAttributes call
            // take effect on the next code.
            long startTime = this.totpParameters.getStartTime();
            long clock = this.totpParameters.getClock();
            long timeStep = this.totpParameters.getTimeStep();
            int codeDigits = this.totpParameters.getCodeDigits();
            int truncationOffset = this.totpParameters.getTruncationOffset();
            boolean checksumUsed = this.totpParameters.isChecksumUsed();
            String macAlgo = this.totpParameters.getMACAlgo();
            return this.computeOtp(encoded, startTime, clock, timeStep, codeDigits, truncationOffset, checksumUsed, macAlgo);
        }
        catch (OtpKeySource.KeyAuthenticationException failure) {
            throw new AuthenticationException(failure.getMessage(), failure.reason);
        }
        catch (OtpKeySource.ExpiredPasswordException failure) {
            throw new PasswordExpiredException(failure.getMessage(), new Date(failure.expiryTime).getTime());
        }
        catch (OtpKeySource.InternalFailureException failure) {
            throw new InternalException(failure.getMessage());
        }
        catch (OtpKeySource.UserAuthRequiredException failure) {
            throw new FingerprintAuthenticationRequiredException(failure.getMessage());
        }
        catch (OtpKeySource.MissingPasswordException failure) {
            throw new PasswordRequiredException(failure.getMessage());
        }
        catch (Exception exception) {
            throw new InternalException(exception.getMessage());
        }
        finally {
            // wipe key material and release the key store and key
            if (keyBytes != null) {
                Arrays.fill(keyBytes, (byte)0);
            }
            if (keyStore != null) {
                keyStore.clearState();
            }
            if (key != null) {
                key.clearSecret();
            }
        }
    }

    @Override
    public String getVersion() {
        return "v1";
    }

    @Override
    public String getStandardVersion() {
        return "RFC6238";
    }

    @Override
    public String getName() {
        return "TOTP";
    }

    @Override
    public AlgorithmParameters getAlgorithmParameters() {
        return this.totpParameters;
    }

    private char[] computeOtp(byte[] key, long startTime, long clock, long timeStep, int codeDigits, int truncationOffset, boolean checksumUsed, String macAlgo) {
        // A positive clock from the parameters replaces the device time, both in Unix seconds. A
        // clock of zero or less uses the current time.
        long now = clock > 0L ? clock : System.currentTimeMillis() / 1000L;
        // Counts whole time steps since startTime, after adding the inherited time offset. For
        // example, now 59, offset 0, start 0 and step 30 give counter 1. A timeStep of 0 throws
        // ArithmeticException, which getOTP reports as InternalException.
        long counter = (now + this.getTimeOffset() - startTime) / timeStep;
        // counter as 16 hex digits, left padded with zeros
        String counterHex = String.format("%H", counter);
        // For example, counter 1 formats as 1 and is padded to fifteen zeros followed by 1.
        while (counterHex.length() < 16) {
            counterHex = "0" + counterHex;
        }
        // The padded 16-character hex string is converted by hexToBytes into the HMAC message.
        byte[] message = OcraUtils.hexToBytes(counterHex);
        byte[] hash = null;
        try {
            hash = OcraUtils.hmac(macAlgo, key, message);
        }
        catch (Exception exception) {
            // Any HMAC failure is rethrown unchecked with its cause attached.
            throw new IllegalStateException(exception.getMessage(), exception);
        }
        finally {
            // The message is zeroed whether or not the HMAC succeeds.
            Arrays.fill(message, (byte)0);
        }
        // The digit count, truncation offset and checksum flag are passed to the inherited write,
        // which produces the code characters.
        char[] otp = this.write(hash, codeDigits, truncationOffset, checksumUsed);
        Arrays.fill(hash, (byte)0);
        return otp;
    }

    public TotpAlgorithm(Context context, String alias, OtpKeySource keySource) {
        super(context, alias, keySource);
        // Runs after the base constructor. Because applyAttributes always creates the parameters,
        // getAlgorithmParameters is non-null once constructed.
        this.applyAttributes(this.getConfiguration());
    }

    static {
        // Registers the class with ClassRegistry when the class is first initialised.
        ClassRegistry.register(TotpAlgorithm.class);
    }
}
