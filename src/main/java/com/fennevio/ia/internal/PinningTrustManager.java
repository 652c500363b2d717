/*
 * Validates X.509 chains for TLS by combining the platform's default trust store with a
 * caller-supplied KeyStore, adding public-key pinning looked up by the leaf certificate's name. A
 * server check reads the leaf's subject CN (falling back to its subject alternative names) and
 * looks for a PinList under that name in the PinStore. When pins exist, at least one certificate
 * in the chain must match one; the chain is then checked against the platform trust manager,
 * falling back to the store-backed StoreTrustManager. Pin digests are cached per certificate in a
 * shared static map guarded by its own monitor, and helper operations are reached through the
 * static dispatch methods.
 */
package com.fennevio.ia.internal;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

public class PinningTrustManager implements X509TrustManager {

   /**
    * Trust manager from the platform default store; it is consulted first on every client and
    * server check.
    */
   private X509TrustManager platformTrustManager;
   /**
    * StoreTrustManager built over the caller's KeyStore; it is used only when the platform manager
    * rejects a chain.
    */
   private X509TrustManager customTrustManager;
   private final PinStore pinConfig;
   /**
    * Platform issuers followed by store issuers, computed once in the constructor and returned as
    * is by getAcceptedIssuers.
    */
   private X509Certificate[] issuers;

   public PinningTrustManager(PinStore pingConfig, KeyStore keyStore) {
      this.pinConfig = pingConfig;

      try {
         // Initialising the factory with a null KeyStore makes it use the JSSE default trust
         // store, which is what makes this the platform manager.
         TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         factory.init((KeyStore)null);
         this.platformTrustManager = findX509TrustManager(factory);
         if(this.platformTrustManager == null) {
            throw new IllegalStateException("Couldn't find X509TrustManager");
         }

         this.customTrustManager = new PinningTrustManager.StoreTrustManager(keyStore,pingConfig);
         // Issuers are concatenated in a fixed order, platform first, with no removal of
         // certificates present in both sources.
         ArrayList allIssuers = new ArrayList();
         X509Certificate[] platformIssuers = this.platformTrustManager.getAcceptedIssuers();
         int length = platformIssuers.length;

         int index;
         for(index = 0; index < length; ++index) {
            allIssuers.add(platformIssuers[index]);
         }

         X509Certificate[] storeIssuers = this.customTrustManager.getAcceptedIssuers();
         length = storeIssuers.length;

         for(index = 0; index < length; ++index) {
            allIssuers.add(storeIssuers[index]);
         }

         this.issuers = (X509Certificate[])allIssuers.toArray(new X509Certificate[allIssuers.size()]);
      } catch (GeneralSecurityException e) {
         throw new RuntimeException(e);
      }
   }

   /**
    * Returns the first X509TrustManager the factory offers, or null when none is present; both
    * constructors turn null into IllegalStateException.
    */
   private static X509TrustManager findX509TrustManager(TrustManagerFactory tmf) {
      TrustManager[] trustManagers = tmf.getTrustManagers();
      int length = trustManagers.length;

      for(int i = 0; i < length; ++i) {
         TrustManager tm = trustManagers[i];
         if(tm instanceof X509TrustManager) {
            return (X509TrustManager)tm;
         }
      }

      return null;
   }

