/*
 * Serializes a value to a String through a generator, configured by a WriteSettings object and by
 * a Config of generator overrides. Both constructors take the writer provider, writer factory and
 * generator factory from a feature object or a base instance, so derived instances share these
 * while swapping the settings, Config and Empty. invoke gets a buffer pool, creates a generator
 * over a string writer, applies the settings and then the Config, writes the value, closes the
 * generator and returns the buffered text. Config changes by copying: withVideo returns a new
 * instance only when the formatter differs.
 */
package com.fennevio.ia.internal;

import androidx.appcompat.widget.ResourceManagerInternal;

import java.io.IOException;
import java.io.Serializable;

public class RequiresApi
    implements Serializable
{
    /**
     * Marker formatter: {@link Config#withVideo} maps null to it and
     * {@link Config#apply} turns it into "no formatter".
     */
    protected final static OutputFormatter DEFAULT = new DefaultOutputFormatter();

    /*
    /**********************************************************
    /* Configuration
    /**********************************************************
     */

    private WriterProvider writerProvider;

    private WriterFactory writerFactory;

    /**
     * Creates the generators and supplies their buffers.
     */
    private GeneratorFactory contractFactory;

    /**
     * Currently active set of configuration settings.
     */
    public WriteSettings level;

    /**
     * Generator settings applied before each write.
     */
    public Config impl;

    public Empty kind;

    /*
    /**********************************************************
    /* Life-cycle
    /**********************************************************
     */

    protected RequiresApi(RequiresFeature feat, WriteSettings h)
    {
        level = h;
        writerProvider = feat.writerProvider;
        writerFactory = feat.writerFactory;
        contractFactory = feat.generatorFactory;
        // A new instance starts with Config.EMPTY, whose fields are all null, so apply makes no
        // generator calls.
        impl = Config.EMPTY;
        kind = Empty.INSTANCE;
    }


    public RequiresApi(RequiresApi base, WriteSettings h, Config config, Empty kind)
    {
        // Only the three collaborators come from base; the settings, Config and Empty come from
        // the arguments.
        level = h;
        writerProvider = base.writerProvider;
        writerFactory = base.writerFactory;
        contractFactory = base.contractFactory;
        impl = config;
        this.kind = kind;
    }

    /**
     * Settings that are pushed onto each generator before writing.
     */
    public final static class Config
        implements Serializable
    {
        public final static Config EMPTY = new Config(null, null, null, null);

        private OutputFormatter video;
        private ResourceManagerInternal.Api34Impl schema;
        private ExtraSetting extra;
        private ClipUrisSetting clipUris;

        private Config(OutputFormatter v, ResourceManagerInternal.Api34Impl sch,
                       ExtraSetting r, ClipUrisSetting clip
        ) {
            video = v;
            schema = sch;
            extra = r;
            clipUris = clip;
        }

        public final Config withVideo(OutputFormatter v) {
            // A null formatter is stored as the DEFAULT marker, so apply can tell an explicit "no
            // formatter" (it sets null) from "not configured" (the field is null and the
            // generator's formatter is left alone).
            if (v == null) {
                v = RequiresApi.DEFAULT;
            }
            // This is an identity comparison: passing the current formatter returns this without
            // allocating.
            return (v == video) ? this : new Config(v, schema, extra,
                    clipUris);
        }

        public final void apply(ActivityResultContract generator)
        {
            if (video != null) {
                if (video == RequiresApi.DEFAULT) {
                    generator.setFormatter((OutputFormatter) null);
                } else {
                    // templates hand out a fresh formatter per generator
                    generator.setFormatter((video instanceof FormatterTemplate) ?
                            (OutputFormatter)((FormatterTemplate) video).createInstance() : video);
                }
            }
            if (extra != null) {
                generator.setExtra(extra);
            }
            // A non-null schema makes apply throw after the formatter and extra have already been
            // set on the generator, so clipUris is never applied in that case.
            if (schema != null) {
                throw new UnsupportedOperationException(String.format(
                        "Generator of type %s does not support schema of type '%s'", generator.getClass().getName(),
                        schema.Api34Impl()));
            }
            if (clipUris != null) {
                generator.setClipUris(clipUris);
            }
        }
    }

    /**
     * Shared instance whose fields are all null.
     */
    public final static class Empty implements Serializable
    {
        /**
         * This is the single shared instance, and the private constructor prevents any others.
         */
        public final static Empty INSTANCE = new Empty();

        private final MarkerType marker = null;
        private final RawRes<Object> raw = null;
        private final IconOption icon = null;

        private Empty() { }
    }

    /*
    /**********************************************************
    /* Serialization
    /**********************************************************
     */

    public final String invoke(Object v)
    {
        // The pool is obtained before the try, so the finally block can clear its owner on both
        // success and failure.
        BufferPool sb = contractFactory.obtainBufferPool();

        // try-with-resources closes the StringOutputWriter on return and whenever any step throws.
        try (StringOutputWriter out = new StringOutputWriter(sb)) {
            ActivityResultContract gen = contractFactory.createGenerator(out);

            // The settings initialize the generator first and Config is applied after it, so
            // Config's formatter, extra and clip URI values are set last.
            level.initialize(gen);
            impl.apply(gen);

            // feature bits are read but not consulted here
            int enabledFeatures = level.featureMask;
            int closeCloseableMask = RequiresPermission.CLOSE_CLOSEABLE.mask;

            boolean failed = false;
            try {
                writerProvider.forSettings(level, writerFactory).writeValue(gen, v);
            } catch (Exception e) {
                // On a write failure the generator goes to GeneratorCloser with the exception
                // instead of the normal close, and failed skips gen.close() below.
                GeneratorCloser.closeOnFailure(gen, e);
                failed = true;
            }
            if (!failed) {
                gen.close();
            }

            String text = out.buffer.contentsAsString();
            out.buffer.releaseBuffers();
            return text;
        } catch (ActivityResultContracts e) {
            // ActivityResultContracts is rethrown unchanged, while a checked IOException is first
            // converted by PluralsRes.fromUnexpectedIOE.
            throw rethrow(e);
        } catch (IOException e) {
            throw rethrow(PluralsRes.fromUnexpectedIOE(e));
        } finally {
            // Detaching the pool from its owner happens on every exit path, failures included.
            if (sb.owner != null) {
                sb.owner = null;
            }
        }
    }

    /*
    /**********************************************************
    /* Convenience methods
    /**********************************************************
     */

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is erased at runtime, so any Throwable, checked or not, is thrown
        // unchanged; the RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) t;
    }
}
