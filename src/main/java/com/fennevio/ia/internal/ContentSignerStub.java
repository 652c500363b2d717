package com.fennevio.ia.internal;

import com.fennevio.ia.activcastle.asn1.x509.AlgorithmIdentifier;
import com.fennevio.ia.activcastle.operator.ContentSigner;

import java.io.OutputStream;

/**
 * Returns no algorithm identifier, no output stream, and an empty signature.
 */
final class ContentSignerStub implements ContentSigner {
   @Override
   public AlgorithmIdentifier getAlgorithmIdentifier() {
      return null;
   }

   @Override
   public OutputStream getOutputStream() {
      return null;
   }

   @Override
   public byte[] getSignature() {
      return new byte[0];
   }
}
