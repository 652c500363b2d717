package com.fennevio.ia.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.otp.parameters.InputOCRAParameters;

import java.nio.charset.StandardCharsets;

import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/** Known vectors of RFC 4226 (HOTP), RFC 6238 (TOTP) and RFC 6287 (OCRA) through the app's generators. */
public class OtpGeneratorTest {

    /** A key as the secure store hands it to a generator; the password "1234" opens it. */
    private static final class StoredOtpKey implements OtpKeySource {
        Attribute[] attributes;
        final byte[] secret;

        StoredOtpKey(String secret, Attribute... attributes) {
            this.secret = secret.getBytes(StandardCharsets.US_ASCII);
            this.attributes = attributes;
        }

        @Override
        public Attribute[] getAttributes() {
            return attributes;
        }

        @Override
        public CredentialsSource open(char[] password) throws Exception {
            if (!"1234".equals(new String(password))) {
                throw new KeyAuthenticationException("wrong password", 2);
            }
            return new CredentialsSource(new SecretKeySpec(secret, "RAW"), attributes);
        }

        @Override
        public void save(CredentialsSource credentials) {
            attributes = credentials.getAttributes();
        }

        @Override
        public long getTimeOffset() {
            return 0;
        }
    }

    @Test
    public void hotpCodesFollowTheStoredCounter() throws Exception {
        // TrucationOffset -1: dynamic truncation, as the RFC's vectors use
        StoredOtpKey key = new StoredOtpKey("12345678901234567890", Attributes.create("Counter", 0L),
                Attributes.create("CodeDigits", 6L), Attributes.create("TrucationOffset", -1L));
        HotpAlgorithm hotp = new HotpAlgorithm(null, "service", key);

        assertEquals("755224", new String(hotp.getOTP("1234".toCharArray())));
        assertEquals("287082", new String(hotp.getOTP("1234".toCharArray())));
        assertEquals("359152", new String(hotp.getOTP("1234".toCharArray())));
    }

    @Test
    public void wrongPasswordReportsTheTriesLeft() {
        StoredOtpKey key = new StoredOtpKey("12345678901234567890",
                Attributes.create("Counter", 0L), Attributes.create("CodeDigits", 6L));
        HotpAlgorithm hotp = new HotpAlgorithm(null, "service", key);

        AuthenticationException e = assertThrows(AuthenticationException.class, () -> hotp.getOTP("0000".toCharArray()));
        assertEquals(2, e.getRemainingTries());
    }

    @Test
    public void totpCodeAtAFixedClock() throws Exception {
        StoredOtpKey key = new StoredOtpKey("12345678901234567890123456789012",
                Attributes.create("ClockSecs", 59L), Attributes.create("TimeStepX", 30L),
                Attributes.create("StartTimeT0", 0L), Attributes.create("CodeDigits", 8L), Attributes.create("TrucationOffset", -1L),
                Attributes.create("MACAlgo", "HmacSHA256".toCharArray()));
        TotpAlgorithm totp = new TotpAlgorithm(null, "service", key);

        assertEquals("46119246", new String(totp.getOTP("1234".toCharArray())));
    }

    @Test
    public void ocraAnswersANumericChallenge() throws Exception {
        StoredOtpKey key = new StoredOtpKey("12345678901234567890",
                Attributes.create("OCRASuiteServer", "OCRA-1:HOTP-SHA1-6:QN08".toCharArray()));
        OcraGenerator ocra = new OcraGenerator(null, "service", key);

        char[] response = ocra.computeResponse("1234".toCharArray(), "00000000".toCharArray(), new InputOCRAParameters());
        assertEquals("237653", new String(response));
    }
}
