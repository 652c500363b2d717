/*
 * Supplies values from a factory and builds animators and compact token strings. The encrypt path
 * wraps a payload in a JWE object, encrypts it with a secret key and joins its five parts with
 * dots. The sign path RSA-signs a text payload under an algorithm chosen by version and appends
 * the signature. Both token paths check the object's state before and after the crypto step, and
 * route every failure through sneakyThrow so checked exceptions escape undeclared.
 */
package com.fennevio.ia.internal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

import java.security.interfaces.RSAPrivateKey;
import java.util.Map;

public final class TokenUtils implements ValueSources.Source {
    private ValueFactory source;

    public TokenUtils() {
    }

    public TokenUtils(ValueFactory factory) {
        this.source = factory;
    }

    @Override
    public final Object get() {
        // Needs the one-argument constructor, because the no-argument one leaves source null. Each
        // call asks the factory again, so nothing is cached here.
        return this.source.create();
    }

    public static Animator createRevealAnimator(RevealableView view, float centerX, float centerY, float endRadius) {
        // The property animator moves the view's reveal info toward the target center and radius;
        // it is built before the null check below.
        Animator ofObject = ObjectAnimator.ofObject(view, RevealableView.RevealProperty.INSTANCE, RevealableView.RevealEvaluator.INSTANCE, new RevealableView.RevealInfo[]{new RevealableView.RevealInfo(centerX, centerY, endRadius)});
        RevealableView.RevealInfo revealInfo = view.getRevealInfo();
        if (revealInfo != null) {
            // The center is cast to int for the platform reveal, so 10.7 becomes 10, while the
            // start radius is the view's current one.
            Animator createCircularReveal = ViewAnimationUtils.createCircularReveal((View) view, (int) centerX, (int) centerY, revealInfo.radius, endRadius);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[]{ofObject, createCircularReveal});
            return animatorSet;
        }
        // Reached when the view has no current reveal info, which the platform animation needs as
        // its start radius.
        throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
    }

    public static String encrypt(PayloadObject payloadObject, byte[] key, Map<String, Object> customParams) {
        try {
            // The algorithm and method fixed here must be in the encrypter's supported sets
            // checked below, or encryption fails with TokenCryptoException.
            EncryptedTokenHeader.Builder headerBuilder = new EncryptedTokenHeader.Builder(JweAlgorithm.TOKEN_ALGORITHM, EncryptionMethod.TOKEN_METHOD);
            headerBuilder.type = TokenType.TOKEN;
            headerBuilder.contentType = "text/plain";
            headerBuilder.customParams = customParams;
            EncryptedTokenHeader header = headerBuilder.build();
            JweObject jweObject = new JweObject(header, new Payload(payloadObject));
            JweEncrypter encrypter = new SecretKeyEncrypter(key);
            synchronized (jweObject) {
                // A freshly built object is expected to be UNENCRYPTED; any other state stops
                // here, before the key is used.
                if (jweObject.state != JweObject.State.UNENCRYPTED) {
                    throw new IllegalStateException("The JWE object must be in an unencrypted state");
                }
                StringBuilder stringBuilder;
                // The algorithm is checked before the encryption method, so an object failing both
                // checks reports only the algorithm.
                if (encrypter.supportedAlgorithms().contains(jweObject.header.getAlgorithm())) {
                    if (encrypter.supportedMethods().contains(jweObject.header.encryptionMethod)) {
                        JweParts parts;
                        try {
                            parts = encrypter.encrypt(jweObject.header, jweObject.payload.toBytes());
                        } catch (TokenCryptoException e) {
                            // Crypto exceptions pass through unchanged, and anything else is
                            // wrapped, so callers see one exception type from the encrypter.
                            throw e;
                        } catch (Exception e) {
                            throw new TokenCryptoException(e.getMessage(), e);
                        }
                        if (parts.header != null) {
                            jweObject.header = parts.header;
                        }
                        jweObject.encryptedKey = parts.encryptedKey;
                        jweObject.iv = parts.iv;
                        jweObject.cipherText = parts.cipherText;
                        jweObject.authTag = parts.authTag;
                        jweObject.state = JweObject.State.ENCRYPTED;
                    } else {
                        stringBuilder = new StringBuilder("The \"");
                        stringBuilder.append(jweObject.header.encryptionMethod);
                        stringBuilder.append("\" encryption method is not supported by the JWE encrypter: Supported methods: ");
                        stringBuilder.append(encrypter.supportedMethods());
                        throw new TokenCryptoException(stringBuilder.toString());
                    }
                } else {
                    stringBuilder = new StringBuilder("The \"");
                    stringBuilder.append(jweObject.header.getAlgorithm());
                    stringBuilder.append("\" algorithm is not supported by the JWE encrypter: Supported algorithms: ");
                    stringBuilder.append(encrypter.supportedAlgorithms());
                    throw new TokenCryptoException(stringBuilder.toString());
                }
            }
            // Guards serialization, since only an encrypted or decrypted object has parts to join.
            if (jweObject.state != JweObject.State.ENCRYPTED && jweObject.state != JweObject.State.DECRYPTED) {
                throw new IllegalStateException("The JWE object must be in an encrypted or decrypted state");
            }
            // Compact form: header.encryptedKey.iv.cipherText.authTag
            JweHeader jweHeader = jweObject.header;
            Base64Url parsedHeader = jweHeader.parsedBase64;
            // Prefers the header's stored Base64URL form; without it, encodes the header's string
            // form.
            StringBuilder builder = new StringBuilder((parsedHeader == null ? Base64Url.encode(jweHeader.toString()) : parsedHeader).toString());
            builder.append('.');
            // A missing key, iv or tag leaves an empty section, so the result always has five
            // sections and four dots; for example, a null key gives H..IV.CT.TAG.
            if (jweObject.encryptedKey != null) {
                builder.append(jweObject.encryptedKey.toString());
            }
            builder.append('.');
            if (jweObject.iv != null) {
                builder.append(jweObject.iv.toString());
            }
            builder.append('.');
            // cipherText is appended without a null check; a successful encrypt sets it from
            // parts.
            builder.append(jweObject.cipherText.toString());
            builder.append('.');
            if (jweObject.authTag != null) {
                builder.append(jweObject.authTag.toString());
            }
            return builder.toString();
        } catch (Throwable thrown) {
            // Any Throwable, including the IllegalStateExceptions above, is rethrown as it is; the
            // throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    public static String sign(RSAPrivateKey privateKey, String payload, String version) {
        try {
            Payload signedPayload = new Payload(payload);
            JwsAlgorithm algorithm;
            // The version match ignores case: "V2" selects FOR_V2, while null, "v3" or any other
            // text selects FALLBACK.
            if (version != null && version.equalsIgnoreCase("v1")) {
                algorithm = JwsAlgorithm.FOR_V1;
            } else if (version != null && version.equalsIgnoreCase("v2")) {
                algorithm = JwsAlgorithm.FOR_V2;
            } else {
                algorithm = JwsAlgorithm.FALLBACK;
            }
            JwsHeader.Builder headerBuilder = new JwsHeader.Builder(algorithm);
            headerBuilder.contentType = "text/plain";
            JwsObject jwsObject = new JwsObject(headerBuilder.build(), signedPayload);
            JwsSigner signer = new RsaSigner(privateKey);
            signer.getJcaContext().provider = CryptoEngine.getInstance().getProvider();
            synchronized (jwsObject) {
                if (jwsObject.state != JwsObject.State.UNSIGNED) {
                    throw new IllegalStateException("The JWS object must be in an unsigned state");
                } else if (signer.supportedAlgorithms().contains(jwsObject.header.getAlgorithm())) {
                    try {
                        // Signs the object's signing input, encoded with TextEncoding.CHARSET,
                        // under the object's header.
                        jwsObject.signature = signer.sign(jwsObject.header, jwsObject.signingInput.getBytes(TextEncoding.CHARSET));
                    } catch (TokenCryptoException e) {
                        throw e;
                    } catch (Exception e2) {
                        throw new TokenCryptoException(e2.getMessage(), e2);
                    }
                    jwsObject.state = JwsObject.State.SIGNED;
                } else {
                    StringBuilder stringBuilder = new StringBuilder("The \"");
                    stringBuilder.append(jwsObject.header.getAlgorithm());
                    stringBuilder.append("\" algorithm is not allowed or supported by the JWS signer: Supported algorithms: ");
                    stringBuilder.append(signer.supportedAlgorithms());
                    throw new TokenCryptoException(stringBuilder.toString());
                }
            }
            // The output is the signing input, a dot, then the signature's string form.
            if (jwsObject.state == JwsObject.State.SIGNED || jwsObject.state == JwsObject.State.VERIFIED) {
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(jwsObject.signingInput);
                stringBuilder2.append('.');
                stringBuilder2.append(jwsObject.signature.toString());
                return stringBuilder2.toString();
            }
            throw new IllegalStateException("The JWS object must be in a signed or verified state");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Call sites write throw sneakyThrow(x) so the compiler sees the path end, but this method
        // never returns. The cast to T is erased, so no cast happens at runtime and the original
        // throwable is thrown.
        throw (T) thrown;
    }
}
