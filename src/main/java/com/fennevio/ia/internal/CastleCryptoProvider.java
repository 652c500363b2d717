/*
 * Implements CryptoProvider with Bouncy Castle: counter-mode key derivation, a SHA-512 hash DRBG,
 * EC curve lookup, self-signed X.509 certificates, Base64 certification requests, key identifiers
 * and Base64 or hex encoding. getInstance creates one instance on first use and hands it out
 * again; the class has no instance state, and most methods build fresh Bouncy Castle objects on
 * each call. buildCertificate, createCertificationRequest and createSecureRandom pass every
 * failure through sneakyThrow, so callers can receive checked exceptions that the signatures do
 * not declare. getKeyIdentifier prefers the Subject Key Identifier extension and hashes the public
 * key only when that extension is missing or unreadable.
 */
package com.fennevio.ia.internal;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.engines.AESFastEngine;
import org.bouncycastle.crypto.generators.KDFCounterBytesGenerator;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KDFCounterParameters;
import org.bouncycastle.crypto.prng.SP800SecureRandomBuilder;
import org.bouncycastle.jcajce.provider.asymmetric.util.EC5Util;
import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.spec.ECParameterSpec;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

public final class CastleCryptoProvider extends CryptoProvider {
   private static volatile CastleCryptoProvider instance;
   /**
    * This is a bit count, not a byte count: createSecureRandom passes it as both the DRBG security
    * strength and the entropy it requests.
    */
   private static final int KEY_DERIVATATION_PRF_HMAC_SIZE = 256;

   static {
      ClassRegistry.register(CryptoProvider.class);
   }

   private CastleCryptoProvider() {
   }

   /**
    * Creates the provider on first use and returns that same object on later calls once the field
    * is set.
    */
   public static CryptoProvider getInstance() {
      if (instance == null) {
         instance = new CastleCryptoProvider();
      }

      return instance;
   }

   @Override
   public String getProviderName() {
      // A throwaway provider is built just to read its name; this method does not register it
      // anywhere.
      return ((Provider) new BouncyCastleProvider()).getName();
   }

   @Override
   public char[] toHexChars(byte[] data) {
      // Gives lowercase hex with two characters per byte, so {0x0A, 0xFF} yields "0aff" and an
      // empty array yields an empty array.
      return Hex.toHexString(data).toCharArray();
   }

   @Override
   public SecureRandom getSecureRandom() {
      return new SecureRandom();
   }

   @Override
   public Provider getProvider() {
      // Returns a new provider instance on each call; this method does not add it to
      // java.security.Security.
      return new BouncyCastleProvider();
   }

   @Override
   public ECParameterSpec getCurveParameterSpec(String curveName) {
      // For an unknown curve name getParameterSpec returns null, so the next line fails with a
      // NullPointerException.
      ECNamedCurveParameterSpec parameterSpec = ECNamedCurveTable.getParameterSpec(curveName);
      // Converts the Bouncy Castle curve, seed included, into the JCA ECParameterSpec form used by
      // java.security APIs.
      return EC5Util.convertSpec(EC5Util.convertCurve(parameterSpec.getCurve(), parameterSpec.getSeed()), parameterSpec);
   }

   // A PRF type of -1 selects AES-CMAC, any other value HMAC-SHA256.
   @Override
   public byte[] deriveKey(String label, int prfType, byte[] fixedInput, byte[] keyDerivationKey, int size) {
      KDFCounterBytesGenerator generator;
      if (prfType == -1) {
         generator = new KDFCounterBytesGenerator(new CMac(new AESFastEngine()));
      } else {
         generator = new KDFCounterBytesGenerator(new HMac(new SHA256Digest()));
      }

      // Counter mode with a 32-bit counter and no prefix, so each PRF block is computed over the
      // counter followed by fixedInput; AES-CMAC needs a keyDerivationKey of 16, 24 or 32 bytes.
      generator.init(new KDFCounterParameters(keyDerivationKey, null, fixedInput, 32));
      byte[] out = new byte[size];
      // Output is produced block by block and cut to size: with HMAC-SHA256 and size 48, two
      // 32-byte blocks are made and the first 48 bytes are kept.
      generator.generateBytes(out, 0, size);

      return out;
   }

