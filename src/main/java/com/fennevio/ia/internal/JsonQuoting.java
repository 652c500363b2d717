package com.fennevio.ia.internal;

import java.io.IOException;

/**
 * The quoting and escaping policies a {@link JsonFormat} picks from: whether a name or string
 * needs quotes, and how its characters are escaped.
 */
final class JsonQuoting {
    interface QuotePolicy {
        boolean needsQuotes(String text);
    }

    interface EscapePolicy {
        void escape(String text, Appendable out) throws IOException;
    }

    /** Every text is quoted. */
    static final QuotePolicy ALWAYS_QUOTE = text -> true;

    /** Only a plain word (letters, digits, '_' and '$', not a digit first, not a keyword) goes bare. */
    static final QuotePolicy SIMPLE_QUOTE = text -> {
        if (text == null) {
            return false;
        }
        if (text.isEmpty() || isKeyword(text) || Character.isDigit(text.charAt(0))) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '$') {
                return true;
            }
        }
        return false;
    };

    /** Quotes only what would read back as something else: empty, padded, numeric, keyword or structural text. */
    static final QuotePolicy MINIMAL_QUOTE = text -> {
        if (text == null) {
            return false;
        }
        if (text.isEmpty() || isKeyword(text) || text.charAt(0) <= ' ' || text.charAt(text.length() - 1) <= ' ') {
            return true;
        }
        char first = text.charAt(0);
        if (Character.isDigit(first) || first == '-') {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < ' ' || "{}[],:\"\\".indexOf(c) >= 0) {
                return true;
            }
        }
        return false;
    };

    /** Escapes quotes, backslashes, '/' and control characters, and writes C1 and line separators as \\u escapes. */
    static final EscapePolicy ESCAPE_FULL = (text, out) -> escape(text, out, true);

    /** Escapes quotes, backslashes and control characters only. */
    static final EscapePolicy ESCAPE_MINIMAL = (text, out) -> escape(text, out, false);

    private JsonQuoting() {
    }

    private static boolean isKeyword(String text) {
        return text.equals("null") || text.equals("true") || text.equals("false");
    }

    private static void escape(String text, Appendable out, boolean full) throws IOException {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\b': out.append("\\b"); break;
                case '\f': out.append("\\f"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                case '/':
                    out.append(full ? "\\/" : "/");
                    break;
                default:
                    if (c < ' ' || (full && ((c >= '\u007f' && c <= '\u009f') || c == '\u2028' || c == '\u2029'))) {
                        String hex = Integer.toHexString(c);
                        out.append("\\u");
                        for (int pad = hex.length(); pad < 4; pad++) {
                            out.append('0');
                        }
                        out.append(hex.toUpperCase());
                    } else {
                        out.append(c);
                    }
            }
        }
    }
}
