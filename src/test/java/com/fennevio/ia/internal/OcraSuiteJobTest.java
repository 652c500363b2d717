package com.fennevio.ia.internal;

import static com.fennevio.ia.internal.ServiceFixtures.SEED32;
import static com.fennevio.ia.internal.ServiceFixtures.SEED64;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidChallengeException;
import com.fennevio.ia.service.manager.SDKConstants;
import com.fennevio.ia.service.otp.AsyncOTPGenerator;
import com.fennevio.ia.service.otp.parameters.InputOCRAParameters;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The container's OCRA keys answer RFC 6287's vectors for the suites the generator parses. */
@RunWith(RobolectricTestRunner.class)
public class OcraSuiteJobTest {
    private static final char[] PASSWORD = PasswordPolicyJobTest.FIRST;
    /** T = 0x132d0b6 minutes, the RFC's time, in milliseconds. */
    private static final long RFC_TIME = 0x132d0b6L * 60000;

    @Before
    public void newProcess() throws Exception {
        PasswordPolicyJobTest.freshStores();
    }

    /** The generator of a registered service's OCRA key of the usage, as the service screen gets it. */
    private static AsyncOTPGenerator generator(char[] usage, String suite, String seed, Object... attributes) throws Exception {
        ContainerImpl container = ServiceFixtures.registered(Map.of("ocra", List.of(ServiceFixtures.ocra(usage, suite, seed, attributes))));
        return (AsyncOTPGenerator) container.findKeys(new Parameter[]{new Parameter("KeyUsage", usage)})[0]
                .getDefaultOTPGenerator();
    }

    private static String text(char[] code) {
        return new String(code);
    }

    @Test
    public void challengeResponseWithCounterAndPinFollowsTheStoredCounter() throws Exception {
        AsyncOTPGenerator ocra = generator(SDKConstants.KEY_PROPERTY_USAGE_AUTH, "OCRA-1:HOTP-SHA256-8:C-QN08-PSHA1", SEED32);
        InputOCRAParameters pin = new InputOCRAParameters("7110eda4d09e062aa5e4a390b0a572ac0d2c0220", null);

        assertEquals("65347737", text(ocra.computeResponse(PASSWORD.clone(), "12345678".toCharArray(), pin)));
        assertEquals("86775851", text(ocra.computeResponse(PASSWORD.clone(), "12345678".toCharArray(), pin)));
    }

    @Test
    public void timeBasedChallengeResponse() throws Exception {
        AsyncOTPGenerator ocra = generator(SDKConstants.KEY_PROPERTY_USAGE_AUTH, "OCRA-1:HOTP-SHA512-8:QN08-T1M", SEED64,
                "ClockSecs", RFC_TIME);

        assertEquals("95209754", text(ocra.computeResponse(PASSWORD.clone(), "00000000".toCharArray(), new InputOCRAParameters())));
    }

    @Test
    public void mutualChallengeResponseOrdersTheTwoChallenges() throws Exception {
        AsyncOTPGenerator ocra = generator(SDKConstants.KEY_PROPERTY_USAGE_AUTH, "OCRA-1:HOTP-SHA256-8:QA08", SEED32);

        assertEquals("28247970", text(ocra.computeServerResponse(PASSWORD.clone(), "CLI22220".toCharArray(),
                "SRV11110".toCharArray(), new InputOCRAParameters())));
        assertEquals("15510767", text(ocra.computeClientResponse(PASSWORD.clone(), "CLI22220".toCharArray(),
                "SRV11110".toCharArray(), new InputOCRAParameters())));
    }

    @Test
    public void signatureOfAPlainAndATimedSuite() throws Exception {
        AsyncOTPGenerator plain = generator(SDKConstants.KEY_PROPERTY_USAGE_SIGN, "OCRA-1:HOTP-SHA256-8:QA08", SEED32);
        assertEquals("53095496", text(plain.computeSignature(PASSWORD.clone(), "SIG10000".toCharArray(), null,
                new InputOCRAParameters())));

        AsyncOTPGenerator timed = generator(SDKConstants.KEY_PROPERTY_USAGE_SIGN, "OCRA-1:HOTP-SHA512-8:QA10-T1M", SEED64,
                "ClockSecs", RFC_TIME);
        assertEquals("77537423", text(timed.computeSignature(PASSWORD.clone(),
                timed.formatSignatureChallenge(new char[][]{"SIG1".toCharArray(), "000000".toCharArray()}), null,
                new InputOCRAParameters())));
    }

    @Test
    public void challengeOfTheWrongFormatOrLengthIsRefused() throws Exception {
        AsyncOTPGenerator ocra = generator(SDKConstants.KEY_PROPERTY_USAGE_AUTH, "OCRA-1:HOTP-SHA1-6:QN08", ServiceFixtures.SEED20);

        assertEquals("BAD_FORMAT", assertThrows(InvalidChallengeException.class,
                () -> ocra.formatSignatureChallenge(new char[][]{"12AB".toCharArray()})).getMessage());
        assertEquals("TOO_LONG", assertThrows(InvalidChallengeException.class,
                () -> ocra.formatSignatureChallenge(new char[][]{"12345".toCharArray(), "67890".toCharArray()})).getMessage());
        assertThrows(InternalException.class,
                () -> ocra.computeResponse(PASSWORD.clone(), "123456789".toCharArray(), new InputOCRAParameters()));
    }
}
