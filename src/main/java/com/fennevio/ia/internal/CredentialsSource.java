package com.fennevio.ia.internal;


import javax.crypto.SecretKey;

/**
 * An opened OTP key: its secret and its attributes. clearSecret wipes what can be wiped once the
 * code is made.
 */
public class CredentialsSource {
    public SecretKey secretKey;
    private Attribute[] attributes;

    public CredentialsSource(SecretKey secretKey, Attribute[] attributes) {
        this.secretKey = secretKey;
        this.attributes = attributes;
    }

    public Attribute[] getAttributes() {
        return attributes;
    }

    public void setAttributes(Attribute[] attributes) {
        this.attributes = attributes;
    }

    public void clearSecret() {
        if (secretKey instanceof javax.security.auth.Destroyable && !secretKey.isDestroyed()) {
            try {
                secretKey.destroy();
            } catch (javax.security.auth.DestroyFailedException e) {
                // keys of the platform provider can't be destroyed; the reference is dropped below
            }
        }
        secretKey = null;
    }
}
