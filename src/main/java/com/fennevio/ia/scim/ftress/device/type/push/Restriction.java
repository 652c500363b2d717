package com.fennevio.ia.scim.ftress.device.type.push;

/**
 * Holds a minimum and a maximum count for each of five character classes, plus a sequence string.
 * No pairing is enforced: minUpperCase may exceed maxUpperCase. The minimums together may also
 * exceed any password length, since this class never sees the PasswordPolicy lengths.
 */
public class Restriction {
    /**
     * A null count means unset, which is distinct from zero. Read each count with a null check
     * before unboxing, or a NullPointerException follows.
     */
    private Integer minUpperCase;
    private Integer minLowerCase;
    private Integer minNumeric;
    private Integer minAlpha;
    private Integer minNonAlpha;
    private Integer maxUpperCase;
    private Integer maxLowerCase;
    private Integer maxNumeric;
    private Integer maxAlpha;
    private Integer maxNonAlpha;
    /**
     * sequence is a free string that nothing here parses or checks.
     */
    private String sequence;

    /**
     * 
     * @return The minUpperCase
     */
    public Integer
        getMinUpperCase() {
        return (minUpperCase);
    }

    /**
     * 
     * @param minUpperCase The minUpperCase
     */
    public void
        setMinUpperCase(Integer minUpperCase) {
        this.minUpperCase = minUpperCase;
    }

    /**
     * 
     * @return The minLowerCase
     */
    public Integer
        getMinLowerCase() {
        return (minLowerCase);
    }

    /**
     * 
     * @param minLowerCase The minLowerCase
     */
    public void
        setMinLowerCase(Integer minLowerCase) {
        this.minLowerCase = minLowerCase;
    }

    /**
     * 
     * @return The minNumeric
     */
    public Integer
        getMinNumeric() {
        return (minNumeric);
    }

    /**
     * 
     * @param minNumeric The minNumeric
     */
    public void
        setMinNumeric(Integer minNumeric) {
        this.minNumeric = minNumeric;
    }

    /**
     * 
     * @return The minAlpha
     */
    public Integer
        getMinAlpha() {
        return (minAlpha);
    }

    /**
     * 
     * @param minAlpha The minAlpha
     */
    public void
        setMinAlpha(Integer minAlpha) {
        this.minAlpha = minAlpha;
    }

    /**
     * 
     * @return The minNonAlpha
     */
    public Integer
        getMinNonAlpha() {
        return (minNonAlpha);
    }

    /**
     * 
     * @param minNonAlpha The minNonAlpha
     */
    public void
        setMinNonAlpha(Integer minNonAlpha) {
        this.minNonAlpha = minNonAlpha;
    }

    /**
     * 
     * @return The maxUpperCase
     */
    public Integer
        getMaxUpperCase() {
        return (maxUpperCase);
    }

    /**
     * 
     * @param maxUpperCase The maxUpperCase
     */
    public void
        setMaxUpperCase(Integer maxUpperCase) {
        this.maxUpperCase = maxUpperCase;
    }

    /**
     * 
     * @return The maxLowerCase
     */
    public Integer
        getMaxLowerCase() {
        return (maxLowerCase);
    }

    /**
     * 
     * @param maxLowerCase The maxLowerCase
     */
    public void
        setMaxLowerCase(Integer maxLowerCase) {
        this.maxLowerCase = maxLowerCase;
    }

    /**
     * 
     * @return The maxNumeric
     */
    public Integer
        getMaxNumeric() {
        return (maxNumeric);
    }

    /**
     * 
     * @param maxNumeric The maxNumeric
     */
    public void
        setMaxNumeric(Integer maxNumeric) {
        this.maxNumeric = maxNumeric;
    }

    /**
     * 
     * @return The maxAlpha
     */
    public Integer
        getMaxAlpha() {
        return (maxAlpha);
    }

    /**
     * 
     * @param maxAlpha The maxAlpha
     */
    public void
        setMaxAlpha(Integer maxAlpha) {
        this.maxAlpha = maxAlpha;
    }

    /**
     * 
     * @return The maxNonAlpha
     */
    public Integer
        getMaxNonAlpha() {
        return (maxNonAlpha);
    }

    /**
     * 
     * @param maxNonAlpha The maxNonAlpha
     */
    public void
        setMaxNonAlpha(Integer maxNonAlpha) {
        this.maxNonAlpha = maxNonAlpha;
    }

    /**
     * 
     * @return The sequence
     */
    public String
        getSequence() {
        return (sequence);
    }

    /**
     * 
     * @param sequence The sequence
     */
    public void
        setSequence(String sequence) {
        this.sequence = sequence;
    }

}
