package com.fennevio.ia.internal;

import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.crypto.spec.SecretKeySpec;

/**
 * Static JOSE token helpers. A "version" that compares greater than "v4" selects the JWE/JWS path;
 * anything else goes to the legacy handling.
 */
public class WebTokens {
    
    private WebTokens() {} 
    
    /**
     * The version comes from the token header. At "v4" or below, or with no version, the token is
     * parsed as a JsonWebToken instead. On the newer path a token that is not encrypted is
     * returned with its payload as parsed.
     */
    public static ParsedToken decrypt(String jwtString, byte[] key, Set<String> AllowAlgorithm,
                                               SecureRandom secureRandom) {
        try {
            JoseObject joseObject = JoseObject.parse(jwtString);
            String v = (String) joseObject.getHeader().customParams.get("version");
            if (v != null && Versions.compare(v, "v4") > 0) {
                if (joseObject instanceof EncryptedObject) {
                    JweDecrypter decrypter = new SymmetricDecrypter(new SecretKeySpec(key, "AES"), AllowAlgorithm);
                    ((CryptoContext) decrypter.getCryptoContext()).secureRandom = secureRandom;
                    EncryptedObject jweObject = (EncryptedObject) joseObject;
                    // The lock keeps the state check, the decryption and the state change together
                    // for this object.
                    synchronized (jweObject) {
                      if (jweObject.state != EncryptedObject.State.ENCRYPTED) {
                          throw new IllegalStateException("The JWE object must be in an encrypted state");
                      } else {
                          try {
                              // The AAD is computed from the header and must match what encrypt
                              // used.
                              jweObject.setPayload(new Payload(decrypter.decrypt(jweObject.header,
                                      jweObject.encryptedKey,
                                      jweObject.iv,
                                      jweObject.cipherText,
                                      jweObject.authTag,
                                      AadUtil.compute(jweObject.header))));
                          } catch (JoseException e2) {
                              // A JoseException passes through unchanged. Any other exception is
                              // wrapped with its message and cause.
                              throw e2;
                          } catch (Exception e) {
                              String errMsg = e.getMessage();
                              throw new JoseException(errMsg, e);
                          }
                          
                          // The state becomes DECRYPTED only after the payload has been set.
                          jweObject.state = EncryptedObject.State.DECRYPTED;
                      }
                  }
                }
                return new ParsedToken(TokenMaps.headerToMap(joseObject.getHeader()), TokenMaps.payloadToMap(joseObject.payload));
            }
            JsonWebToken jwt = JsonWebToken.parse(jwtString);
            if (jwt instanceof EncryptedJsonWebToken) {
                TokenDecrypter tokenDecrypter
                        = new TokenDecrypter(new SecretKeySpec(key, "AES"), AllowAlgorithm);
                EncryptedJsonWebToken encryptedJwt = (EncryptedJsonWebToken) jwt;
                encryptedJwt.decrypt(tokenDecrypter);
            }
            
            return new ParsedToken(TokenMaps.toMap(jwt.getHeader()), TokenMaps.toMap(jwt.claims));
        } catch (Throwable thrown) {
            // This rethrows checked exceptions such as ParseException without declaring them, so
            // callers see the original type.
            throw sneakyThrow(thrown);
        }
    }
    
