package com.fennevio.ia.scim.query;

/**
 * The comparison operator in a filter.
 *
 */
public enum QueryComparator {
    /**
     * Each constant carries its filter symbol. toString returns that symbol, so criteria print as
     * "eq", "pr" and so on.
     */
    Equal("eq"), NotEqual("ne"), Contains("co"), StartsWith("sw"), EndsWith(
            "ew"), HasValue("pr"), Greater("gt"), GreaterEqual("ge"), Less(
                    "lt"), LessEqual("le");

    private final String symbol;

    QueryComparator(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public final String toString() {
        return symbol;
    }

    /**
     * Returns true if <i>s</i> represents a comparison operator.
     *
     * @param s
     *            the value to be tested
     * @return true if <i>s</i> represents a comparison operator.
     */
    public static boolean isQueryComparator(String s) {
        // Must list the same symbols as parse, so adding a constant means updating both methods.
        return Equal.symbol.equals(s) || NotEqual.symbol.equals(s)
                || Contains.symbol.equals(s) || StartsWith.symbol.equals(s)
                || EndsWith.symbol.equals(s) || HasValue.symbol.equals(s)
                || Greater.symbol.equals(s) || GreaterEqual.symbol.equals(s)
                || Less.symbol.equals(s) || LessEqual.symbol.equals(s);
    }

    /**
     * Returns equivalent enum for <i>s</i> if <i>s</i> represents a comparison
     * operator.
     *
     * @param s
     *            the value to be tested
     * @return the enum for <i>s</i>, or null if <i>s</i> does not represent a
     *         comparison operator.
     */
    public static QueryComparator parse(String s) {
        // Matching is exact and case-sensitive, so callers lowercase the text first. Null or
        // unknown input returns null rather than throwing.
        if (Equal.symbol.equals(s))
            return Equal;
        if (NotEqual.symbol.equals(s))
            return NotEqual;
        if (Contains.symbol.equals(s))
            return Contains;
        if (StartsWith.symbol.equals(s))
            return StartsWith;
        if (EndsWith.symbol.equals(s))
            return EndsWith;
        if (HasValue.symbol.equals(s))
            return HasValue;
        if (Greater.symbol.equals(s))
            return Greater;
        if (GreaterEqual.symbol.equals(s))
            return GreaterEqual;
        if (Less.symbol.equals(s))
            return Less;
        if (LessEqual.symbol.equals(s))
            return LessEqual;
        return null;
    }
}
