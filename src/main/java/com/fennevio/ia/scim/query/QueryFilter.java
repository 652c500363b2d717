package com.fennevio.ia.scim.query;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Provide query parameter to filter results.
 *
 */
public class QueryFilter {
    /**
     * Filter expression.
     */
    private String filter;
    /**
     * Parse tree for the filter expression.
     */
    private Criterion criterion;

    /**
     * Construct a QueryFilter from a filter string.
     *
     * @param filterString
     *            filter expression
     */
    public QueryFilter(String filterString) {
        // A null filter string throws NullPointerException here. Surrounding blanks are removed,
        // so token positions count from the first non-blank character.
        this.filter = filterString.trim();
    }

    /**
     * Returns the filter expression string.
     *
     * @return the filter expression string
     */
    public String getFilter() {
        return filter;
    }

    /**
     * Returns the {@link Criterion} representing this filter.
     *
     * @return The root Criterion of the parse tree for this filter
     * @throws InvalidFilterException
     *             if anything goes wrong while parsing the filter
     */
    public Criterion getCriterion() throws InvalidFilterException {
        // The tree is built on the first call and cached, so later calls return the same objects.
        if (criterion == null) {
            // scan filter for tokens: operators, names, delimiters and atoms
            // (values). Operators are symbolic names (e.g. eq, or, not),
            // delimiters are parentheses and brackets, and atoms are filter
            // elements enclosed in double quotation marks; all are placed
            // into tokens
            // e.g. a co "foo" or b eq 1 = {a, co, foo, or, b, eq, 1}
            String filter = this.filter;
            int n = filter.length();
            char[] data = new char[n];
            filter.getChars(0, n, data, 0);
            List<Token> tokens = new ArrayList<>();
            // escaped is true between double quotes, where blanks and brackets stay part of the
            // value.
            boolean escaped = false;
            int start = -1;
            int index = 0;
            for (index = 0; index < n; index++) {
                if (data[index] == '"') {
                    // The quotes themselves are not kept, so "1" and 1 yield the same token text.
                    // An empty "" pair never sets start and adds no token.
                    if (escaped && (start >= 0)) {
                        // store quoted token
                        tokens.add(makeToken(data, start, index));
                        start = -1;
                    }
                    escaped = !escaped;
                } else if (!escaped && (data[index] == ' ')) {
                    if (start >= 0) {
                        // store token
                        tokens.add(makeToken(data, start, index));
                        start = -1;
                    }
                } else if (!escaped && ((data[index] == '(')
                        || (data[index] == ')') || (data[index] == '[')
                        || (data[index] == ']'))) {
                    // store token
                    if (start >= 0) {
                        // A word that runs into a bracket is closed first, and the bracket then
                        // becomes a one-character token: emails[type gives {emails, [, type}.
                        tokens.add(makeToken(data, start, index));
                        start = -1;
                    }
                    // store delimiter
                    tokens.add(makeToken(data, index, index + 1));
                } else if (start == -1) {
                    // Inside quotes the token starts at the character after the opening quote.
                    start = index;
                }
            }
            // Flush the last token when the filter ends without a delimiter.
            if (start >= 0)
                tokens.add(makeToken(data, start, index));

            // convert infix to postfix using shunting-yard algorithm
            Stack<Token> stack = new Stack<>();
            // Despite its name, this stack holds the postfix output, and buildCriterion later
            // reads it from the end.
            Stack<Criterion> queue = new Stack<>();
            String prefix = "";
            for (index = 0; index < tokens.size(); index++) {
                Token token = tokens.get(index);
                QueryOperator oper;
                if (token.text.equals("(")) {
                    stack.push(token);
                } else if (token.text.equals(")")
                        || token.text.equals("]")) {
                    token = null;
                    // On ")" or "]", operators are emitted until the matching "(" is found.
                    // Running out of stack means the close is unbalanced.
                    while (!stack.isEmpty()) {
                        token = stack.pop();
                        if (token.text.equals("("))
                            break;
                        queue.push(new LogicalCriterion(
								QueryOperator.parse(token.text), null, null));
                    }
                    if ((token == null) || !token.text.equals("(")) {
                        token = tokens.get(index);
                        throw new InvalidFilterException(
                                String.format("Syntax error: unexpected '%s' at %d",
                                        new Object[] { ")",
                                                Integer.valueOf(token.position) }));
                    } else if (tokens.get(index).text.equals("]")) {
                        // For "]", the "(" just popped is the synthetic one pushed after "[", so
                        // the "[" itself must be next on the stack.
                        if (stack.isEmpty()) {
                            token = tokens.get(index);
                            throw new InvalidFilterException(
                                    String.format("Syntax error: unexpected '%s' at %d",
                                            new Object[] { "]",
                                                    Integer
                                                            .valueOf(token.position) }));
                        }
                        token = stack.pop();
                        if (!token.text.equals("[")) {
                            token = tokens.get(index);
                            throw new InvalidFilterException(
                                    String.format("Syntax error: unexpected '%s' at %d",
                                            new Object[] { "]",
                                                    Integer
                                                            .valueOf(token.position) }));
                        }
                        // Leaving the bracket ends the attribute prefix for later names.
                        prefix = "";
                    }
                    // A "not" waiting just outside the group is emitted at once so that it
                    // applies to the whole group.
                    if (!stack.isEmpty()) {
                        if ((oper = QueryOperator.parse(stack.peek().text)) == QueryOperator.Not) {
                            stack.pop();
                            queue.push(new LogicalCriterion(oper, null, null));
                        }
                    }
                } else if ((oper = QueryOperator
                        .parse(token.text.toLowerCase())) != null) {
                    // Operators that precede the incoming one are popped, so equal precedence
                    // groups left to right. An open "(" stops the pops.
                    while (!stack.isEmpty()) {
                        Token token2 = stack.peek();
                        if (token2.text.equals("("))
                            break;
                        QueryOperator oper2 = QueryOperator.parse(token2.text);
                        if (!oper2.precedes(oper))
                            break;
                        stack.pop();
                        queue.push(new LogicalCriterion(oper2, null, null));
                    }
                    stack.push(token);
                } else {
                    // Any token that is neither a bracket nor an operator is taken as an attribute
                    // name, which must be followed by a comparator or "[".
                    String attrName = token.text;
                    int pos = index + 1;
                    if (pos >= tokens.size())
                        throw new InvalidFilterException(
                                "Unexpected end of query");
                    token = tokens.get(pos);
                    if (token.text.equals("[")) {
                        // "[" is pushed with a synthetic "(" above it. The group's operators stop
                        // at the "(", and the closing "]" then checks for the "[". Names inside
                        // get the prefix, so emails[type eq work] yields "emails.type eq work".
                        stack.push(token);
                        Token open = new Token();
                        open.text = "(";
                        open.position = token.position;
                        stack.push(open);
                        prefix = attrName + ".";
                    } else {
                        QueryComparator comparator = QueryComparator
                                .parse(token.text.toLowerCase());
                        if (comparator == null) {
                            token = tokens.get(pos);
                            throw new InvalidFilterException(
                                    String.format( "Syntax error: unexpected operator '%s' at %d",
                                            new Object[] { token.text,
                                                    Integer.valueOf(token.position) }));
                        }
                        // "pr" takes no value, so only the comparator token is consumed.
                        if (comparator == QueryComparator.HasValue) {
                            queue.push(new AttributeCriterion(comparator,
									prefix + attrName, null));
                        } else {
                            // The next token is taken as the value with no check on its form.
                            index = pos + 1;
                            if (index >= tokens.size())
                                throw new InvalidFilterException(
                                        "Unexpected end of query");
                            token = tokens.get(index);
                            queue.push(new AttributeCriterion(comparator,
									prefix + attrName, token.text));
                            pos = index;
                        }
                    }
                    // continue after the last token consumed by this criterion
                    index = pos;
                }
            }
            // Leftover operators are emitted. A "(" still here means a group was never closed.
            while (!stack.isEmpty()) {
                Token token = stack.pop();
                if (token.text.equals("("))
                    throw new InvalidFilterException(
                            String.format("Syntax error: unexpected '%s' at %d",
                                    new Object[] { ")",
                                            Integer.valueOf(token.position) }));
                queue.push(new LogicalCriterion(QueryOperator.parse(token.text),
                        null, null));
            }

            // convert postfix queue of criteria and operators into parse tree
            if (queue.isEmpty())
                throw new InvalidFilterException("Unexpected end of query");
            criterion = buildCriterion(queue.pop(), queue);
        }
        return criterion;
    }

