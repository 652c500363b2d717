/*
 * A ContentSigner that does nothing: it reports no algorithm identifier and no output stream, and
 * always gives an empty signature.
 */
package com.fennevio.ia.internal;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.operator.ContentSigner;

import java.io.OutputStream;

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
