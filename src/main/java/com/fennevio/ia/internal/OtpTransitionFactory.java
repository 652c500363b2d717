package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.otp.AsyncOTPGenerator;
import com.fennevio.ia.service.otp.SyncOTPGenerator;

/**
 * Builds the OtpTransition of each generator kind: a time or event code from the password, a
 * challenge response, and a signature over the formatted fields of a transaction.
 */
public class OtpTransitionFactory {
    public static OtpTransition createSync(Context context, char[] password, SyncOTPGenerator generator) {
        return new OtpTransition(context, () -> generator.getOTP(password));
    }

    public static OtpTransition createAsync(Context context, char[] password, char[] challenge,
            AsyncOTPGenerator generator) {
        return new OtpTransition(context, () -> generator.computeResponse(password, challenge, null));
    }

    public static OtpTransition createAsyncBatch(Context context, char[] password, char[][] fields,
            AsyncOTPGenerator generator) {
        return new OtpTransition(context,
                () -> generator.computeSignature(null, password, generator.formatSignatureChallenge(fields), null));
    }
}
