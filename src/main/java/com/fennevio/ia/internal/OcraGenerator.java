/*
 * Derives OCRA one-time codes, challenge-response answers and signatures (getStandardVersion
 * reports RFC6287) from a stored secret key. loadParameters, run by the keyed constructor, parses
 * the client and server suite strings into OCRASuite objects and copies counter, clock and mode
 * attributes into one shared OCRAParameters. Each compute method picks a suite, joins its
 * challenges into one question and hands it to computeOcra. computeOcra loads the key through
 * loadKey, builds the HMAC input from suite, counter, question, PIN hash and time step, truncates
 * the MAC to decimal digits and stores the next counter. getChallenge and formatSignatureChallenge
 * produce and check challenges in the suite's format.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException;
import com.fennevio.ia.service.exception.FingerprintNotEnrolledException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidChallengeException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.LostCredentialsException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;
import com.fennevio.ia.service.otp.parameters.AlgorithmParameters;
import com.fennevio.ia.service.otp.parameters.InputAlgorithmParameters;
import com.fennevio.ia.service.otp.parameters.InputOCRAParameters;
import com.fennevio.ia.service.otp.parameters.OCRAParameters;
import com.fennevio.ia.service.otp.parameters.OCRASuite;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Date;
import java.util.StringTokenizer;

public class OcraGenerator extends AbstractOtpGenerator {
    /**
     * Both suites are null until loadParameters sees their attributes. Every method falls back
     * from one to the other, and with neither set the first getter call on the suite throws
     * NullPointerException.
     */
    private OCRASuite clientSuite;
    private OCRASuite serverSuite;
    /**
     * Created on the first loadParameters call and reused afterwards; computeOcra reads its clock
     * and writes back the counter it loaded.
     */
    private OCRAParameters ocraParameters;

    /**
     * The suite string must have at least three ':'-separated fields: name, crypto function and
     * data input. Fewer fields throw ArrayIndexOutOfBoundsException here. A SuiteFormatException
     * is rethrown as InvalidParameterException.
     */
    private static OCRASuite parseSuite(String ocraSuiteString) throws InvalidParameterException {
        // Stays empty unless a Q token is parsed; pinHashAlgo stays null unless a P token names
        // sha1, sha256 or sha512.
        String challengeFormat = "";
        String pinHashAlgo = null;
        if (ocraSuiteString == null || ocraSuiteString.equals("")) {
            throw new InvalidParameterException(new Parameter("ocraSuiteString", (char[]) null), "OCRA suite string was not provided");
        }
        OCRASuite.Builder builder = new OCRASuite.Builder();
        builder.ocraSuiteString(ocraSuiteString);
        // The second field is the crypto function. For example, "OCRA-1:HOTP-SHA1-6:QN08" gives
        // "HOTP-SHA1-6", whose text after the last '-' yields 6 digits.
        String cryptoFunction = ocraSuiteString.split(":")[1];
        try {
            // The digit count is the text after the last '-'. Only 0 or 4 to 10 are accepted;
            // other values are rejected. Non-numeric text throws
            // NumberFormatException, which is not caught here.
            int codeDigits = Integer.decode(cryptoFunction.substring(cryptoFunction.lastIndexOf("-") + 1)).intValue();
            // Values 1 to 3 and anything above 10 fall into the else branch and are reported as
            // SuiteFormatException.
            if (codeDigits == 0 || (codeDigits >= 4 && codeDigits <= 10)) {
                builder.cryptoFunction(cryptoFunction);
                builder.codeDigits(codeDigits);
            } else {
                throw new SuiteFormatException("OCRA Suite asked troncation should be between 4 and 10");
            }
        } catch (SuiteFormatException e) {
            throw new InvalidParameterException(new Parameter("ocraSuiteString", ocraSuiteString.toCharArray()), e.getMessage());
        }
        boolean hasCounter = false;
        // The third field is the data input, such as "C-QN08-PSHA1-T1M"; further ':'-separated
        // fields are not read.
        String dataInput = ocraSuiteString.split(":")[2];
        try {
            // Tokens are taken in the fixed order C, Q, P, S, T. Each branch advances only if
            // another token exists, so after the last token the same text is re-tested by the
            // later branches. No later check matches a Q token, so "QN08" alone ends with no PIN,
            // session or time step. A data input with no tokens makes nextToken throw
            // NoSuchElementException, which is not caught here.
            StringTokenizer tokenizer = new StringTokenizer(dataInput, "-");
            String token = tokenizer.nextToken();
            // Compared case-insensitively; a C token sets hasCounter and moves on to the next
            // token.
            if (token.toLowerCase().equals("c")) {
                if (tokenizer.hasMoreElements()) {
                    token = tokenizer.nextToken();
                }
                hasCounter = true;
            }
            builder.hasCounter(hasCounter);
            // The Q token is mandatory; a data input that lacks it after the optional C is
            // rejected below.
            if (token.toLowerCase().startsWith("q")) {
                if (token.toLowerCase().startsWith("q") || token.toLowerCase().indexOf("-q") >= 0) {
                    // The second character is the format and the rest is the decimal maximum
                    // length: "QN08" gives "n" and 8, and "QH40" gives "h" and 40. Length text
                    // that is empty or non-numeric throws NumberFormatException, which is not
                    // caught here.
                    challengeFormat = String.valueOf(token.toLowerCase().charAt(1));
                    if (token.substring(2, token.length()) != null) {
                        builder.maxChallengeLength(Integer.valueOf(token.substring(2, token.length())).intValue());
                    } else {
                        builder.maxChallengeLength(8);
                    }
                    if (tokenizer.hasMoreElements()) {
                        token = tokenizer.nextToken();
                    }
                } else {
                    challengeFormat = "n";
                    builder.maxChallengeLength(8);
                }
                builder.challengeFormat(challengeFormat);
                // The hash is matched by substring, so "PSHA256" selects sha256. A P token naming
                // none of the three still marks the PIN as required but leaves pinHashAlgo null,
                // and computeOcra then adds no PIN bytes.
                if (token.toLowerCase().startsWith("p") || token.toLowerCase().indexOf("-p") >= 0) {
                    if (token.toLowerCase().contains("sha1")) {
                        pinHashAlgo = "sha1";
                    } else if (token.toLowerCase().contains("sha256")) {
                        pinHashAlgo = "sha256";
                    } else if (token.toLowerCase().contains("sha512")) {
                        pinHashAlgo = "sha512";
                    }
                    if (tokenizer.hasMoreElements()) {
                        token = tokenizer.nextToken();
                    }
                    builder.isPinRequired(true);
                } else {
                    builder.isPinRequired(false);
                }
                builder.pinHashAlgo(pinHashAlgo);
                // Only the presence of S matters; any length written after it is ignored.
                if (token.toLowerCase().startsWith("s") || token.toLowerCase().indexOf("-s") >= 0) {
                    if (tokenizer.hasMoreElements()) {
                        token = tokenizer.nextToken();
                    }
                    builder.isSessionRequired(true);
                } else {
                    builder.isSessionRequired(false);
                }
                // Time step in milliseconds, 0 when the suite has no timestamp
                int timeStep = 0;
                // The unit test on the raw token is case-sensitive. "T30S" gives 30000 ms, "T1M"
                // gives 60000 ms and "T2H" gives 7200000 ms, while a token with no upper-case S, M
                // or H suffix falls through to the one-minute default. Seconds and minutes must be
                // 1 to 59, and hours 1 to 48.
                if (token.toLowerCase().startsWith("t") || token.toLowerCase().indexOf("-t") >= 0) {
                    String step = token.substring(1);
                    if (step.endsWith("S")) {
                        int seconds = Integer.valueOf(step.substring(0, step.length() - 1)).intValue();
                        if (seconds <= 0 || seconds > 59) {
                            throw new SuiteFormatException("timeStep should be between 0 and 60 seconds");
                        }
                        timeStep = seconds * 1000;
                    } else if (step.endsWith("M")) {
                        int minutes = Integer.valueOf(step.substring(0, step.length() - 1)).intValue();
                        if (minutes <= 0 || minutes > 59) {
                            throw new SuiteFormatException("timeStep should be between 0 and 60 minutes");
                        }
                        timeStep = minutes * 60000;
                    } else if (step.endsWith("H")) {
                        int hours = Integer.valueOf(step.substring(0, step.length() - 1)).intValue();
                        if (hours <= 0 || hours > 48) {
                            throw new SuiteFormatException("timeStep should be between 0 and 48 hour");
                        }
                        timeStep = hours * 3600000;
                    } else {
                        timeStep = 60000;
                    }
                }
                builder.timeStep(timeStep);
            } else {
                throw new SuiteFormatException("OCRA Suite should contained challenge question parameter");
            }
        } catch (SuiteFormatException e) {
            throw new InvalidParameterException(new Parameter("ocraSuiteString", ocraSuiteString.toCharArray()), e.getMessage());
        }
        return builder.build();
    }

    /**
     * Attribute names match case-insensitively, and unknown names are ignored; a null array leaves
     * earlier values in place. Numeric attributes must hold Long and suite and mode attributes
     * char[], otherwise the casts throw ClassCastException. A malformed suite string aborts the
     * loop with InvalidParameterException, keeping the attributes already applied.
     */
    @Override
    public final void loadParameters(Attribute[] properties) throws InvalidParameterException {
        if (this.ocraParameters == null) {
            this.ocraParameters = new OCRAParameters();
        }
        if (properties != null) {
            for (int i = 0; i < properties.length; i++) {
                Attribute property = properties[i];
                if (property.name.equalsIgnoreCase("StandardVersion")) {
                    this.ocraParameters.setStandardVersion(((Long) Attributes.valueOf(property)).intValue());
                } else if (property.name.equalsIgnoreCase("Counter")) {
                    this.ocraParameters.setCounter(((Long) Attributes.valueOf(property)).longValue());
                } else if (property.name.equalsIgnoreCase("OCRASuiteClient")) {
                    // The parsed suite is kept both in the field the compute methods read and in
                    // ocraParameters for getAlgorithmParameters.
                    this.clientSuite = parseSuite(String.valueOf((char[]) Attributes.valueOf(property)));
                    this.ocraParameters.setClientOcraSuite(this.clientSuite);
                } else if (property.name.equalsIgnoreCase("OCRASuiteServer")) {
                    this.serverSuite = parseSuite(String.valueOf((char[]) Attributes.valueOf(property)));
                    this.ocraParameters.setServerOcraSuite(this.serverSuite);
                } else if (property.name.equalsIgnoreCase("ClockSecs")) {
                    this.ocraParameters.setClock(((Long) Attributes.valueOf(property)).longValue());
                } else if (property.name.equalsIgnoreCase("OTPAuthenticationModes")) {
                    this.ocraParameters.setModes(parseModes((char[]) Attributes.valueOf(property)));
                }
            }
        }
    }

    /**
     * Uses the client suite, falling back to the server suite. The question is the server
     * challenge followed by the client challenge, so server "1234" and client "5678" give
     * "12345678". Only the client challenge is checked against the maximum length.
     */
    @Override
    public char[] computeClientResponse(char[] password, char[] clientChallenge, char[] serverChallenge, InputAlgorithmParameters parameters) throws AuthenticationException, FingerprintAuthenticationRequiredException, FingerprintNotEnrolledException, InternalException, InvalidParameterException, LostCredentialsException, PasswordExpiredException, PasswordRequiredException, UnsupportedDeviceException {
        char[] question;
        OCRASuite suite = this.clientSuite;
        if (suite == null) {
            suite = this.serverSuite;
        }
        // parameters must be an InputOCRAParameters, otherwise this cast throws
        // ClassCastException; a null reference fails later at getPin.
        InputOCRAParameters ocraInput = (InputOCRAParameters) parameters;
        int maxChallengeLength = suite.getMaxChallengeLength();
        // A null client challenge passes this length test and is then rejected by the null check
        // just inside.
        if (clientChallenge == null || clientChallenge.length <= maxChallengeLength) {
            if (clientChallenge == null || serverChallenge == null) {
                throw new InvalidParameterException(new Parameter("clientChallenge/serverChallenge", (char[]) null), "clientChallenge/serverChallenge is null");
            }
            question = new char[(serverChallenge.length + clientChallenge.length)];
            System.arraycopy(serverChallenge, 0, question, 0, serverChallenge.length);
            System.arraycopy(clientChallenge, 0, question, serverChallenge.length, clientChallenge.length);
            try {
                String pin = ocraInput.getPin();
                ocraInput.getSession();
                return computeOcra(suite, password, question, pin);
            } finally {
                // Zeroes the joined copy whether computeOcra returns or throws, unless
                // getKeyFramePosition.isEmptyValue reports it empty; the caller's arrays are left
                // as they are.
                if (!getKeyFramePosition.isEmptyValue((Object) question)) {
                    Arrays.fill(question, '\0');
                }
            }
        } else {
            throw new InternalException(new StringBuilder("Challenge not compliant, question should be equal or less than ").append(maxChallengeLength).append(" characters").toString());
        }
    }

    /**
     * Prefers the server suite and passes the caller's challenge straight to computeOcra without
     * copying or clearing it. A null challenge passes the length test, and String.valueOf then
     * throws NullPointerException inside computeOcra, which surfaces as InternalException.
     */
    @Override
    public char[] computeResponse(char[] password, char[] challenge, InputAlgorithmParameters parameters) throws AuthenticationException, FingerprintAuthenticationRequiredException, FingerprintNotEnrolledException, InternalException, InvalidParameterException, LostCredentialsException, PasswordExpiredException, PasswordRequiredException, UnsupportedDeviceException {
        InputOCRAParameters ocraInput = (InputOCRAParameters) parameters;
        OCRASuite suite = this.serverSuite;
        if (suite == null) {
            suite = this.clientSuite;
        }
        int maxChallengeLength = suite.getMaxChallengeLength();
        if (challenge == null || challenge.length <= maxChallengeLength) {
            String pin = ocraInput.getPin();
            ocraInput.getSession();
            return computeOcra(suite, password, challenge, pin);
        }
        throw new InternalException(new StringBuilder("Challenge not compliant, question should be equal or less than ").append(maxChallengeLength).append(" characters").toString());
    }

    /**
     * Mirrors computeClientResponse with the server suite preferred. The question is the client
     * challenge followed by the server challenge, and only the server challenge is checked against
     * the maximum length.
     */
    @Override
    public char[] computeServerResponse(char[] password, char[] clientChallenge, char[] serverChallenge, InputAlgorithmParameters parameters) throws AuthenticationException, FingerprintAuthenticationRequiredException, FingerprintNotEnrolledException, InternalException, InvalidParameterException, LostCredentialsException, PasswordExpiredException, PasswordRequiredException, UnsupportedDeviceException {
        char[] question;
        OCRASuite suite = this.serverSuite;
        if (suite == null) {
            suite = this.clientSuite;
        }
        InputOCRAParameters ocraInput = (InputOCRAParameters) parameters;
        int maxChallengeLength = suite.getMaxChallengeLength();
        if (serverChallenge == null || serverChallenge.length <= maxChallengeLength) {
            if (clientChallenge == null || serverChallenge == null) {
                throw new InvalidParameterException(new Parameter("clientChallenge/serverChallenge", (char[]) null), "clientChallenge/serverChallenge is null");
            }
            question = new char[(clientChallenge.length + serverChallenge.length)];
            System.arraycopy(clientChallenge, 0, question, 0, clientChallenge.length);
            System.arraycopy(serverChallenge, 0, question, clientChallenge.length, serverChallenge.length);
            try {
                String pin = ocraInput.getPin();
                ocraInput.getSession();
                return computeOcra(suite, password, question, pin);
            } finally {
                if (!getKeyFramePosition.isEmptyValue((Object) question)) {
                    Arrays.fill(question, '\0');
                }
            }
        } else {
            throw new InternalException(new StringBuilder("Challenge not compliant, question should be equal or less than ").append(maxChallengeLength).append(" characters").toString());
        }
    }

    /**
     * Prefers the server suite. With an additional challenge, the question is challenge followed
     * by additionalChallenge, and only the additional part is length-checked; without one, the
     * question is a copy of challenge with no length check. Copying in both cases lets the finally
     * block zero a private buffer instead of the caller's array. A null challenge throws
     * NullPointerException during the copy, before the try.
     */
    @Override
    public char[] computeSignature(char[] password, char[] challenge, char[] additionalChallenge, InputAlgorithmParameters parameters) throws AuthenticationException, FingerprintAuthenticationRequiredException, FingerprintNotEnrolledException, InternalException, InvalidParameterException, LostCredentialsException, PasswordExpiredException, PasswordRequiredException, UnsupportedDeviceException {
        char[] question;
        InputOCRAParameters ocraInput = (InputOCRAParameters) parameters;
        OCRASuite suite = this.serverSuite;
        if (suite == null) {
            suite = this.clientSuite;
        }
        int maxChallengeLength = suite.getMaxChallengeLength();
        if (additionalChallenge != null) {
            if (additionalChallenge == null || additionalChallenge.length <= maxChallengeLength) {
                question = new char[(challenge.length + additionalChallenge.length)];
                System.arraycopy(challenge, 0, question, 0, challenge.length);
                System.arraycopy(additionalChallenge, 0, question, challenge.length, additionalChallenge.length);
            } else {
                throw new InternalException(new StringBuilder("Challenge not compliant, question should be equal or less than ").append(maxChallengeLength).append(" characters").toString());
            }
        } else {
            question = new char[challenge.length];
            System.arraycopy(challenge, 0, question, 0, challenge.length);
        }
        try {
            String pin = ocraInput.getPin();
            ocraInput.getSession();
            return computeOcra(suite, password, question, pin);
        } finally {
            if (!getKeyFramePosition.isEmptyValue((Object) question)) {
                Arrays.fill(question, '\0');
            }
        }
    }

    /**
     * Three format and length pairs have dedicated OcraUtils formatters. Any other suite joins the
     * parts in order, treating null parts as empty, so {"12", null, "34"} gives "1234". The result
     * must fit maxChallengeLength, or TOO_LONG is thrown, and must match the pattern for its
     * format, with ValidationException turned into BAD_FORMAT.
     */
    @Override
    public char[] formatSignatureChallenge(char[][] parts) throws InvalidChallengeException {
        char[] challenge;
        OCRASuite suite = this.serverSuite;
        if (suite == null) {
            suite = this.clientSuite;
        }
        String challengeFormat = suite.getChallengeFormat();
        int maxChallengeLength = suite.getMaxChallengeLength();
        if (challengeFormat.equals("h") && maxChallengeLength == 40) {
            challenge = OcraUtils.formatHex40Challenge(parts);
        } else if (challengeFormat.equals("h") && maxChallengeLength == 64) {
            challenge = OcraUtils.formatHex64Challenge(parts);
        } else if (challengeFormat.equals("a") && maxChallengeLength == 32) {
            challenge = OcraUtils.formatAlpha32Challenge(parts);
        } else {
            StringBuilder sb = new StringBuilder("");
            for (char[] part : parts) {
                sb.append(part != null ? String.valueOf(part) : "");
            }
            challenge = sb.toString().toCharArray();
        }
        // For format "n" with a maximum of 8, "1234" passes this length test and the NUMERIC
        // pattern and is returned unchanged.
        if (challenge.length <= maxChallengeLength) {
            InputValidator validator = new InputValidator();
            try {
                String value = String.valueOf(challenge);
                if (challengeFormat.equals("a")) {
                    InputValidator.LOGGER.isDebugEnabled();
                    validator.validate(value, ValidationPatterns.ALPHANUMERIC, 0, maxChallengeLength, false);
                } else if (challengeFormat.equals("h")) {
                    InputValidator.LOGGER.isDebugEnabled();
                    validator.validate(value, ValidationPatterns.HEX, 0, maxChallengeLength, false);
                } else if (!challengeFormat.equals("n")) {
                    throw new InvalidChallengeException(InvalidChallengeException.ErrorCodeEnum.BAD_FORMAT);
                } else {
                    InputValidator.LOGGER.isDebugEnabled();
                    validator.validate(value, ValidationPatterns.NUMERIC, 0, maxChallengeLength, false);
                }
                return challenge;
            } catch (ValidationException ignored) {
                throw new InvalidChallengeException(InvalidChallengeException.ErrorCodeEnum.BAD_FORMAT);
            }
        } else {
            throw new InvalidChallengeException(InvalidChallengeException.ErrorCodeEnum.TOO_LONG);
        }
    }

    /**
     * Maps each OtpKeySource failure to its matching public exception. Any other exception,
     * including NullPointerException or NumberFormatException from the steps below, becomes
     * InternalException carrying the original message.
     */
    private char[] computeOcra(OCRASuite suite, char[] password, char[] challenge, String pin) throws AuthenticationException, FingerprintAuthenticationRequiredException, FingerprintNotEnrolledException, InternalException, InvalidParameterException, LostCredentialsException, PasswordExpiredException, PasswordRequiredException, UnsupportedDeviceException {
        byte[] keyBytes;
        String counterHex;
        int counterLength;
        String pinHash;
        int pinHashLength;
        String timeHex;
        int timeLength;
        String algorithm;
        try {
            long clock = this.ocraParameters.getClock();
            long counter = this.ocraParameters.getCounter();
            // keyBytes stays null when loadKey returns nothing or a key without a secret.
            CredentialsSource storedKey = loadKey(preparePassword(password));
            if (storedKey == null || storedKey.secretKey == null) {
                keyBytes = null;
            } else {
                keyBytes = storedKey.secretKey.getEncoded();
            }
            // With a counter, the value stored with the key takes precedence over ocraParameters
            // and is copied back into it, so getAlgorithmParameters shows the counter actually
            // used.
            if (suite.hasCounter()) {
                counterLength = 8;
                counter = ((Long) Attributes.getValue(storedKey.getAttributes(), "Counter")).longValue();
                this.ocraParameters.setCounter(counter);
                // %H prints the upper-case hex of Long.hashCode, which equals the counter's own
                // hex for values from 0 to 2^32-1. The loop left-pads to 16 digits, so 255 becomes
                // "00000000000000FF", which is 8 bytes.
                counterHex = String.format("%H", new Object[]{Long.valueOf(counter)});
                while (counterHex.length() < 16) {
                    counterHex = new StringBuilder().append("0").append(counterHex).toString();
                }
            } else {
                counterHex = "";
                counterLength = 0;
            }
            String question = String.valueOf(challenge);
            // Text in format "a" is hex-encoded byte by byte, "n" is converted from decimal to
            // hex, "h" is used as given, and any other format is treated like "a".
            if (suite.getChallengeFormat().equals("a")) {
                question = OcraUtils.bytesToHex(question.getBytes());
            } else {
                if (suite.getChallengeFormat().equals("n")) {
                    question = OcraUtils.decimalToHex(question);
                } else if (!suite.getChallengeFormat().equals("h")) {
                    question = OcraUtils.bytesToHex(question.getBytes());
                }
            }
            // Right-pads with '0' to 256 hex digits, filling the 128 bytes reserved for the
            // question in the message; "1A" becomes "1A" followed by 254 zeros.
            while (question.length() < 256) {
                question = new StringBuilder().append(question).append("0").toString();
            }
            // The PIN is taken as hex text and left-padded to the digest's hex length: 40, 64 or
            // 128 digits for 20, 32 or 64 bytes. A null PIN combined with a hash algorithm throws
            // NullPointerException at the length check.
            pinHash = pin;
            String pinHashAlgo = suite.getPinHashAlgo();
            if (pinHashAlgo != null) {
                if (suite.getPinHashAlgo().contains("sha1")) {
                    while (pinHash.length() < 40) {
                        pinHash = "0" + pinHash;
                    }
                    pinHashLength = 20;
                } else if (suite.getPinHashAlgo().contains("sha256")) {
                    while (pinHash.length() < 64) {
                        pinHash = "0" + pinHash;
                    }
                    pinHashLength = 32;
                } else if (suite.getPinHashAlgo().contains("sha512")) {
                    while (pinHash.length() < 128) {
                        pinHash = "0" + pinHash;
                    }
                    pinHashLength = 64;
                } else {
                    pinHashLength = 0;
                }
            } else {
                pinHashLength = 0;
            }
            // The time is the clock value when positive, otherwise the current time in
            // milliseconds, plus getTimeOffsetSeconds converted to milliseconds. It is then
            // divided by the step, so 120000 with a one-minute step gives 2, padded to
            // "0000000000000002".
            if (suite.getTimeStep() > 0) {
                long time = (clock <= 0 ? System.currentTimeMillis() : clock) + getTimeOffsetSeconds() * 1000L;
                timeLength = 8;
                timeHex = Long.toHexString(time / suite.getTimeStep());
                while (timeHex.length() < 16) {
                    timeHex = new StringBuilder().append("0").append(timeHex).toString();
                }
            } else {
                timeLength = 0;
                timeHex = null;
            }
            // Data input: suite, 0x00 separator, [counter], question (128 bytes), [PIN hash], [timestamp]
            byte[] message = new byte[(suite.toString().length() + counterLength + 128 + pinHashLength + timeLength + 1)];
            // The size counts the characters of suite.toString() while the copy uses its bytes, so
            // the two agree only for single-byte characters. For a 23-character suite with no
            // counter, PIN or time, the message is 23 + 1 + 128 = 152 bytes, and the question
            // starts at index 24.
            byte[] suiteBytes = suite.toString().getBytes();
            System.arraycopy(suiteBytes, 0, message, 0, suiteBytes.length);
            message[suiteBytes.length] = 0;
            if (counterLength > 0) {
                byte[] counterBytes = OcraUtils.hexToBytes(counterHex);
                System.arraycopy(counterBytes, 0, message, suite.toString().length() + 1, counterBytes.length);
            }
            byte[] questionBytes = OcraUtils.hexToBytes(question);
            System.arraycopy(questionBytes, 0, message, suite.toString().length() + 1 + counterLength, questionBytes.length);
            if (pinHashLength > 0) {
                byte[] pinHashBytes = OcraUtils.hexToBytes(pinHash);
                System.arraycopy(pinHashBytes, 0, message, suite.toString().length() + 1 + counterLength + 128, pinHashBytes.length);
            }
            if (timeLength > 0) {
                byte[] timeBytes = OcraUtils.hexToBytes(timeHex);
                System.arraycopy(timeBytes, 0, message, suite.toString().length() + 1 + counterLength + 128 + pinHashLength, timeBytes.length);
            }
            String cryptoFunction = suite.getCryptoFunction();
            // The hash name must appear after position 1, as in "HOTP-SHA256-8". sha1 is tested
            // first, and neither sha256 nor sha512 contains it. Unknown names raise
            // SuiteFormatException.
            if (cryptoFunction.toLowerCase().indexOf("sha1") > 1) {
                algorithm = "HmacSHA1";
            } else if (cryptoFunction.toLowerCase().indexOf("sha256") > 1) {
                algorithm = "HmacSHA256";
            } else if (cryptoFunction.toLowerCase().indexOf("sha512") > 1) {
                algorithm = "HmacSHA512";
            } else {
                throw new SuiteFormatException("unknown alogorithm");
            }
            byte[] hash;
            try {
                hash = OcraUtils.hmac(algorithm, keyBytes, message);
            } catch (Exception e) {
                throw new InternalException(new StringBuilder().append("hmac_sha failed: ").append(e.getMessage()).toString());
            }
            // Dynamic truncation as in RFC 4226
            int offset = hash[hash.length - 1] & 0xf;
            // The low nibble of the last MAC byte picks an offset from 0 to 15, so 0x5A gives 10.
            // Bytes 10 to 13 then form a big-endian value whose top bit is masked, so it is never
            // negative, and that value is reduced modulo DIGITS_POWER[codeDigits].
            char[] code = Integer.toString((((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16) | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff)) % DIGITS_POWER[suite.getCodeDigits()]).toCharArray();
            int codeDigits = suite.getCodeDigits();
            // Left-pads with zeros to codeDigits. With 6 digits, "4321" becomes "004321": the
            // first two slots get '0' and the rest are copied from code shifted by two.
            if (code.length < codeDigits) {
                int padding = codeDigits - code.length;
                char[] padded = new char[codeDigits];
                for (int i = 0; i < codeDigits; i++) {
                    if (padding > 0) {
                        padded[i] = '0';
                        padding--;
                    } else {
                        padded[i] = code[i - (codeDigits - code.length)];
                    }
                }
                code = padded;
            }
            // The incremented counter is saved only after a code has been produced, so any earlier
            // failure leaves the stored counter unchanged. ocraParameters keeps the value that was
            // used, not the next one.
            if (suite.hasCounter()) {
                Attribute counterProperty = Attributes.create("Counter", Long.valueOf(counter + 1));
                saveProperties(storedKey, Attributes.put(storedKey.getAttributes(), counterProperty));
            }
            return code;
        } catch (OtpKeySource.BadParameterException e) {
            throw new InvalidParameterException(new Parameter(e.parameterName, e.parameterName.toCharArray()), e.getMessage());
        } catch (OtpKeySource.UnsupportedAlgorithmException e) {
            throw new UnsupportedDeviceException(e.getMessage());
        } catch (OtpKeySource.MissingParameterException e) {
            throw new InvalidParameterException((Parameter) null, e.getMessage());
        } catch (OtpKeySource.KeyAuthenticationException e) {
            throw new AuthenticationException(e.getMessage(), e.reason);
        } catch (OtpKeySource.ExpiredPasswordException e) {
            throw new PasswordExpiredException(e.getMessage(), new Date(e.expiryTime).getTime());
        } catch (OtpKeySource.InternalFailureException e) {
            throw new InternalException(e.getMessage());
        } catch (OtpKeySource.CredentialsLostException e) {
            throw new LostCredentialsException(e.getMessage());
        } catch (OtpKeySource.UserAuthRequiredException e) {
            throw new FingerprintAuthenticationRequiredException(e.getMessage());
        } catch (OtpKeySource.NoFingerprintException e) {
            throw new FingerprintNotEnrolledException(e.getMessage());
        } catch (OtpKeySource.MissingPasswordException e) {
            throw new PasswordRequiredException(e.getMessage());
        } catch (Exception e) {
            throw new InternalException(e.getMessage());
        }
    }

    /**
     * Prefers the client suite and draws maxChallengeLength characters from the first 10, 16 or 36
     * characters of the digits-then-letters alphabet, so hex challenges are upper case. A suite
     * parsed from "QH08" yields eight characters from 0-9 and A-F, and a maximum length of 0
     * yields an empty array.
     */
    @Override
    public char[] getChallenge() {
        OCRASuite suite = this.clientSuite;
        if (suite == null) {
            suite = this.serverSuite;
        }
        int alphabetSize = 10;
        if (suite.getChallengeFormat().equals("a")) {
            alphabetSize = 36;
        } else if (!suite.getChallengeFormat().equals("n")) {
            // A format other than a, n or h gives size 0, and nextInt(0) then throws
            // IllegalArgumentException.
            alphabetSize = suite.getChallengeFormat().equals("h") ? 16 : 0;
        }
        String str = "";
        for (int i = 0; i < suite.getMaxChallengeLength(); i++) {
            str = str + "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(new SecureRandom().nextInt(alphabetSize));
        }
        return str.toCharArray();
    }

    @Override
    public String getVersion() {
        return "v1";
    }

    /**
     * Returned as a constant; it is not derived from the StandardVersion attribute that
     * loadParameters stores.
     */
    @Override
    public String getStandardVersion() {
        return "RFC6287";
    }

    @Override
    public String getName() {
        return "OCRA";
    }

    /**
     * Returns the field itself, so callers see later changes such as the counter computeOcra
     * writes; it is null until loadParameters has run.
     */
    @Override
    public AlgorithmParameters getAlgorithmParameters() {
        return this.ocraParameters;
    }

    /**
     * Loads the initial properties right after the superclass setup, so both suites and
     * ocraParameters are ready before any compute call.
     */
    public OcraGenerator(Context context, String keyId, OtpKeySource keySource) throws InvalidParameterException {
        super(context, keyId, keySource);
        loadParameters(getInitialProperties());
    }

    /**
     * Leaves the suites and ocraParameters null. loadParameters must be called before any compute
     * or challenge method, or those methods throw NullPointerException.
     */
    public OcraGenerator() {
    }

    static {
        // Runs once when the class is initialised, registering the class with ClassRegistry.
        ClassRegistry.register(OcraGenerator.class);
    }
}
