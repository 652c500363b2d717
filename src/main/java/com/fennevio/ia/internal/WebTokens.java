/*
 * Builds and reads compact JOSE tokens with nimbus-jose-jwt. decrypt and encrypt use direct
 * symmetric JWE, sign produces an RSA JWS over a text payload, verify checks a JWS against a key
 * set picked by key ID, and parse only decodes. encrypt copies its params map into the JWE header,
 * so the "version" entry it requires is the same header value decrypt reads to pick its path.
 * Checked exceptions from decrypt, encrypt and sign leave unchecked through sneakyThrow, while
 * verify turns parse and JOSE failures into false. Each call builds its own decrypter, encrypter
 * or signer, so calls share no state.
 */
package com.fennevio.ia.internal;

import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JOSEObject;
import com.nimbusds.jose.JOSEObjectType;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.JWSSigner;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.DirectDecrypter;
import com.nimbusds.jose.crypto.DirectEncrypter;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jose.crypto.RSASSAVerifier;
import com.nimbusds.jose.jwk.JWK;
import com.nimbusds.jose.util.Base64URL;
import com.nimbusds.jwt.EncryptedJWT;
import com.nimbusds.jwt.JWT;
import com.nimbusds.jwt.JWTParser;

import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.crypto.spec.SecretKeySpec;

/**
 * Static JOSE token helpers on the served nimbus-jose-jwt (JWE direct encryption with the given
 * symmetric key, RSA JWS). The legacy format (TokenUtils) is left out of this build, so that path
 * throws a JOSEException. A "version" that compares greater than "v4" selects the JWE/JWS path;
 * anything else goes to the legacy handling.
 */
public class WebTokens {
    
    private WebTokens() {} 
    