    public static String encrypt(ClaimsSet claimsSet, byte[] key, Map<String, Object> params,
                                 SecureRandom secureRandom) {
        try {
            String v = (String) params.get("version");
            // A missing version, or one at "v4" or below, produces a legacy token.
            if (v == null || Versions.compare(v, "v4") <= 0) {
                return LegacyTokens.encrypt(claimsSet, key, params);
            } else {
                JweHeader.Builder headerBuilder = 
                        new JweHeader.Builder(JweAlgorithm.DEFAULT, EncryptionMethod.DEFAULT);
                headerBuilder.objectType = ObjectType.DEFAULT;
                headerBuilder.contentType = "text/plain";
                // All params, including "version", go into the header, so decrypt can choose the
                // same path.
                headerBuilder.customParams = params;
                JweHeader header = headerBuilder.build();
                Payload payload = new Payload(claimsSet);
                EncryptedObject jweObject = new EncryptedObject(header, payload);
                SymmetricEncrypter encrypter = new SymmetricEncrypter(key);
                encrypter.cryptoContext.secureRandom = secureRandom;
                synchronized (jweObject) {
                    if (jweObject.state != EncryptedObject.State.UNENCRYPTED) {
                        throw new IllegalStateException("The JWE object must be in an unencrypted state");
                    } else if (!encrypter.supportedAlgorithms().contains(
                            jweObject.header.getAlgorithm())) {
                        String errMsg = "The " + jweObject.header.getAlgorithm()
                                + " algorithm is not supported by the JWE encrypter"
                                + ": Supported algorithms: "
                                + encrypter.supportedAlgorithms();
                        throw new JoseException(errMsg);
                    } else if (!encrypter.supportedMethods().contains(jweObject.header.encryptionMethod)) {
                        String errMsg = "The " + jweObject.header.encryptionMethod
                                + " encryption method or key size is not supported by the JWE encrypter"
                                + ": Supported methods: "
                                + encrypter.supportedMethods();
                        throw new JoseException(errMsg);
                    } else {
                        EncryptedParts parts;
                        try {
                            parts = encrypter.encrypt(jweObject.header,
                                    jweObject.payload.toBytes(),
                                    AadUtil.compute(jweObject.header));
                        } catch (JoseException e2) {
                            throw e2;
                        } catch (Exception e) {
                            String errMsg = e.getMessage();
                            throw new JoseException(errMsg, e);
                        }

                        // The encrypter may return a replacement header; otherwise the original
                        // header is kept.
                        if (parts.header != null) {
                            jweObject.header = parts.header;
                        }

                        jweObject.encryptedKey = parts.encryptedKey;
                        jweObject.iv = parts.iv;
                        jweObject.cipherText = parts.cipherText;
                        jweObject.authTag = parts.authTag;
                        jweObject.state = EncryptedObject.State.ENCRYPTED;
                    }
                }

                if (jweObject.state != EncryptedObject.State.ENCRYPTED
                        && jweObject.state != EncryptedObject.State.DECRYPTED) {
                    throw new IllegalStateException("The JWE object must be in an encrypted or decrypted state");
                } else {
                    EncryptionHeader jweHeader = jweObject.header;
                    // An already parsed Base64URL header is reused; if there is none, the header
                    // JSON is encoded.
                    Base64UrlValue encodedHeader = jweHeader.parsedBase64;
                    if (encodedHeader == null) {
                        String encoded = Base64Codec.URL_SAFE.encode(
                                jweHeader.toString().getBytes(Encodings.DEFAULT_CHARSET),
                                true);
                        encodedHeader = new Base64UrlValue(encoded);
                    }

                    // This is the compact form: header.encryptedKey.iv.cipherText.authTag. A null
                    // part stays empty but keeps its dot, so a null key gives "h..iv.ct.tag".
                    StringBuilder sb = new StringBuilder();
                    sb.append(encodedHeader);
                    sb.append('.');

                    if (jweObject.encryptedKey != null)
                        sb.append(jweObject.encryptedKey);

                    sb.append('.');

                    if (jweObject.iv != null)
                        sb.append(jweObject.iv);

                    sb.append('.');
                    sb.append(jweObject.cipherText);
                    sb.append('.');

                    if (jweObject.authTag != null)
                        sb.append(jweObject.authTag);

                    return sb.toString();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * This only parses; it neither decrypts nor verifies.
     */
    public static ParsedToken parse(String JWTString) throws ParseException {
        JoseObject joseObject = JoseObject.parse(JWTString);
        return new ParsedToken(TokenMaps.headerToMap(joseObject.getHeader()), TokenMaps.payloadToMap(joseObject.payload));
    }
    
    public static String sign(RSAPrivateKey rsaPrivateKey, String jwtString, String algo,
                              SecureRandom secureRandom, String oid) {
        try {
            // The algo argument is compared as a version string, just like "version" in encrypt.
            if (algo == null || Versions.compare(algo, "v4") <= 0) {
                return LegacyTokens.sign(rsaPrivateKey, jwtString, algo);
            } else {
                // Maps the given OID to a signature algorithm. A null or unknown oid falls back to
                // RSA_PSS.
                HashMap hashMap = new HashMap();
                hashMap.put("1.2.840.113549.1.1.10", SignatureAlgorithm.RSA_PSS);
                hashMap.put("1.2.840.113549.1.1.11", SignatureAlgorithm.RSA_SHA256);
                hashMap.put("1.2.840.113549.1.1.13", SignatureAlgorithm.RSA_SHA512);
                Payload payload = new Payload(jwtString);
                SignatureAlgorithm mappedAlgorithm = (SignatureAlgorithm) hashMap.get(oid);
                SignatureAlgorithm webToken;
                if (mappedAlgorithm == null) {
                    webToken = SignatureAlgorithm.RSA_PSS;
                } else {
                    webToken = mappedAlgorithm;
                }

                JwsHeader.Builder erh = new JwsHeader.Builder(webToken);
                erh.contentType = "text/plain";
                JwsHeader topHeader = erh.build();
                SignedObject jwsObject
                        = new SignedObject(topHeader, payload);
                Signer signer = new RsaSigner(rsaPrivateKey);
                signer.getCryptoContext().provider = SecurityProviders.getInstance().getProvider();
                signer.getCryptoContext().secureRandom = secureRandom;
                // The lock keeps the UNSIGNED check, the signing and the move to SIGNED together.
                synchronized(jwsObject) {
                    if (jwsObject.state.get()
                            != SignedObject.State.UNSIGNED) {
                        throw new IllegalStateException("The JWS object must be in an unsigned state");
                    } else if (!signer.supportedAlgorithms().contains(jwsObject.header.getAlgorithm())) {
                        String errMsg = "The " + jwsObject.header.getAlgorithm()
                                + " algorithm is not allowed or supported"
                                + " by the JWS signer"
                                + ": Supported algorithms: "
                                + signer.supportedAlgorithms();
                        throw new JoseException(errMsg);
                    } else {
                        try {
                            jwsObject.signature = signer.sign(jwsObject.header,
                                    jwsObject.signingInput.getBytes(Encodings.DEFAULT_CHARSET));
                        } catch (ActionRequiredException e) {
                            String errMsg = e.getMessage();
                            SigningOptions.Option option = e.requiredOption;
                            throw new ActionRequiredException(errMsg, option);
                        } catch (JoseException e2) {
                            throw e2;
                        } catch (Exception e) {
                            String errMsg = e.getMessage();
                            throw new JoseException(errMsg, e);
                        }

                        jwsObject.state
                                .set(SignedObject.State.SIGNED);
                    }
                }

                // The state is checked before signingInput and signature are serialized.
                jwsObject.checkSigned();
                // The result has three parts: signingInput, which already holds "header.payload",
                // then '.' and the signature.
                StringBuilder webToken2 = new StringBuilder();
                webToken2.append(jwsObject.signingInput);
                webToken2.append('.');
                webToken2.append(jwsObject.signature.toString());
                return webToken2.toString();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Returns false on parse or JOSE failures; other exceptions propagate.
     */
    public static boolean verify(String jwtString, KeySet keySet) {
        try {
            Base64UrlValue[] string = JoseObject.split(jwtString);
            // Exactly three parts are required, so a five-part encrypted token is rejected here.
            if (string.length != 3) {
                int errOffset = 0;
                ParseException errMsg = new ParseException("Unexpected number of Base64URL parts, must be three", errOffset);
                throw errMsg;
            } else {
                SignedObject signedObject = new ParsedSignedObject(string[0], string[1], string[2]);
                String keyID = signedObject.header.getKeyId();
                Iterator<KeyEntry> keyIterator = keySet.keys.iterator();
                
                // The first key whose keyId equals the header's key id is used. Keys with a null
                // id never match.
                KeyEntry matchingKey = null;
                do {
                    if (!keyIterator.hasNext()) {
                        break;
                    }

                    KeyEntry candidate = keyIterator.next();
                    String kid = candidate.keyId;
                    if (kid != null && kid.equals(keyID)) {
                        matchingKey = candidate;
                        break;
                    }
                } while (true);

                return signedObject.verify(new SignatureVerifier((PublicKeyEntry) matchingKey));
            }
        } catch (ParseException | JoseException e) {
            return false;
        }
    }
    
    static {
        // The class is registered when it is loaded.
        ClassRegistry.register(WebTokens.class);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
