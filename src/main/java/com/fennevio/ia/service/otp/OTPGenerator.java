package com.fennevio.ia.service.otp;

import com.fennevio.ia.service.otp.parameters.AlgorithmParameters;

/**
 * Common part of the synchronous and asynchronous one-time password generators of a key.
 */
public interface OTPGenerator {
    String getName();

    String getVersion();

    String getStandardVersion();

    AlgorithmParameters getAlgorithmParameters();
}