   /**
    * A client chain passes if either trust source accepts it; when both reject, the exception from
    * the custom store is the one the caller sees.
    */
   public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      try {
         this.platformTrustManager.checkClientTrusted(chain, authType);
      } catch (CertificateException e) {
         this.customTrustManager.checkClientTrusted(chain, authType);
      }

   }

   /**
    * Pin checks run before any trust-path check, so a pinned name whose chain matches no pin is
    * rejected even when the platform would trust it. Example: with pins stored under name A, a
    * leaf whose CN is A must yield a match for some certificate in the chain, and only then is the
    * chain validated by the platform or, failing that, the store. A leaf whose name has no pins
    * skips straight to the trust-path checks.
    */
   public void checkServerTrusted(X509Certificate[] chain, String authType) {
      try {
         X500Name x500name = null;
         PinList pins = null;
         // An empty chain fails here with an unchecked exception that rethrow passes on.
         X509Certificate cert = chain[0];
         String  caName = "";

         X500Principal principal =      cert.getSubjectX500Principal();
         // The subject is re-parsed with Bouncy Castle so the CN attribute can be read; when
         // several CN values exist only the first RDN's first value is used, and a subject without
         // a CN leaves caName empty.
         x500name = new X500Name(principal.getName());
         if(x500name.getRDNs(BCStyle.CN).length > 0) {
            AttributeTypeAndValue first = x500name.getRDNs(BCStyle.CN)[0].getFirst();
            caName = first.getValue().toString();
         }

         // SAN fallback runs only when the store is non-empty; with a null or empty store no
         // lookup happens and pinning is skipped entirely.
         if(this.pinConfig != null && this.pinConfig.size() > 0) {
            pins = this.pinConfig.get(caName);
            // The subject alternative names are tried in order until one has pins. Each list holds
            // the type at index 0 and the value at index 1; shorter lists or null values are passed.
            if(pins == null) {
               // No pins for the common name: fall back to the subject alternative names
               Collection subjectList = cert.getSubjectAlternativeNames();
               if(subjectList != null) {
                  Iterator defaultChains = subjectList.iterator();
                  while(pins == null && defaultChains.hasNext()) {
                     List altName = (List)defaultChains.next();
                     if(altName.size() > 1 && altName.get(1) != null) {
                        caName = altName.get(1).toString();
                        pins = this.pinConfig.get(caName);
                     }
                  }
               }
            }
         }

         // The store is queried again by caName, which after a failed SAN search holds the last
         // SAN value tried, not the CN.
         if(this.pinConfig != null && this.pinConfig.get(caName) != null) {
            pins = this.pinConfig.get(caName);
            // A pinned name with fewer than two entries is rejected outright instead of being
            // checked against the chain.
            if(pins.size() < 2) {
               throw new CertificateException("Known Pins are invalid");
            }

            verifyPins(chain, pins);
         }

         // A platform success returns at once; only a platform CertificateException reaches the
         // store manager, whose own rejection then propagates.
         try {
            this.platformTrustManager.checkServerTrusted(chain, authType);
            return;
         } catch (CertificateException e) {
            this.customTrustManager.checkServerTrusted(chain, authType);
         }
      } catch (Throwable throwable) {
         // Checked exceptions from the checks leave a method that declares none, through the
         // generic rethrow.
         throw rethrow(throwable);
      }

   }

   public X509Certificate[] getAcceptedIssuers() {
      return this.issuers;
   }

   /**
    * Walks the chain from the leaf toward the root and returns at the first certificate that
    * matches any pin, so a match on an intermediate or root is enough.
    */
   private static void verifyPins(X509Certificate[] chain, PinList pins) {
      try {
         int length = chain.length;

         X509Certificate cert;
         boolean isPinned;
         for(int i = 0;i < length; ++i) {
            cert = chain[i];
            isPinned = isPinned(cert, pins);
            if(isPinned) {
               return;
            }
         }

         // Reached when no certificate matches, including a zero-length chain, where the loop body
         // never runs.
         throw new CertificateException("No valid pins found in chain!");
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   /**
    * Hands the certificate and its pin list to dispatch and unboxes the Boolean result.
    */
   private static boolean isPinned(X509Certificate cert, PinList pins) {
      return (Boolean)dispatch(new Object[]{cert, pins}, 374551754, -374551753, (int) System.currentTimeMillis());
   }

   /**
    * Trust manager over the caller's KeyStore that repeats the name-based pin lookup before
    * delegating its chain check to that store alone.
    */
   static final class StoreTrustManager implements X509TrustManager {
      private X509TrustManager storeTrustManager;
      private final PinStore pinConfig;
      /**
       * Counters shared by every instance and thread, updated with unsynchronized arithmetic kept
       * within 0 to 127 by the modulo.
       */
      private static int counterX;
      private static int counterY;


      /**
       * Ignores all three keys and always runs verifyStoreChain on the argument array.
       */
      public static Object dispatch(Object[] args, int key1, int key2, int key3) {
         return PinningTrustManager.StoreTrustManager.verifyStoreChain(args);
      }
      static {
         counterX = 1;
      }

      /**
       * Pin store and KeyStore are held separately: the KeyStore supplies trust anchors and the
       * pin store supplies names to pin.
       */
      StoreTrustManager(KeyStore keyStore, PinStore pinConfig) {
         this.pinConfig = pinConfig;

         try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Unlike the platform manager, the factory is seeded with the given KeyStore, so only
            // its certificates serve as anchors.
            factory.init(keyStore);
            this.storeTrustManager = PinningTrustManager.rethrowFactory(factory);
            if(this.storeTrustManager == null) {
               throw new IllegalStateException("Couldn't find X509TrustManager");
            }
         } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
         }

         int counter = counterX + 67;
         counterY = counter % 128;
         if(counter % 2 != 0) {
            throw null;
         }

      }

      /**
       * Client checks skip pinning and go straight to the store-backed manager.
       */
      public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
         int counter = counterX + 39;
         counterY = counter % 128;
         int parity = counter % 2;
         this.storeTrustManager.checkClientTrusted(chain, authType);
         counter = counterY;
         counterX = (((counter | 61) << 1) - (counter ^ 61)) % 128;
      }

      /**
       * Arguments are packed as instance, chain, auth type; verifyStoreChain unpacks them by those
       * positions.
       */
      public final void checkServerTrusted(X509Certificate[] chain, String authType) {
         dispatch(new Object[]{this, chain, authType}, 50832451, -50832451, System.identityHashCode(this));
      }

      /**
       * Mirrors the outer server check: CN lookup, SAN fallback while the name has no pins,
       * rejection of pin lists under two entries, a chain pin check through
       * PinningTrustManager.dispatch, then validation by the store manager only.
       */
      private static Object verifyStoreChain(Object[] args) {

         try {
            X500Name x500name =null;
            StoreTrustManager manager = (StoreTrustManager) args[0];
            X509Certificate[] chain = (X509Certificate[])args[1];
            String authType = (String)args[2];

            X509Certificate cert = chain[0];
            String  caName = "";

            X500Principal principal =   cert.getSubjectX500Principal();
            x500name = new X500Name(principal.getName());
            // An absent CN gives a null value, which becomes an empty caName on the next use.
            ASN1Encodable value = x500name.getRDNs(BCStyle.CN).length > 0 ? x500name.getRDNs(BCStyle.CN)[0].getFirst().getValue() : null;
            int counterB = counterX;
            // Each counter update has the form (x ^ k) + ((x & k) << 1) or (x & k) + (x | k), both
            // equal to x + k, then reduced modulo 128; for x = 1 and k = 119 the result is 120.
            counterY = ((counterB ^ 119) + ((counterB & 119) << 1)) % 128;
            caName = value == null ? "" : value.toString();

            if(manager.pinConfig != null && manager.pinConfig.size() > 0) {
               if(manager.pinConfig.get(caName) == null) {
                  int counterA = counterY;
                  counterX = ((counterA & 57) + (counterA | 57)) % 128;
                  Collection altNames = cert.getSubjectAlternativeNames();
                  if(altNames != null) {
                     int counterC = counterX;
                     counterY = ((counterC ^ 83) + ((counterC & 83) << 1)) % 128;
                     Iterator iterator = altNames.iterator();
                     List altName;
                     // The loop re-reads the store each pass and stops at the first SAN value that
                     // has pins.
                     while(manager.pinConfig.get(caName) == null && iterator.hasNext()) {
                        counterB = counterX;
                        counterY = ((counterB & 71) + (counterB | 71)) % 128;
                        altName = (List)iterator.next();
                        if(altName.size() > 1 && altName.get(1) != null) {
                           Object altValue = altName.get(1);
                           counterB = counterY;
                           counterX = (((counterB | 57) << 1) - (counterB ^ 57)) % 128;
                           caName = altValue.toString();
                           counterC = counterX;
                           counterY = ((counterC & 95) + (counterC | 95)) % 128;
                        }
                     }
                  }
               }
            }

            PinList pins;


            if(manager.pinConfig != null && manager.pinConfig.get(caName) != null) {
               pins = manager.pinConfig.get(caName);
               int size = pins.size();
               counterB = counterY;
               counterX = ((counterB & 49) + (counterB | 49)) % 128;
               if(size < 2) {
                  throw new CertificateException("Known Pins are invalid");
               }

               // Passes the chain and pin list to the outer dispatch before the trust-path check,
               // so pin failures are reported first.
               PinningTrustManager.dispatch(new Object[]{chain, pins}, 1652712669, -1652712667, (int)System.currentTimeMillis());
               counterB = counterX;
               counterY = ((counterB ^ 27) + ((counterB & 27) << 1)) % 128;
            }

            manager.storeTrustManager.checkServerTrusted(chain, authType);
            counterB = counterY;
            counterX = ((counterB & 11) + (counterB | 11)) % 128;
         } catch (Throwable throwable) {
            throw rethrow(throwable);
         }

         return null;
      }

      /**
       * Returns only the KeyStore's issuers; the outer class adds platform issuers to them.
       */
      public final X509Certificate[] getAcceptedIssuers() {
            int counter = counterX + 107;
            counterY = counter % 128;
            int parity = counter % 2;
            X509Certificate[] acceptedIssuers = this.storeTrustManager.getAcceptedIssuers();
            counter = counterX;
            counterY = (((counter | 51) << 1) - (counter ^ 51)) % 128;
            return acceptedIssuers;
      }

      /**
       * Casting to the inferred T lets a checked exception escape undeclared; the RuntimeException
       * return type only allows callers to write throw rethrow(...).
       */
      private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
            throw (T) throwable;
         }
      }

   /**
    * Returns Boolean true at the first pin entry whose value equals the certificate's public-key
    * digest, and false when the list is exhausted without a match.
    */
   private static  Object match(Object[] args) {
      try {
         X509Certificate cert = (X509Certificate)args[0];
         PinList pins = (PinList)args[1];
         boolean isMatch = false;

         try {
            // isMatch is not reset between entries, but the loop leaves as soon as it becomes
            // true, so it carries no stale result.
            Iterator iterator = pins.iterator();

            while(true) {
               if( iterator.hasNext())
               {
                  PinEntry entry = (PinEntry)iterator.next();
                  HashMap pin = new HashMap();
                  // Cached digests are keyed by certificate; a certificate seen for the first time
                  // starts with a fresh empty map.
                  synchronized(pinCache) {
                     if(pinCache.containsKey(cert)) {
                        pin = (HashMap)pinCache.get(cert);
                     }
                  }

                  byte[] alg = entry.get("alg");
                  byte[] pinValue = entry.get("pin");
                  // Entries without both an alg and a pin field are passed over without affecting
                  // the result.
                  if(alg != null && pinValue != null) {
                     String algName = new String(alg, StandardCharsets.UTF_8);
                     int counter = counterY;
                     counterX = ((counter & 39) + (counter | 39)) % 128;
                     byte[] hash;
                     // Reads and writes of the shared cache are done under its monitor, so
                     // concurrent checks of the same certificate compute the digest at most once
                     // per alg name once the map is stored.
                     synchronized(pinCache) {
                     if(pin.containsKey(algName)) {
                        hash = (byte[])pin.get(algName);
                     } else {
                        // The digest covers the DER encoding of the certificate's public key, not
                        // the whole certificate, and is stored under the entry's alg text.
                        hash = MessageDigest.getInstance("SHA256").digest(cert.getPublicKey().getEncoded());
                        counter = counterX;
                        counterY = ((counter & 39) + (counter | 39)) % 128;
                        pin.put(new String(alg, StandardCharsets.UTF_8), hash);
                        pinCache.put(cert,pin);
                     }
                     }

                     // Hex pins are compared as text ignoring case, so a pin of ab12… matches an
                     // encoding of AB12…; other pins are compared byte for byte with the raw
                     // digest.
                     if(PinFormat.isHex(new String(pinValue, StandardCharsets.UTF_8))) {
                        counter = counterX;
                        counterY = ((counter & 15) + (counter | 15)) % 128;
                        String hexHash = (String)dispatch(new Object[]{hash}, -936819356, 936819356, (int)System.currentTimeMillis());
                        isMatch = hexHash.equalsIgnoreCase(new String(pinValue, StandardCharsets.UTF_8));
                     } else {
                        if(hash.length > 0) {
                           counter = counterX;
                           counterY = ((counter ^ 123) + ((counter & 123) << 1)) % 128;
                           isMatch = Arrays.equals(pinValue, hash);
                        }
                     }
                  }

                  if(isMatch) {
                     break;
                  }
                  continue;
               }
               break;
            }

            return isMatch;
         }
         catch (NoSuchAlgorithmException e)
         {
            // A missing digest provider becomes a CertificateException, which rethrow then passes
            // on without a declaration.
            throw new CertificateException(e);
         }
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

    /**
     * Hex-encodes the byte array in args[0] using HEX_DIGITS and returns the text as an Object.
     */
    private static Object hexEncode(Object[] args) {
         byte[] bytes = (byte[])args[0];
         char[] content;
         int i = 0;
         int counterB = counterY + 71;
         counterX = counterB % 128;
         if (counterB % 2 == 0) {
             content = new char[bytes.length];
             i = 1;
         } else {
             content = new char[bytes.length << 1];
         }

         int intVal;

         // Each byte fills two adjacent characters, high nibble first: byte 0xAB at index 2 writes
         // A at 4 and B at 5.
         while(i < bytes.length)
         {
             intVal = bytes[i] & 255;
            content[i << 1] = HEX_DIGITS[intVal >>> 4];
            content[(i << 1 | 1)] = HEX_DIGITS[intVal & 15];

            int current = i;
            counterB = counterX; counterY = (((counterB | 87) << 1) - (counterB ^ 87)) % 128;
            i = current + 1;
         }

         String encoded = new String(content);
         counterB = counterY; counterX = ((counterB & 63) + (counterB | 63)) % 128;
         return encoded;
      }

      /**
       * Runs verifyPins on the chain and list from args; success returns null and failure leaves
       * by exception.
       */
      private static Object checkPins(Object[] args) {
          X509Certificate[] cert =   (X509Certificate[])args[0];
         PinList pins =  (PinList) args[1];
         System.currentTimeMillis();
         System.currentTimeMillis();

         verifyPins(cert, pins);
         int counter = counterY;
         counterX = ((counter & 115) + (counter | 115)) % 128;
         return null;
      }

   /**
    * Passes the bytes to dispatch and casts the result to String.
    */
   private static String encodeHex(byte[] bytes) {
      return (String)dispatch(new Object[]{bytes},-936819356,936819356,(int) System.currentTimeMillis());
   }

      /**
       * Named separately but only forwards to findX509TrustManager.
       */
      private static X509TrustManager rethrowFactory(TrustManagerFactory factory) {
         return findX509TrustManager(factory);
      }

      private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
         throw (T)throwable;
      }
      /**
       * These counters belong to the outer class and are distinct from the same-named fields in
       * StoreTrustManager.
       */
      private static int  counterX = 1;
      private static int counterY;

      /**
       * Maps a certificate to its digests by alg name; entries are never removed, so the map grows
       * with each distinct certificate seen.
       */
      private static final HashMap<X509Certificate, HashMap<String, byte[]>> pinCache;
      /**
       * Upper-case digits, so encoded output is upper case; match compares it ignoring case.
       */
      private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

      // The three keys select the operation: 1 matches a certificate, 2 checks a chain, otherwise hex encoding
      public static Object dispatch(Object[] args,int key1,int key2,int key3){
         int inverted = ~key3;
         switch (key1 * 221 + key2 * -219 + (~(~key1 | ~key2) | ~(inverted | key1 | key2)) * 220 + (~(inverted | key2) | key1) * -440 + (key1 | key2 | key3) * 220) {
            case 1:  return match(args);
            case 2:  return checkPins(args);
            default: return hexEncode(args);
         }
      }

   static {
      // Registration happens when the class is initialised, before any instance exists, and the
      // cache is created in the same block.
      ClassRegistry.register(PinningTrustManager.class);
      pinCache = new HashMap();
      // With counterY still 0, counterX becomes 13 and counterY becomes 28.
      int counter = counterY + 13;
      counterX = counter % 128;
      counter = counterX + 15;
      counterY = counter % 128;
   }
}
