package com.fennevio.ia.internal;

import net.jcip.annotations.Immutable;

/**
 * Algorithm designed for use with JSON Web Signatures (JWS).
 *
 */
@Immutable
public final class JwsAlgorithm extends Algorithm {

    /**
     * HMAC using SHA-256.
     */
    public static final JwsAlgorithm HS256 = new JwsAlgorithm("HS256", Requirement.REQUIRED);

    /**
     * HMAC using SHA-384.
     */
    private static JwsAlgorithm HS384 = new JwsAlgorithm("HS384", Requirement.OPTIONAL);

    /**
     * HMAC using SHA-512.
     */
    private static JwsAlgorithm HS512 = new JwsAlgorithm("HS512", Requirement.OPTIONAL);

    /**
     * RSASSA-PKCS1-v1.5 using SHA-256 .
     */
    public static final JwsAlgorithm RS256 = new JwsAlgorithm("RS256", Requirement.RECOMMENDED);

    /**
     * RSASSA-PKCS1-v1.5 using SHA-384.
     */
    public static final JwsAlgorithm RS384 = new JwsAlgorithm("RS384", Requirement.OPTIONAL);

    /**
     * RSASSA-PKCS1-v1.5 using SHA-512.
     */
    public static final JwsAlgorithm RS512 = new JwsAlgorithm("RS512", Requirement.OPTIONAL);

    /**
     * ECDSA using P-256 and SHA-256.
     */
    private static JwsAlgorithm ES256 = new JwsAlgorithm("ES256", Requirement.RECOMMENDED);

    /**
     * ECDSA using P-384 and SHA-384
     */
    private static JwsAlgorithm ES384 = new JwsAlgorithm("ES384", Requirement.OPTIONAL);

    /**
     * ECDSA using P-521 and SHA-512
     */
    private static JwsAlgorithm ES512 = new JwsAlgorithm("ES512", Requirement.OPTIONAL);

    /**
     * RSASSA-PSS using SHA-256 and MGF1 padding with SHA-256.
     */
    public static final JwsAlgorithm PS256 = new JwsAlgorithm("PS256", Requirement.OPTIONAL);

    /**
     * RSASSA-PSS using SHA-384 and MGF1 padding with SHA-384.
     */
    public static final JwsAlgorithm PS384 = new JwsAlgorithm("PS384", Requirement.OPTIONAL);

    /**
     * RSASSA-PSS using SHA-512 and MGF1 padding with SHA-512.
     */
    public static final JwsAlgorithm PS512 = new JwsAlgorithm("PS512", Requirement.OPTIONAL);

    /**
     * Parses a JWS algorithm from the specified string.
     *
     * @param s The string specifies the equivalent JWS algorithm. Must not be {@code null}.
     *
     * @return The JWS algorithm.
     */
    public static JwsAlgorithm from(String s) {

        // Names match exactly and case-sensitively, so "hs256" is not HS256. A null string throws
        // NullPointerException here. Known names return the shared constant, so identity
        // comparison holds for them.
        if (s.equals(HS256.name))
            return HS256;
        else if (s.equals(HS384.name))
            return HS384;
        else if (s.equals(HS512.name))
            return HS512;

        else if (s.equals(RS256.name))
            return RS256;
        else if (s.equals(RS384.name))
            return RS384;
        else if (s.equals(RS512.name))
            return RS512;

        else if (s.equals(ES256.name))
            return ES256;
        else if (s.equals(ES384.name))
            return ES384;
        else if (s.equals(ES512.name))
            return ES512;

        else if (s.equals(PS256.name))
            return PS256;
        else if (s.equals(PS384.name))
            return PS384;
        else if (s.equals(PS512.name))
            return PS512;

        else
            return new JwsAlgorithm(s);
    }


    /**
     * Creates a new JWS algorithm with the specified name. The requirement level is not kept.
     *
     * @param name        The algorithm name, case sensitive.
     * @param recommended The recommendation to implement this algorithm for interoperability.
     */
    private JwsAlgorithm(final String name,
                         final Requirement recommended) {
        // The superclass gets only the name and the same byte as the one-argument constructor, so
        // the requirement level has no effect on it.
        super(name, (byte) 0);
    }


    /**
     * Creates a new JWS algorithm with the specified name.
     *
     * @param name The algorithm name, case sensitive.
     */
    private JwsAlgorithm(final String name) {
        // Only from() uses this, for names outside the known set. Nothing caches the result, so
        // parsing the same unknown name twice gives two distinct objects.
        super(name, (byte) 0);
    }
}
