/*
 * Holds the quoting and escaping policies for writing JSON text, chosen from a bit-flag int given
 * to the private constructor. It also offers static helpers that each append one structural
 * character. writeString quotes and escapes a string only when the string policy says it needs
 * quotes, passing this format to JsonEscaping.writeEscaped.
 */
package com.fennevio.ia.internal;

import java.io.IOException;

public final class JsonFormat {
    /**
     * Built with flags 0, so every bit test passes as clear: pretty format, HTML and special
     * escaping are on, lenient is off, both quote policies are ALWAYS_QUOTE, and values use
     * ESCAPE_FULL.
     */
    public static final JsonFormat DEFAULT = new JsonFormat(0);
    private boolean escapeHtml;
    private boolean escapeSpecial;
    public boolean lenient;
    public JsonQuoting.QuotePolicy nameEscaper;
    private JsonQuoting.QuotePolicy stringEscaper;
    private boolean usePrettyFormat;
    JsonQuoting.EscapePolicy valueEscaper;

    static {
        new JsonFormat(-1);
        new JsonFormat(2);
    }

    /**
     * Bits 1, 2 and 4 turn off pretty format, special escaping and HTML escaping, and bit 16 sets
     * lenient. Bit 8 picks MINIMAL_QUOTE over SIMPLE_QUOTE as the fallback, used when HTML
     * escaping or pretty format is off. For example, i = 2 clears only escapeSpecial, giving
     * ESCAPE_MINIMAL while both quote policies stay ALWAYS_QUOTE.
     */
    private JsonFormat(int i) {
        this.usePrettyFormat = (i & 1) == 0;
        this.escapeHtml = (i & 4) == 0;
        this.escapeSpecial = (i & 2) == 0;
        this.lenient = (i & 16) > 0;
        JsonQuoting.QuotePolicy fallback = (i & 8) > 0 ? JsonQuoting.MINIMAL_QUOTE : JsonQuoting.SIMPLE_QUOTE;
        if (this.escapeHtml) {
            this.stringEscaper = JsonQuoting.ALWAYS_QUOTE;
        } else {
            this.stringEscaper = fallback;
        }
        if (this.usePrettyFormat) {
            this.nameEscaper = JsonQuoting.ALWAYS_QUOTE;
        } else {
            this.nameEscaper = fallback;
        }
        if (this.escapeSpecial) {
            this.valueEscaper = JsonQuoting.ESCAPE_FULL;
        } else {
            this.valueEscaper = JsonQuoting.ESCAPE_MINIMAL;
        }
    }

    public JsonFormat() {
        this(0);
    }

    public final void writeString(Appendable appendable, String str) throws IOException {
        // A string the policy leaves unquoted is appended as is, with no escaping.
        if (!this.stringEscaper.needsQuotes(str)) {
            appendable.append(str);
            return;
        }
        appendable.append('\"');
        JsonEscaping.writeEscaped(str, appendable, this);
        appendable.append('\"');
    }

    public static void beginObject(Appendable appendable) throws IOException {
        appendable.append('{');
    }

    public static void endObject(Appendable appendable) throws IOException {
        appendable.append('}');
    }

    public static void writeComma(Appendable appendable) throws IOException {
        appendable.append(',');
    }

    public static void writeColon(Appendable appendable) throws IOException {
        appendable.append(':');
    }

    public static void beginArray(Appendable appendable) throws IOException {
        appendable.append('[');
    }

    public static void endArray(Appendable appendable) throws IOException {
        appendable.append(']');
    }

    /**
     * Appends the same comma as writeComma.
     */
    public static void writeSeparator(Appendable appendable) throws IOException {
        appendable.append(',');
    }
}
