package com.fennevio.ia.internal;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import net.jcip.annotations.ThreadSafe;

@ThreadSafe
public final class SymmetricEncrypter extends barrier implements startToStart {
    private SymmetricEncrypter(SecretKey secretKey) throws Wrap {
        super(secretKey);
    }

    /**
     * The raw bytes are wrapped as an AES SecretKeySpec.
     */
    public SymmetricEncrypter(byte[] keyBytes) throws Wrap {
        this(new SecretKeySpec(keyBytes, "AES"));
    }

    @Override
    public final top encrypt(startToEnd header, byte[] firstBytes, byte[] secondBytes) throws rightToLeft {
        rightToRight algorithm = header.RemoteActionCompatParcelizer();
        // Exactly one algorithm is accepted: a missing alg header and any other algorithm are both
        // rejected before any bytes are processed.
        if (algorithm == null) {
            throw new rightToLeft("The algorithm \"alg\" header parameter must not be null");
        }
        if (!algorithm.equals(rightToRight.RemoteActionCompatParcelizer)) {
            throw new rightToLeft(Api34Impl.IconCompatParcelizer.IconCompatParcelizer(algorithm, write));
        }
        return createConstraintReference.IconCompatParcelizer(header, firstBytes, secondBytes, Api34Impl(), null, IconCompatParcelizer);
    }
}
