/*
 * Represents an elliptic-curve JSON Web Key. parse reads the curve, the x and y coordinates, the
 * optional private value d and the common JWK members from a JSON object, and toJsonObject writes
 * them back on top of the base class's output. parse chooses between two private constructors
 * depending on whether d is present: one requires a non-null d, and the other leaves d null. Curve
 * keeps single shared instances for the three standard names and compares curves by name.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;
import java.net.URI;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import net.jcip.annotations.Immutable;

@Immutable
public final class EllipticCurveKey extends JsonWebKey {
    private final Curve curve;
    private final Base64Url x;
    private final Base64Url y;
    private final Base64Url d;

    public static EllipticCurveKey parse(final JsonObject json) throws ParseException {
        // These three reads run before the try block, so an IllegalArgumentException from Curve.of
        // here escapes as-is instead of becoming a ParseException.
        final Curve curve = Curve.of(SerializationUtils.getValue(json, "crv", String.class));
        final Base64Url x = new Base64Url(SerializationUtils.getValue(json, "x", String.class));
        final Base64Url y = new Base64Url(SerializationUtils.getValue(json, "y", String.class));
        // The key type is checked only after crv, x and y have been read, so errors raised while
        // reading those fields surface before a kty mismatch.
        if (JwkKeyType.parse(SerializationUtils.getValue(json, "kty", String.class)) != JwkKeyType.EC) {
            throw new ParseException("The key type \"kty\" must be EC", 0);
        }
        final Base64Url d;
        // Whether d is present decides which constructor runs, and so whether the key carries a
        // private part.
        if (json.get("d") != null) {
            d = new Base64Url(SerializationUtils.getValue(json, "d", String.class));
        }
        else {
            d = null;
        }
        // Each optional member is read only when its key exists and is otherwise passed as null.
        // An IllegalArgumentException from these conversions or from the constructors is rethrown
        // as a ParseException at offset 0.
        try {
            if (d == null) {
                return new EllipticCurveKey(curve, x, y,
                        json.containsKey("use") ? JwkKeyUse.parse(SerializationUtils.getValue(json, "use", String.class)) : null,
                        json.containsKey("key_ops") ? JwkKeyOperation.parse(Arrays.asList(SerializationUtils.getStringArray(json, "key_ops"))) : null,
                        json.containsKey("alg") ? new JwkAlgorithm(SerializationUtils.getValue(json, "alg", String.class)) : null,
                        json.containsKey("kid") ? SerializationUtils.getValue(json, "kid", String.class) : null,
                        json.containsKey("x5u") ? SerializationUtils.getUri(json, "x5u") : null,
                        json.containsKey("x5t") ? new Base64Url(SerializationUtils.getValue(json, "x5t", String.class)) : null,
                        json.containsKey("x5c") ? SerializationUtils.toBase64List(SerializationUtils.getValue(json, "x5c", JsonArray.class)) : null);
            }
            return new EllipticCurveKey(curve, x, y, d,
                    json.containsKey("use") ? JwkKeyUse.parse(SerializationUtils.getValue(json, "use", String.class)) : null,
                    json.containsKey("key_ops") ? JwkKeyOperation.parse(Arrays.asList(SerializationUtils.getStringArray(json, "key_ops"))) : null,
                    json.containsKey("alg") ? new JwkAlgorithm(SerializationUtils.getValue(json, "alg", String.class)) : null,
                    json.containsKey("kid") ? SerializationUtils.getValue(json, "kid", String.class) : null,
                    json.containsKey("x5u") ? SerializationUtils.getUri(json, "x5u") : null,
                    json.containsKey("x5t") ? new Base64Url(SerializationUtils.getValue(json, "x5t", String.class)) : null,
                    json.containsKey("x5c") ? SerializationUtils.toBase64List(SerializationUtils.getValue(json, "x5c", JsonArray.class)) : null);
        }
        catch (final IllegalArgumentException e) {
            throw new ParseException(e.getMessage(), 0);
        }
    }

    @Override
    public final JsonObject toJsonObject() {
        // Starts from the JSON built by the base class and adds the curve fields. d is written
        // only when this key holds it.
        final JsonObject json = super.toJsonObject();
        json.put("crv", this.curve.toString());
        json.put("x", this.x.toString());
        json.put("y", this.y.toString());
        if (this.d != null) {
            json.put("d", this.d.toString());
        }
        return json;
    }

    /**
     * Constructor for a key with a private part. Both the curve and d must be non-null, while x
     * and y are stored without a check.
     */
    private EllipticCurveKey(final Curve curve, final Base64Url x, final Base64Url y, final Base64Url d,
            final JwkKeyUse use, final Set<JwkKeyOperation> operations, final JwkAlgorithm algorithm,
            final String keyId, final URI x509Url, final Base64Url x509Thumbprint, final List<Base64Value> x509Chain) {
        super(JwkKeyType.EC, use, operations, algorithm, keyId, x509Url, x509Thumbprint, x509Chain);
        if (curve == null) {
            throw new IllegalArgumentException("The curve must not be null");
        }
        this.curve = curve;
        this.x = x;
        this.y = y;
        if (d == null) {
            throw new IllegalArgumentException("The 'd' coordinate must not be null");
        }
        this.d = d;
    }

    /**
     * Constructor for a public-only key. d is always null here, so toJsonObject omits it.
     */
    private EllipticCurveKey(final Curve curve, final Base64Url x, final Base64Url y,
            final JwkKeyUse use, final Set<JwkKeyOperation> operations, final JwkAlgorithm algorithm,
            final String keyId, final URI x509Url, final Base64Url x509Thumbprint, final List<Base64Value> x509Chain) {
        super(JwkKeyType.EC, use, operations, algorithm, keyId, x509Url, x509Thumbprint, x509Chain);
        if (curve == null) {
            throw new IllegalArgumentException("The curve must not be null");
        }
        this.curve = curve;
        this.x = x;
        this.y = y;
        this.d = null;
    }

    /**
     * Wraps a curve name. The three standard curves are shared instances created in the static
     * block, and any other name gets a fresh instance from of.
     */
    @Immutable
    public static final class Curve implements Serializable {
        private static Curve P256;
        private static Curve P384;
        private static Curve P521 = null;
        private final String name;

        static {
            P256 = new Curve("P-256");
            P384 = new Curve("P-384");
            P521 = new Curve("P-521");
        }

        /**
         * Delegates to the two-argument constructor, which ignores the byte argument.
         */
        private Curve(final String s) {
            this(s, (byte)0);
        }

        private Curve(final String s, final byte b) {
            if (s != null) {
                this.name = s;
                return;
            }
            throw new IllegalArgumentException("The JOSE cryptographic curve name must not be null");
        }

        /**
         * Matching is exact and case-sensitive. For example, "P-256" returns the shared P256
         * instance, while "p-256" or " P-256" returns a new Curve that does not equal P256. A null
         * or all-whitespace name throws.
         */
        public static Curve of(final String obj) {
            if (obj != null && !obj.trim().isEmpty()) {
                if (obj.equals(Curve.P256.toString())) {
                    return Curve.P256;
                }
                if (obj.equals(Curve.P384.toString())) {
                    return Curve.P384;
                }
                if (obj.equals(Curve.P521.toString())) {
                    return Curve.P521;
                }
                return new Curve(obj);
            }
            throw new IllegalArgumentException("The cryptographic curve string must not be null or empty");
        }

        @Override
        public final boolean equals(final Object o) {
            // Equality depends only on the name, so two separate instances with the same name are
            // equal.
            return o instanceof Curve && this.toString().equals(o.toString());
        }

        @Override
        public final String toString() {
            return this.name;
        }
    }
}
