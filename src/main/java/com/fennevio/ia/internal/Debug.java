/*
 * Password-type secure item that keeps its key-derivation settings as attributes named salt, algo
 * and PKCS5iteration. The constructor fills in a missing salt and algorithm, so the getters read
 * stored values. The iteration count has no stored default and falls back at read time.
 */
package com.fennevio.ia.internal;

public abstract class Debug extends SecureItem
{
    /**
     * The default fills below run after the base constructor and read through getAttribute, so a
     * non-empty salt or known algorithm already held is kept.
     */
    public Debug(final SecureItem.Container container, final Attribute[] attributes, final Key key) throws SecureItemException {
        super(container, StoreConstants.PolicyType.PASSWORD.name(), attributes, key);
        // Create a random salt when none is stored yet
        if (ByteArrays.isEmpty((byte[])Attributes.valueOf(this.getAttribute("salt")))) {
            final RandomProvider randomSource = RandomProvider.getInstance();
            this.setAttribute(Attributes.create("salt", randomSource.getSecureRandom().generateSeed(64)));
        }
        // Fall back to algorithm 2 when none or an unknown one is stored
        final Attribute algorithm = this.getAttribute("algo");
        if ((algorithm != null ? Algorithms.nameOf(((Integer)Attributes.valueOf(algorithm)).intValue()) : null) == null) {
            this.setAttribute(Attributes.create("algo", Integer.valueOf(2)));
        }
    }
    
    public final void setIterationCount(final int n) {
        this.setAttribute(Attributes.create("PKCS5iteration", Integer.valueOf(n)));
    }
    
    public final byte[] getSalt() {
        return (byte[])Attributes.valueOf(this.getAttribute("salt"));
    }
    
    /**
     * With no PKCS5iteration attribute the count is 10000 until setIterationCount stores one.
     */
    public final int getIterationCount() {
        final Attribute attribute = this.getAttribute("PKCS5iteration");
        int intValue;
        if (attribute != null) {
            intValue = ((Integer)Attributes.valueOf(attribute)).intValue();
        }
        else {
            intValue = 10000;
        }
        return intValue;
    }
    
    /**
     * Returns null when no algo attribute exists, else whatever Algorithms.nameOf gives for the
     * stored code.
     */
    public final String getAlgorithm() {
        final Attribute attribute = this.getAttribute("algo");
        if (attribute != null) {
            return Algorithms.nameOf(((Integer)Attributes.valueOf(attribute)).intValue());
        }
        return null;
    }
}
