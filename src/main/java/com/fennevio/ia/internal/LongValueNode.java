/*
 * Jackson numeric node holding one long; instances come only from of(), every accessor converts
 * that single value, and the node always reports itself as an integral LONG token.
 */
package com.fennevio.ia.internal;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.io.NumberOutput;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.node.NumericNode;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

public final class LongValueNode extends NumericNode {
    private long _value;

    private LongValueNode(long l) {
        this._value = l;
    }

    @Override
    public final JsonToken asToken() {
        return JsonToken.VALUE_NUMBER_INT;
    }

    @Override
    public final JsonParser.NumberType numberType() {
        return JsonParser.NumberType.LONG;
    }

    public static LongValueNode of(long value) {
        return new LongValueNode(value);
    }

    @Override
    public final boolean isIntegralNumber() {
        return true;
    }

    @Override
    public final boolean canConvertToInt() {
        long j = this._value;
        // True only inside the int range, e.g. 2147483648 fails while -2147483648 passes.
        return j >= -2147483648L && j <= 2147483647L;
    }

    @Override
    public final boolean canConvertToLong() {
        return true;
    }

    @Override
    public final Number numberValue() {
        return Long.valueOf(this._value);
    }

    @Override
    public final int intValue() {
        // Keeps only the low 32 bits without a range check, e.g. 4294967297 becomes 1; check
        // canConvertToInt first.
        return (int) this._value;
    }

    @Override
    public final long longValue() {
        return this._value;
    }

    @Override
    public final double doubleValue() {
        // Values above 2^53 can lose precision, e.g. 2^53+1 becomes 2^53.
        return (double) this._value;
    }

    @Override
    public final BigDecimal decimalValue() {
        return BigDecimal.valueOf(this._value);
    }

    @Override
    public final BigInteger bigIntegerValue() {
        return BigInteger.valueOf(this._value);
    }

    @Override
    public final String asText() {
        return NumberOutput.toString(this._value);
    }

    @Override
    public final void serialize(JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        jsonGenerator.writeNumber(this._value);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Only another LongValueNode with the same value is equal; a different node type holding
        // the same number is not.
        if (!(o instanceof LongValueNode)) {
            return false;
        }
        return ((LongValueNode) o)._value == this._value;
    }

    @Override
    public final int hashCode() {
        long j = this._value;
        // XORs the high and low 32-bit halves, matching Long.hashCode, e.g. (1L<<32)|5 hashes to
        // 1^5 = 4.
        return ((int) (j >> 32)) ^ ((int) j);
    }
}
