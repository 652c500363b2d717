package com.fennevio.ia.scim.query;

/**
 * The logical operator in a filter.
 *
 */
public enum QueryOperator {

    Not("not"), And("and"), Or("or");

    private final String symbol;

    QueryOperator(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public final String toString() {
        return symbol;
    }

    /**
     * Returns true if <i>s</i> represents a logical operator.
     *
     * @param s
     *            the value to be tested
     * @return true if <i>s</i> represents a logical operator.
     */
    public static boolean isQueryOperator(String s) {
        // Keep this in step with parse when adding an operator.
        return And.symbol.equals(s) || Or.symbol.equals(s)
                || Not.symbol.equals(s);
    }

    /**
     * Returns equivalent enum for <i>s</i> if <i>s</i> represents a logical
     * operator.
     *
     * @param s
     *            the value to be tested
     * @return the enum for <i>s</i>, or null if <i>s</i> does not represent a
     *         logical operator.
     */
    public static QueryOperator parse(String s) {
        // Exact, case-sensitive match. Null or unknown text returns null.
        if (And.symbol.equals(s))
            return And;
        if (Or.symbol.equals(s))
            return Or;
        if (Not.symbol.equals(s))
            return Not;
        return null;
    }

    /**
     * Returns true if this operator takes precedence over, or has the same
     * precedence as, <i>oper</i>.
     *
     * @param oper
     *            the operator to be tested
     * @return true if this operator precedes <i>oper</i>
     */
    public final boolean precedes(QueryOperator oper) {
        // Drives the shunting-yard pops: an operator on the stack is popped while it precedes the
        // incoming one. Not precedes everything, And precedes And and Or, and Or precedes only Or,
        // so "a and b or c" groups as (a and b) or c.
        if (this == Not)
            return true;
        if ((this == And) && ((oper == And) || (oper == Or)))
            return true;
        return (this == Or) && (oper == Or);
    }
}
