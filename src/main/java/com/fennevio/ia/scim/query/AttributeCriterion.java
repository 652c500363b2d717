package com.fennevio.ia.scim.query;

/**
 * A criterion that involves an attribute and a constant value.
 *
 */
public class AttributeCriterion extends Criterion {
    /**
     * The comparision operator
     */
    private QueryComparator comparator;
    /**
     * Left side of the criterion (attribute)
     */
    private String name;
    /**
     * Right side of the criterion (constant)
     */
    private String value;

    /**
     * For the "pr" comparator the value is null, since presence takes no operand.
     */
    public AttributeCriterion(QueryComparator comparator, String name,
            String value) {
        this.comparator = comparator;
        this.name = name;
        this.value = value;
    }

    public QueryComparator getComparator() {
        return comparator;
    }

    public void setComparator(QueryComparator comparator) {
        this.comparator = comparator;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Prints the comparator symbol and leaves out a null value, e.g. "title pr" or "userName eq
     * x". Quotes removed during tokenizing are not restored.
     */
    @Override
    public String toString() {
        return name + " " + comparator
                + (value != null ? " " + value : "");
    }
}
