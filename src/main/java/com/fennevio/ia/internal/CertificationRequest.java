package com.fennevio.ia.internal;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.operator.DefaultAlgorithmNameFinder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

import java.io.IOException;
import java.security.KeyPair;

/**
 * PKCS#10 request for the key pair's public key and the DER-encoded subject, signed with the
 * private key under the given signature algorithm.
 */
final class CertificationRequest {
    private final PKCS10CertificationRequest request;

    CertificationRequest(AlgorithmIdentifier signatureAlgorithm, byte[] subject, KeyPair keyPair) throws OperatorCreationException {
        String algorithmName = new DefaultAlgorithmNameFinder().getAlgorithmName(signatureAlgorithm);
        this.request = new JcaPKCS10CertificationRequestBuilder(X500Name.getInstance(subject), keyPair.getPublic())
                .build(new JcaContentSignerBuilder(algorithmName).build(keyPair.getPrivate()));
    }

    byte[] getEncoded() throws IOException {
        return request.getEncoded();
    }
}