   @Override
   public char[] createSelfSignedCertificate(KeyPair pair, String subjectName, String providerName) {
      // Validity is fixed at 100 years; buildCertificate returns the DER encoding typed as Object,
      // hence the byte[] cast.
      return CharEncoder.toChars((byte[])this.buildCertificate(pair, subjectName, 100, providerName));
   }

   @Override
   public byte[] getKeyIdentifier(Certificate certificate) {
      SubjectKeyIdentifier subjectKeyIdentifier = getSubjectKeyIdentifier(certificate);
      return subjectKeyIdentifier != null ? subjectKeyIdentifier.getKeyIdentifier() : computeKeyHash(certificate);
   }

   /**
    * Returns null for a certificate that is not X.509, when the extension is absent, or when its
    * bytes cannot be parsed.
    */
   private static SubjectKeyIdentifier getSubjectKeyIdentifier(Certificate certificate) {
      SubjectKeyIdentifier skid = null;
      if (!(certificate instanceof X509Certificate)) {
         return skid;
      } else {
         String SKI_OID = Extension.subjectKeyIdentifier.getId();
         // getExtensionValue returns the value still wrapped in a DER OCTET STRING, so two reads
         // are needed: one unwraps the octet string and one parses the identifier inside.
         byte[] extOctet = ((X509Certificate) certificate).getExtensionValue(SKI_OID);
         if (extOctet != null) {
            try (ASN1InputStream oct = new ASN1InputStream(extOctet);
                 ASN1InputStream extVal = new ASN1InputStream(new ByteArrayInputStream(((DEROctetString) oct.readObject()).getOctets()))) {
               skid = SubjectKeyIdentifier.getInstance(extVal.readObject());
            } catch (Exception e) {
               // Parse failures are swallowed and skid stays null, which sends getKeyIdentifier to
               // computeKeyHash.
               e.getMessage();
            }
         }
         return skid;
      }
   }

   // Fallback key identifier: SHA-1 over the public key bits.
   private static byte[] computeKeyHash(Certificate certificate) {
      // Stays null if decoding the key or looking up SHA-1 from the "BC" provider fails.
      byte[] digest = null;

      try {
         PublicKey pubKey = certificate.getPublicKey();
         try (ASN1InputStream asnInStream = new ASN1InputStream(new ByteArrayInputStream(pubKey.getEncoded()))) {
            ASN1Primitive asn1Obj = asnInStream.readObject();
            SubjectPublicKeyInfo subPubKeyInfo = SubjectPublicKeyInfo.getInstance(asn1Obj);
            // Only the BIT STRING contents are hashed, without the algorithm identifier that wraps
            // them in the SubjectPublicKeyInfo.
            byte[] publicKeyData = subPubKeyInfo.getPublicKeyData().getBytes();

            MessageDigest md = MessageDigest.getInstance("SHA-1", BouncyCastleProvider.PROVIDER_NAME);
            md.update(publicKeyData, 0, publicKeyData.length);
            digest = md.digest();
         }
      } catch (IOException | NoSuchAlgorithmException | NoSuchProviderException e) {
         e.getMessage();
      }

      return digest;
   }

