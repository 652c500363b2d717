/*
 * Describes a set of named parameters as abstract read-only accessors, paired with an abstract
 * builder that sets the same twelve values and produces the set through build().
 */
package com.fennevio.ia.internal;

public abstract class ParameterSet {

    /**
     * Each setter returns a Builder, so values can be chained before calling build().
     */
    public static abstract class Builder {
        public abstract Builder algorithm(String value);
        public abstract Builder type(String value);
        public abstract Builder digest(String value);
        public abstract Builder mode(String value);
        public abstract Builder alias(String value);
        public abstract Builder padding(String value);
        public abstract Builder format(String value);
        public abstract Builder usage(String value);
        public abstract Builder label(String value);
        public abstract ParameterSet build();
        public abstract Builder size(Integer value);
        public abstract Builder provider(String value);
        public abstract Builder protection(String value);
    }

    public abstract String type();
    public abstract String algorithm();
    public abstract String digest();
    public abstract String mode();
    public abstract String alias();
    public abstract String padding();
    public abstract String format();
    public abstract String usage();
    public abstract String label();
    /**
     * Declared as a boxed Integer, so callers unboxing it must handle a null result.
     */
    public abstract Integer size();
    public abstract String provider();
    public abstract String protection();
}