    /**
     * Make a {@link Token} from a token string.
     *
     * @param data
     *            input filter characters
     * @param start
     *            start of token
     * @param end
     *            end of token
     * @return a Token from a token string
     */
    private Token makeToken(char[] data, int start, int end) {
        // position is the start offset in the trimmed filter and is used in error messages.
        Token token = new Token();
        token.position = start;
        token.text = new String(data, start, end - start);
        return token;
    }

    /**
     * Construct the parse tree from the given criterion and any remaining
     * criteria in the given queue.
     *
     * @param criterion
     *            the current criterion
     * @param queue
     *            a parsed criteria/operator queue
     * @return the parse tree for this <i>criterion</i>
     * @throws InvalidFilterException
     *             if the parse tree could not be created
     */
    private Criterion buildCriterion(Criterion criterion,
            Stack<Criterion> queue) throws InvalidFilterException {
        // Operands are popped from the end of the postfix stack, so the later operand becomes
        // criterion1. "a eq 1 and b eq 2" gives And with criterion1 = b eq 2 and criterion2 = a eq
        // 1. An attribute criterion is a leaf and consumes nothing.
        if (criterion instanceof LogicalCriterion) {
            LogicalCriterion logical = (LogicalCriterion) criterion;
            // "not" is unary and takes one operand.
            if (logical.getOperator() == QueryOperator.Not) {
                if (queue.size() > 0)
                    logical.setCriterion1(
                            buildCriterion(queue.pop(), queue));
                else
                    throw new InvalidFilterException("Unexpected end of query");
            } else if (queue.size() > 0) {
                logical.setCriterion1(buildCriterion(queue.pop(), queue));
                if (queue.isEmpty())
                    throw new InvalidFilterException("Unexpected end of query");
                logical.setCriterion2(buildCriterion(queue.pop(), queue));
            } else {
                throw new InvalidFilterException("Unexpected end of query");
            }
        }
        return criterion;
    }

    /**
     * Wraps a query token.
     */
    final class Token {
        /**
         * The text of the token.
         */
        public String text;
        /**
         * The starting position of the token in the complete filter.
         */
        public int position;

        /**
         * Return the String representation for this token.
         */
        @Override
        public final String toString() {
            return text;
        }
    }
}
