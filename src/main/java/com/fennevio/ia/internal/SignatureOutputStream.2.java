package com.fennevio.ia.internal;

import java.io.IOException;
import java.io.OutputStream;
import java.security.Signature;
import java.security.SignatureException;

/**
 * Passes every written byte into the wrapped Signature, which must already be initialized for
 * signing or verifying.
 */
final class SignatureOutputStream extends OutputStream {
   private Signature signature;

   SignatureOutputStream(Signature signature) {
      this.signature = signature;
   }

   @Override
   public void write(byte[] byteArray, int offset, int length) throws IOException {
      try {
         this.signature.update(byteArray, offset, length);
      } catch (SignatureException initCause) {
         // Wrapped as IOException because OutputStream methods may only throw that checked
         // exception; the cause is kept.
         throw new IOException(initCause.getMessage(), initCause);
      }
   }

   @Override
   public void write(byte[] byteArray) throws IOException {
      try {
         this.signature.update(byteArray, 0, byteArray.length);
      } catch (SignatureException initCause) {
         throw new IOException(initCause.getMessage(), initCause);
      }
   }

   @Override
   public void write(int byteData) throws IOException {
      try {
         this.signature.update((byte)byteData);
      } catch (SignatureException initCause) {
         throw new IOException(initCause.getMessage(), initCause);
      }
   }
}
