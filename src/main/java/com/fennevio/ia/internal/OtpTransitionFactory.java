package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.otp.AsyncOTPGenerator;
import com.fennevio.ia.service.otp.SyncOTPGenerator;
import com.fennevio.ia.service.otp.parameters.InputOCRAParameters;

/**
 * Builds the OtpTransition of each generator kind: a time or event code from the password, a
 * challenge response, and a signature over the formatted fields of a transaction (no PIN, no
 * session: the pages ask neither).
 */
public class OtpTransitionFactory {
    public static OtpTransition createSync(Context context, char[] password, SyncOTPGenerator generator) {
        return new OtpTransition(context, () -> generator.getOTP(password));
    }

    public static OtpTransition createAsync(Context context, char[] password, char[] challenge,
            AsyncOTPGenerator generator) {
        return new OtpTransition(context, () -> generator.computeResponse(password, challenge, new InputOCRAParameters()));
    }

    public static OtpTransition createAsyncBatch(Context context, char[] password, char[][] fields,
            AsyncOTPGenerator generator) {
        return new OtpTransition(context,
                () -> generator.computeSignature(password, generator.formatSignatureChallenge(fields), null,
                        new InputOCRAParameters()));
    }
}
