/*
 * Writes UUID values to JSON either as 16 raw bytes or as the 36-character hyphenated hex form.
 * createContextual reads the property's JsonFormat shape, or the default format for UUID when
 * there is no property, and returns a serializer whose binary flag is TRUE for BINARY, FALSE for
 * STRING and null otherwise. serialize then picks the form from that flag, and isEmpty reports a
 * UUID as empty when both of its 64-bit halves are zero.
 */
package com.fennevio.ia.internal;

import java.io.IOException;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Objects;
import java.util.UUID;
import com.fasterxml.jackson.databind.ser.std.StdScalarSerializer;
import com.fasterxml.jackson.databind.ser.ContextualSerializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.util.TokenBuffer;
import com.fasterxml.jackson.core.Base64Variants;

/**
 * Serializer that can serialize {@link java.util.UUID}s.
 */
public final class UuidSerializer
        extends StdScalarSerializer
        implements ContextualSerializer
{
    private final static char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Flag that indicates whether the value is to be serialized as
     * binary (true) or textual (false) representation; null lets the
     * generator decide
     */
    private final Boolean binary;

    public UuidSerializer() { this(null); }

    private UuidSerializer(Boolean bin)
    {
        super(UUID.class);
        binary = bin;
    }

    @Override
    public final void serialize(Object value, JsonGenerator g,
                              SerializerProvider provider) throws IOException {
        UUID us = (UUID) value;
        // An explicit shape wins; with none, binary is used only when the generator is not a
        // TokenBuffer and writes binary natively.
        if ((binary != null) ? binary :
                (!(g instanceof TokenBuffer) && g.canWriteBinaryNatively())) {
            // Bytes are laid out big-endian: the high 64 bits fill indexes 0 to 7 and the low 64
            // bits fill indexes 8 to 15.
            byte[] buffer = new byte[16];
            long msb = us.getMostSignificantBits();
            long lsb = us.getLeastSignificantBits();
            writeInt((int) (msb >> 32), buffer, 0);
            writeInt((int) msb, buffer, 4);
            writeInt((int) (lsb >> 32), buffer, 8);
            writeInt((int) lsb, buffer, 12);
            // The default Base64 variant is supplied for generators that have to encode the bytes
            // as text.
            g.writeBinary(Base64Variants.getDefaultVariant(), buffer, 0, 16);
        } else {
            // The layout is 8-4-4-4-12 hex digits with hyphens at indexes 8, 13, 18 and 23, 36
            // characters in all.
            char[] ch = new char[36];
            long msb = us.getMostSignificantBits();
            int value1 = (int) (msb >> 32);
            // Each writeHex call emits only the low 16 bits of its argument as four digits, so
            // shifting by 16 first selects the upper half; a high int of 0x12345678 gives "1234"
            // here and "5678" on the next call.
            writeHex(value1 >> 16, ch, 0); // high int, 8 chars
            writeHex(value1, ch, 4);
            ch[8] = '-';
            value1 = (int) msb;
            // Whether the shift is signed or unsigned makes no difference here, because only the
            // low 16 bits are used.
            writeHex(value1 >>> 16, ch, 9); // next 4 hex chars
            ch[13] = '-';
            writeHex(value1, ch, 14);
            ch[18] = '-';

            long lsb = us.getLeastSignificantBits();
            writeHex((int) (lsb >>> 48), ch, 19); // fourth quad, 4 chars
            ch[23] = '-';
            // This call takes bits 32 to 47 of lsb, and the two calls after it write the low int
            // as two more four-digit groups.
            writeHex((int) (lsb >>> 32), ch, 24); // fifth quad, 12 chars
            value1 = (int) lsb;
            writeHex(value1 >> 16, ch, 28);
            writeHex(value1, ch, 32);

            g.writeString(ch, 0, 36);
        }
    }

    @Override
    public final boolean isEmpty(SerializerProvider util, Object value) {
        UUID uuid = (UUID) value;
        return (uuid.getLeastSignificantBits() == 0L)
                && (uuid.getMostSignificantBits() == 0L);
    }

    @Override
    public final JsonSerializer<?> createContextual(SerializerProvider prov, BeanProperty property)
    {
        Class<UUID> handledType = handledType();

        final Boolean bin;

        final JsonFormat.Value format = (property == null)
        ? prov.getDefaultPropertyFormat(handledType)
        : property.findPropertyFormat(prov.getConfig(), handledType);
        if (format != null) {
            JsonFormat.Shape shape = format.getShape();
            if (shape == JsonFormat.Shape.BINARY) {
                bin = Boolean.TRUE;
            } else if (shape == JsonFormat.Shape.STRING) {
                bin = Boolean.FALSE;
            } else {
                bin = null;
            }
        } else {bin = null;}
        // A new instance is created only when the resolved flag differs, so contexts that resolve
        // to the current shape reuse this serializer.
        if (!Objects.equals(bin, this.binary)) {
            return new UuidSerializer(bin);
        }
        return this;
    }

    private final static void writeInt(int value,
            byte[] buffer, int offset)
    {
        // Writes the int most significant byte first, filling four consecutive slots starting at
        // offset.
        buffer[offset] = (byte) (value >> 24);
        buffer[++offset] = (byte) (value >> 16);
        buffer[++offset] = (byte) (value >> 8);
        buffer[++offset] = (byte) value;
    }
    
    private static void writeHex(int value, char[] ch, int offset) {
        // Takes the nibbles from bits 15 to 12 down to bits 3 to 0 and maps each through the
        // lowercase table; bits above 15 are ignored.
        ch[offset] = HEX_DIGITS[(value >> 12) & 0xF];
        ch[++offset] = HEX_DIGITS[(value >> 8) & 0xF];
        ch[++offset] = HEX_DIGITS[(value >> 4) & 0xF];
        ch[++offset] = HEX_DIGITS[value & 0xF];
    }
}