    /**
     * When the header "version" is above v4, a JWE is decrypted in place with key as an AES
     * secret, and the header and payload are returned as JSON maps; any other JOSE object on that
     * branch skips decryption and is returned as parsed. Otherwise the token goes through
     * JWTParser, where only an EncryptedJWT is decrypted and the claims set is returned instead of
     * the raw payload. The string set is handed to each DirectDecrypter as its second constructor
     * argument.
     */
    public static ParsedToken decrypt(String jwtString, byte[] key, Set<String> AllowAlgorithm,
                                               SecureRandom secureRandom) {
        try {
            JOSEObject joseObject = JOSEObject.parse(jwtString);
            // The cast throws if the version parameter is not a string, and that
            // ClassCastException is rethrown by the catch below like any other failure.
            String v = (String) joseObject.getHeader().getCustomParam("version");
            if (v != null && CommonUtils.compareVersions(v, "v4") > 0) {
                if (joseObject instanceof JWEObject) {
                    DirectDecrypter decrypter = new DirectDecrypter(new SecretKeySpec(key, "AES"), AllowAlgorithm);
                    decrypter.getJCAContext().setSecureRandom(secureRandom);
                    JWEObject jweObject = (JWEObject) joseObject;
                    synchronized (jweObject) {
                      // A freshly parsed JWE is in the ENCRYPTED state, and this check stops a
                      // second decryption of the same object.
                      if (jweObject.getState() != JWEObject.State.ENCRYPTED) {
                          throw new IllegalStateException("The JWE object must be in an encrypted state");
                      } else {
                          // A JOSEException passes through unchanged, while any other exception is
                          // wrapped in one with the same message, so decryption surfaces a single
                          // exception type.
                          try {
                              jweObject.decrypt(decrypter);
                          } catch (JOSEException e2) {
                              throw e2;
                          } catch (Exception e) {
                              String errMsg = e.getMessage();
                              throw new JOSEException(errMsg, e);
                          }
                          
                      }
                  }
                }
                // After decryption, getPayload returns the plaintext, so the payload map here is
                // the decrypted content.
                return new ParsedToken(joseObject.getHeader().toJSONObject(), joseObject.getPayload().toJSONObject());
            }
            JWT jwt = JWTParser.parse(jwtString);
            if (jwt instanceof EncryptedJWT) {
                DirectDecrypter tokenDecrypter
                        = new DirectDecrypter(new SecretKeySpec(key, "AES"), AllowAlgorithm);
                EncryptedJWT encryptedJwt = (EncryptedJWT) jwt;
                // Decryption happens in place on the parsed object; a plain or signed JWT skips it
                // and its claims are read as parsed.
                encryptedJwt.decrypt(tokenDecrypter);
            }
            
            return new ParsedToken(jwt.getHeader().toJSONObject(), jwt.getJWTClaimsSet().toJSONObject());
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Encrypts claimsSet as a JSON payload with direct JWE under key, copies every params entry
     * into the header, and returns the compact string. params must hold a "version" above v4, or a
     * JOSEException is thrown unchecked.
     */
    public static String encrypt(Map<String, Object> claimsSet, byte[] key, Map<String, Object> params,
                                 SecureRandom secureRandom) {
        try {
            // A missing version, or one that is not a string, fails here before any crypto work.
            String v = (String) params.get("version");
            if (v == null || CommonUtils.compareVersions(v, "v4") <= 0) {
                throw new JOSEException("Legacy tokens (TokenUtils) are left out of this build");
            } else {
                // Direct encryption with the key; the content method is the one its length gives.
                JWEHeader.Builder headerBuilder = 
                        new JWEHeader.Builder(JWEAlgorithm.DIR, key.length == 64 ? EncryptionMethod.A256CBC_HS512
                                : key.length == 32 ? EncryptionMethod.A256GCM : EncryptionMethod.A128GCM);
                // Worked example for the method chosen above: a 64-byte key gives A256CBC_HS512,
                // 32 bytes give A256GCM, and any other length, 16 or 24 alike, gives A128GCM. The
                // encrypter's supported-method check below decides whether that pairing is
                // accepted.
                headerBuilder.type(JOSEObjectType.JOSE);
                headerBuilder.contentType("text/plain");
                // The custom params carry "version" into the header, which is how decrypt later
                // picks its branch.
                headerBuilder.customParams(params);
                JWEHeader header = headerBuilder.build();
                Payload payload = new Payload(claimsSet);
                JWEObject jweObject = new JWEObject(header, payload);
                DirectEncrypter encrypter = new DirectEncrypter(key);
                // The SecureRandom set on the JCA context is the source of the random IV.
                encrypter.getJCAContext().setSecureRandom(secureRandom);
                synchronized (jweObject) {
                    // A new JWEObject starts UNENCRYPTED. The two capability checks run before
                    // encrypt, so an unsupported algorithm, or an unsupported method for this key
                    // size, fails with a message listing what the encrypter supports.
                    if (jweObject.getState() != JWEObject.State.UNENCRYPTED) {
                        throw new IllegalStateException("The JWE object must be in an unencrypted state");
                    } else if (!encrypter.supportedJWEAlgorithms().contains(
                            jweObject.getHeader().getAlgorithm())) {
                        String errMsg = "The " + jweObject.getHeader().getAlgorithm()
                                + " algorithm is not supported by the JWE encrypter"
                                + ": Supported algorithms: "
                                + encrypter.supportedJWEAlgorithms();
                        throw new JOSEException(errMsg);
                    } else if (!encrypter.supportedEncryptionMethods().contains(jweObject.getHeader().getEncryptionMethod())) {
                        String errMsg = "The " + jweObject.getHeader().getEncryptionMethod()
                                + " encryption method or key size is not supported by the JWE encrypter"
                                + ": Supported methods: "
                                + encrypter.supportedEncryptionMethods();
                        throw new JOSEException(errMsg);
                    } else {
                        try {
                            // The encrypter may replace the header; the AAD is computed from it.
                            jweObject.encrypt(encrypter);
                        } catch (JOSEException e2) {
                            throw e2;
                        } catch (Exception e) {
                            String errMsg = e.getMessage();
                            throw new JOSEException(errMsg, e);
                        }
                    }
                }

                if (jweObject.getState() != JWEObject.State.ENCRYPTED
                        && jweObject.getState() != JWEObject.State.DECRYPTED) {
                    throw new IllegalStateException("The JWE object must be in an encrypted or decrypted state");
                } else {
                    Base64URL encodedHeader = jweObject.getHeader().toBase64URL();

                    // The compact form is assembled by hand: header, encrypted key, IV, ciphertext
                    // and tag, each Base64URL text, joined by dots. A null part leaves its segment
                    // empty but keeps its dot, so the result always has four dots.
                    StringBuilder sb = new StringBuilder();
                    sb.append(encodedHeader);
                    sb.append('.');

                    if (jweObject.getEncryptedKey() != null)
                        sb.append(jweObject.getEncryptedKey());

                    sb.append('.');

                    if (jweObject.getIV() != null)
                        sb.append(jweObject.getIV());

                    sb.append('.');
                    sb.append(jweObject.getCipherText());
                    sb.append('.');

                    if (jweObject.getAuthTag() != null)
                        sb.append(jweObject.getAuthTag());

                    return sb.toString();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Decodes the header and payload into JSON maps with no key and no version branch; unlike the
     * other entry points, its ParseException stays checked.
     */
    public static ParsedToken parse(String JWTString) throws ParseException {
        JOSEObject joseObject = JOSEObject.parse(JWTString);
        return new ParsedToken(joseObject.getHeader().toJSONObject(), joseObject.getPayload().toJSONObject());
    }
    
    /**
     * Signs jwtString as a text payload and returns header.payload.signature. algo is compared
     * with "v4" and must be above it, while the JWS algorithm itself comes from oid.
     */
    public static String sign(RSAPrivateKey rsaPrivateKey, String jwtString, String algo,
                              SecureRandom secureRandom, String oid) {
        try {
            if (algo == null || CommonUtils.compareVersions(algo, "v4") <= 0) {
                throw new JOSEException("Legacy tokens (TokenUtils) are left out of this build");
            } else {
                // Each of the three oid keys maps to the JWS algorithm beside it.
                HashMap hashMap = new HashMap();
                hashMap.put("1.2.840.113549.1.1.10", JWSAlgorithm.PS256);
                hashMap.put("1.2.840.113549.1.1.11", JWSAlgorithm.RS256);
                hashMap.put("1.2.840.113549.1.1.13", JWSAlgorithm.RS512);
                Payload payload = new Payload(jwtString);
                JWSAlgorithm mappedAlgorithm = (JWSAlgorithm) hashMap.get(oid);
                JWSAlgorithm webToken;
                // An oid outside the map, including null, gives PS256.
                if (mappedAlgorithm == null) {
                    webToken = JWSAlgorithm.PS256;
                } else {
                    webToken = mappedAlgorithm;
                }

                JWSHeader.Builder erh = new JWSHeader.Builder(webToken);
                erh.contentType("text/plain");
                JWSHeader topHeader = erh.build();
                JWSObject jwsObject
                        = new JWSObject(topHeader, payload);
                JWSSigner signer = new RSASSASigner(rsaPrivateKey);
                // The JCA provider comes from the shared CryptoEngine instance, and the
                // SecureRandom comes from the caller.
                signer.getJCAContext().setProvider(CryptoEngine.getInstance().getProvider());
                signer.getJCAContext().setSecureRandom(secureRandom);
                synchronized(jwsObject) {
                    // A new JWSObject is UNSIGNED. The algorithm check runs before signing, so a
                    // mismatch reports the signer's supported set.
                    if (jwsObject.getState()
                            != JWSObject.State.UNSIGNED) {
                        throw new IllegalStateException("The JWS object must be in an unsigned state");
                    } else if (!signer.supportedJWSAlgorithms().contains(jwsObject.getHeader().getAlgorithm())) {
                        String errMsg = "The " + jwsObject.getHeader().getAlgorithm()
                                + " algorithm is not allowed or supported"
                                + " by the JWS signer"
                                + ": Supported algorithms: "
                                + signer.supportedJWSAlgorithms();
                        throw new JOSEException(errMsg);
                    } else {
                        // As in decrypt, non-JOSE failures become a JOSEException with the same
                        // message.
                        try {
                            jwsObject.sign(signer);
                        } catch (JOSEException e2) {
                            throw e2;
                        } catch (Exception e) {
                            String errMsg = e.getMessage();
                            throw new JOSEException(errMsg, e);
                        }
                    }
                }

                if (jwsObject.getState() != JWSObject.State.SIGNED) {
                    throw new IllegalStateException("The JWS object must be in a signed state");
                }
                StringBuilder webToken2 = new StringBuilder();
                // getSigningInput holds the encoded header and payload joined by a dot, so
                // appending a dot and the Base64URL signature yields the compact JWS.
                webToken2.append(new String(jwsObject.getSigningInput(), StandardCharsets.UTF_8));
                webToken2.append('.');
                webToken2.append(jwsObject.getSignature().toString());
                return webToken2.toString();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Returns true only when the token is a three-part JWS whose header key ID matches a key in
     * keySet and whose RSA signature checks out against that key. Parse and JOSE failures give
     * false instead of throwing.
     */
    public static boolean verify(String jwtString, KeySet keySet) {
        try {
            Base64URL[] string = JOSEObject.split(jwtString);
            // A five-part JWE string splits into five parts and is rejected here; the
            // ParseException is caught below and becomes false.
            if (string.length != 3) {
                int errOffset = 0;
                ParseException errMsg = new ParseException("Unexpected number of Base64URL parts, must be three", errOffset);
                throw errMsg;
            } else {
                // Building the object from its parts decodes the header, which can also throw
                // ParseException.
                JWSObject signedObject = new JWSObject(string[0], string[1], string[2]);
                String keyID = signedObject.getHeader().getKeyID();
                Iterator<JWK> keyIterator = keySet.getKeys().iterator();
                
                JWK matchingKey = null;
                // Finds the first key whose ID equals the header's. A header with no key ID never
                // matches, since kid.equals(null) is false, so the result is false.
                do {
                    if (!keyIterator.hasNext()) {
                        break;
                    }

                    JWK candidate = keyIterator.next();
                    String kid = candidate.getKeyID();
                    if (kid != null && kid.equals(keyID)) {
                        matchingKey = candidate;
                        break;
                    }
                } while (true);

                if (matchingKey == null) {
                    return false;
                }
                // The matching key must be an RSA JWK for toRSAKey.
                return signedObject.verify(new RSASSAVerifier(matchingKey.toRSAKey()));
            }
        } catch (ParseException | JOSEException e) {
            return false;
        }
    }
    

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked exception passes through without a
        // ClassCastException. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...), so the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
