/*
 * Writes the structural text of nested objects and arrays (braces, brackets, separators and line
 * breaks) to an OutputWriter. The separator strings are built once from a SeparatorConfig. Object
 * layout is driven by indentFormatter and array layout by keyFormatter. One depth counter is
 * shared by both and changes only when the relevant formatter is multi-line, so every open call
 * must be paired with its matching close. createInstance hands out copies so that separate uses do
 * not share that counter.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;

public class NestingWriter implements StructurePrinter, InstanceCreator, Serializable {
    /**
     * Current nesting level, shared by objects and arrays; it is transient, so a deserialized
     * writer starts again at zero.
     */
    private transient int depth;
    private SeparatorConfig config;
    private String openToken;
    private String closeToken;
    private String emptyToken;
    private String nameToken;
    private String emptyArrayToken;
    /**
     * Formats the breaks between array values; the default writes one space and never changes
     * depth.
     */
    private Formatter keyFormatter = SpaceFormatter.INSTANCE;
    /**
     * Formats the breaks between object entries and controls whether objects change depth.
     */
    private Formatter indentFormatter = DefaultIndentFormatter.INSTANCE;
    private TextToken rootContext;
    @Deprecated
    private boolean first = true;

    static {
        new SimpleTextToken(" ");
    }

    private NestingWriter(SeparatorConfig config) {
        this.config = config;
        // When the config leaves the root separator null, writeRootSeparator writes nothing.
        this.rootContext = config.rootSeparator == null ? null : new SimpleTextToken(config.rootSeparator);
        // The text between key and value. For example, empty before, ':' as separator and ' '
        // after gives ": ".
        this.openToken = new StringBuilder().append(config.keyValueSpacing.before).append(config.keyValueSeparator).append(config.keyValueSpacing.after).toString();
        // The text between object entries.
        this.closeToken = new StringBuilder().append(config.entrySpacing.before).append(config.entrySeparator).append(config.entrySpacing.after).toString();
        this.emptyToken = config.emptyObject;
        // The text between array values.
        this.nameToken = new StringBuilder().append(config.elementSpacing.before).append(config.elementSeparator).append(config.elementSpacing.after).toString();
        this.emptyArrayToken = config.emptyArray;
    }

    public NestingWriter() {
        this(DEFAULT_CONFIG);
    }

    @Override
    public final void writeRootSeparator(OutputWriter writer) {
        TextToken doubleindentSpacesConfig1 = this.rootContext;
        if (doubleindentSpacesConfig1 != null) {
            writer.writeToken(doubleindentSpacesConfig1);
        }
    }

    @Override
    public final void openObject(OutputWriter writer) {
        writer.writeChar('{');
        // Multi-line formatters put nested entries one level deeper, while single-line ones keep
        // the depth. closeObject repeats the same check so the two cancel out.
        if (!this.indentFormatter.isSingleLine()) {
            ++this.depth;
        }
    }

    @Override
    public final void indentObjectEntries(OutputWriter writer) {
        this.indentFormatter.writeIndentation(writer, this.depth);
    }

    @Override
    public final void writeKeySeparator(OutputWriter writer) {
        writer.writeText(this.openToken);
    }

    @Override
    public final void writeEntrySeparator(OutputWriter writer) {
        writer.writeText(this.closeToken);
        // After the separator, the next entry starts with indentation at the current depth.
        this.indentFormatter.writeIndentation(writer, this.depth);
    }

    @Override
    public final void closeObject(OutputWriter writer, int n) {
        // Depth is lowered before the closing indentation so the brace lines up with the level
        // where the object was opened.
        if (!this.indentFormatter.isSingleLine()) {
            --this.depth;
        }
        // With a positive n, a break comes before the brace; otherwise emptyToken sits between the
        // braces, giving "{" + emptyToken + "}".
        if (n > 0) {
            this.indentFormatter.writeIndentation(writer, this.depth);
        } else {
            writer.writeText(this.emptyToken);
        }
        writer.writeChar('}');
    }

    @Override
    public final void openArray(OutputWriter writer) {
        // Depth goes up before the bracket here, whereas objects write the brace first. Output is
        // the same either way, because depth is read only when indentation is written.
        if (!this.keyFormatter.isSingleLine()) {
            ++this.depth;
        }
        writer.writeChar('[');
    }

    @Override
    public final void indentArrayValues(OutputWriter writer) {
        this.keyFormatter.writeIndentation(writer, this.depth);
    }

    @Override
    public final void writeElementSeparator(OutputWriter writer) {
        writer.writeText(this.nameToken);
        this.keyFormatter.writeIndentation(writer, this.depth);
    }

    @Override
    public final void closeArray(OutputWriter writer, int n) {
        if (!this.keyFormatter.isSingleLine()) {
            --this.depth;
        }
        if (n > 0) {
            this.keyFormatter.writeIndentation(writer, this.depth);
        } else {
            writer.writeText(this.emptyArrayToken);
        }
        writer.writeChar(']');
    }

    @Override
    public Object createInstance() {
        // Subclasses must override this method; otherwise it throws, because the copy below would
        // always be a plain NestingWriter.
        if (this.getClass() != NestingWriter.class) {
            throw new IllegalStateException(new StringBuilder("Failed `createInstance()`: ").append(this.getClass().getName()).append(" does not override method; it has to").toString());
        }
        // Each call returns an independent copy that starts from this writer's current depth and
        // tokens.
        return new NestingWriter(this);
    }

    private NestingWriter(NestingWriter source) {
        this.rootContext = source.rootContext;
        this.keyFormatter = source.keyFormatter;
        this.indentFormatter = source.indentFormatter;
        this.first = source.first;
        this.depth = source.depth;
        this.config = source.config;
        this.openToken = source.openToken;
        this.closeToken = source.closeToken;
        this.emptyToken = source.emptyToken;
        this.nameToken = source.nameToken;
        this.emptyArrayToken = source.emptyArrayToken;
    }

    public interface Formatter {
        void writeIndentation(OutputWriter writer, int indentLevel);

        /**
         * True when the formatter keeps everything on one line, which also leaves depth unchanged
         * on open and close.
         */
        boolean isSingleLine();
    }

    public static final class SpaceFormatter extends BaseFormatter {
        public static final SpaceFormatter INSTANCE = new SpaceFormatter();

        @Override
        public final void writeIndentation(OutputWriter writer, int n) {
            // Ignores the level, so every break is a single space whatever the depth.
            writer.writeChar(' ');
        }

        @Override
        public final boolean isSingleLine() {
            return true;
        }
    }

    public static class BaseFormatter implements Formatter, Serializable {
        @Override
        public boolean isSingleLine() {
            // The base formatter is single-line and writes nothing.
            return true;
        }

        @Override
        public void writeIndentation(OutputWriter writer, int indentLevel) {
        }
    }
}
