package com.selroto.cryptocomply.crypto.internal;

import org.bouncycastle.crypto.CipherParameters;

/**
 * Stand-in for the FIPS module's internal AsymmetricBlockCipher, which can't be had here. Same
 * members as bcprov's org.bouncycastle.crypto.AsymmetricBlockCipher; processBlock throws the
 * unchecked InvalidCipherTextException of this package, as the callers expect.
 */
public interface AsymmetricBlockCipher {
    void init(boolean forEncryption, CipherParameters param);

    int getInputBlockSize();

    int getOutputBlockSize();

    byte[] processBlock(byte[] in, int inOff, int len);
}