   // Builds a certificate whose issuer and subject are the same name, valid for the given number of years.
   private Object buildCertificate(KeyPair keyPair, String subjectName, int validityYears, String providerName) {
      try {
         Calendar notAfter = Calendar.getInstance();
         // Field 1 is Calendar.YEAR, so a validityYears of 100 puts notAfter 100 years after the
         // current time.
         notAfter.add(1, validityYears);
         // This is the same OID that createCertificationRequest maps to sha512WithRSAEncryption,
         // which matches the SHA512withRSA signature below.
         AlgorithmIdentifier sigAlgId = new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.840.113549.1.1.13"));
         X500Name issuerName = new X500Name(subjectName);
         Signature signature = Signature.getInstance("SHA512withRSA", providerName);
         try (ASN1InputStream asnInStream = new ASN1InputStream(keyPair.getPublic().getEncoded());
              OutputStream outputStream = new SignatureOutputStream(signature);) {
            ASN1Primitive asn1Primitive = asnInStream.readObject();
            SubjectPublicKeyInfo pubKeyInfo = SubjectPublicKeyInfo.getInstance(asn1Primitive);
            // The serial number is fixed at 1 and notBefore is the current time; Locale.ENGLISH
            // keeps the encoded times free of locale-specific formatting.
            X509v3CertificateBuilder v3CrtBuilder = new X509v3CertificateBuilder(issuerName, BigInteger.valueOf(1L), new Time(new Date(), Locale.ENGLISH), new Time(notAfter.getTime(), Locale.ENGLISH), issuerName, pubKeyInfo);
            // initSign must come before build, because build writes the to-be-signed bytes to the
            // signer's output stream and then reads the signature.
            signature.initSign(keyPair.getPrivate());
            return v3CrtBuilder.build(new SignatureResult(signature, outputStream, sigAlgId)).getEncoded();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public String createCertificationRequest(KeyPair keyPair, String subjectName, String algorithmOid) {
      try {
         // The characters '+' and '/' become '-' and '_', so "CN=a+b/c" turns into "CN=a-b_c";
         // without this, a '+' would start a multi-valued RDN.
         subjectName = subjectName.replace('+', '-').replace('/', '_');
         Map<String, ASN1ObjectIdentifier> idMap = new HashMap();
         // Only these three OIDs are accepted; any other value raises CryptoException.
         idMap.put("1.2.840.113549.1.1.13", PKCSObjectIdentifiers.sha512WithRSAEncryption);
         idMap.put("1.2.840.113549.1.1.10", PKCSObjectIdentifiers.id_RSASSA_PSS);
         idMap.put("1.2.840.113549.1.1.11", PKCSObjectIdentifiers.sha256WithRSAEncryption);
         if (idMap.get(algorithmOid) == null) {
            // The outer handler catches this CryptoException and rethrows it unchanged through
            // sneakyThrow.
            throw new CryptoException("SignatureAlgorithm dose not exit");
         } else {
            try {
               AlgorithmIdentifier algId = new AlgorithmIdentifier(idMap.get(algorithmOid));
               // X500Principal must be able to parse the subject as a distinguished name, and any
               // failure becomes a CryptoException.
               CertificationRequest p10 = new CertificationRequest(algId, (new X500Principal(subjectName)).getEncoded(), keyPair);
               return Base64.toBase64String(p10.getEncoded());
            } catch (Exception e) {
               throw new CryptoException(e.getMessage());
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public SecureRandom createSecureRandom(byte[] personalizationString, byte[] nonce) {
      try {
         // Entropy comes from "SHA1PRNG" of the "AndroidOpenSSL" provider; where that provider is
         // missing, getInstance throws and the exception is rethrown unchecked.
         SP800SecureRandomBuilder builder = new SP800SecureRandomBuilder(SecureRandom.getInstance("SHA1PRNG","AndroidOpenSSL"), false);

         // Builds a hash DRBG over SHA-512 at 256-bit strength, seeded at creation with the nonce
         // and personalizationString, with prediction resistance turned off.
         return builder.setSecurityStrength(KEY_DERIVATATION_PRF_HMAC_SIZE)
                 .setEntropyBitsRequired(KEY_DERIVATATION_PRF_HMAC_SIZE)
                 .setPersonalizationString(personalizationString)
                 .buildHash(new SHA512Digest(), nonce, false);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public byte[] base64Encode(byte[] data) {
      return Base64.encode(data);
   }

   @Override
   public byte[] base64Decode(String data) {
      return Base64.decode(data);
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable is thrown as it is; the
      // RuntimeException return type only lets callers write throw sneakyThrow(...), since the
      // method never returns.
      throw (T) thrown;
   }
}
