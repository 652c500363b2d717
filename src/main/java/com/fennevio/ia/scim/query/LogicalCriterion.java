/*
 * Holds one logical node of a filter parse tree: an operator with up to two child criteria. The
 * parser in this package first pushes these nodes with both children null as postfix markers, then
 * fills the children in as it builds the tree. A not node uses only the first child.
 */
package com.fennevio.ia.scim.query;

/**
 * A criterion that involves two criteria and a logical operator.
 *
 */
public class LogicalCriterion extends Criterion {
    /**
     * The comparision operator
     */
    private QueryOperator operator;
    /**
     * Left side of the criterion
     */
    private Criterion criterion1;
    /**
     * Right side of the criterion
     */
    private Criterion criterion2;

    public LogicalCriterion(QueryOperator operator, Criterion criterion1,
            Criterion criterion2) {
        this.operator = operator;
        this.criterion1 = criterion1;
        this.criterion2 = criterion2;
    }

    public QueryOperator getOperator() {
        return operator;
    }

    public void setOperator(QueryOperator operator) {
        this.operator = operator;
    }

    public Criterion getCriterion1() {
        return criterion1;
    }

    public void setCriterion1(Criterion criterion1) {
        this.criterion1 = criterion1;
    }

    public Criterion getCriterion2() {
        return criterion2;
    }

    public void setCriterion2(Criterion criterion2) {
        this.criterion2 = criterion2;
    }

    @Override
    public String toString() {
        // A null child is left out, so a not node over "a pr" prints "(a pr) not", and an and node
        // prints "(x) and (y)".
        return (criterion1 != null
                ? "(" + criterion1.toString() + ") " : "")
                + operator + (criterion2 != null
                        ? " (" + criterion2.toString() + ")" : "");
    }
}
