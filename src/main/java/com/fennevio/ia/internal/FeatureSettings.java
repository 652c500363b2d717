/*
 * Holds output settings as a bit set of OutputFeature masks on top of ConfigBase, together with a
 * default printer and a mask/value pair of generator feature overrides. The with and enable
 * methods return this when nothing changes and otherwise a new copy, so callers must keep the
 * returned object. Every copy shares the delegate and default printer of its source. applyTo
 * pushes the settings onto an OutputGenerator: it installs a printer for indented output when none
 * is set, then forces the chosen generator feature bits.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;
import java.text.DateFormat;

public final class FeatureSettings extends ConfigBase implements Serializable {
    /**
     * This one static printer object is the starting defaultValue of every instance built by the
     * public constructor.
     */
    private static OutputPrinter defaultPrinter = new DefaultPrinter();
    /**
     * Computed once from OutputFeature by collectDefaults; it is the starting value of flags.
     */
    private static final int defaultFlags = collectDefaults(OutputFeature.class);
    public int flags;
    ConfigDelegate delegate;
    public OutputPrinter defaultValue;
    private int disableMask;
    private int disableValue;
    /**
     * enableMask selects which generator feature bits applyTo forces, and enableValue gives their
     * values; 0 in both means no override.
     */
    private int enableMask;
    private int enableValue;

    public FeatureSettings(
            final ConfigSettings settings,
            final ResolverConfig resolver,
            final MixinConfig mixins,
            final RootNames.Lookup rootNames,
            final Overrides.Table overrides,
            final ViewConfig views
    ) {
        super(settings, resolver, mixins, rootNames, overrides, views);
        this.flags = defaultFlags;
        this.delegate = null;
        this.defaultValue = defaultPrinter;
        this.enableMask = 0;
        this.enableValue = 0;
        this.disableMask = 0;
        this.disableValue = 0;
    }

    /**
     * Copy constructor for feature changes: it keeps the delegate and default printer and takes
     * every flag and mask explicitly.
     */
    private FeatureSettings(
            final FeatureSettings featureSettings,
            final long configFlags,
            final int flags,
            final int enableMask,
            final int enableValue,
            final int disableMask,
            final int disableValue
    ) {
        super(featureSettings, configFlags);
        this.flags = flags;
        this.delegate = featureSettings.delegate;
        this.defaultValue = featureSettings.defaultValue;
        this.enableMask = enableMask;
        this.enableValue = enableValue;
        this.disableMask = disableMask;
        this.disableValue = disableValue;
    }

    /**
     * Copy constructor for a new ConfigSettings; all feature state carries over unchanged.
     */
    private FeatureSettings(final FeatureSettings featureSettings, final ConfigSettings settings) {
        super(featureSettings, settings);
        this.flags = featureSettings.flags;
        this.delegate = featureSettings.delegate;
        this.defaultValue = featureSettings.defaultValue;
        this.enableMask = featureSettings.enableMask;
        this.enableValue = featureSettings.enableValue;
        this.disableMask = featureSettings.disableMask;
        this.disableValue = featureSettings.disableValue;
    }

    @Override
    public final ConfigBase copyWithDateFormat(final DateFormat dateFormat) {
        return withDateFormat(dateFormat);
    }

    public final FeatureSettings withDateFormat(final DateFormat dateFormat) {
        final FeatureSettings
                featureSettings =
                (FeatureSettings) super.copyWithDateFormat(dateFormat);
        // A null format turns WRITE_DATES_AS_TIMESTAMPS on, and a non-null format clears it. For
        // example, flags with that bit set plus a non-null format yield a new copy without the
        // bit. If the bit was already clear, the copy from the superclass is returned as is.
        if (dateFormat == null) {
            return featureSettings.enable(OutputFeature.WRITE_DATES_AS_TIMESTAMPS);
        }
        final int newFlags =
                featureSettings.flags & (~OutputFeature.WRITE_DATES_AS_TIMESTAMPS.mask);
        return newFlags == featureSettings.flags ?
                featureSettings :
                new FeatureSettings(
                        featureSettings, featureSettings.configFlags, newFlags, featureSettings.enableMask,
                        featureSettings.enableValue, featureSettings.disableMask,
                        featureSettings.disableValue
                );
    }

    public final FeatureSettings enable(final OutputFeature feature) {
        // Setting a bit that is already set returns this unchanged.
        final int newFlags = this.flags | feature.mask;
        return newFlags == this.flags ?
                this :
                new FeatureSettings(
                        this, this.configFlags, newFlags, this.enableMask, this.enableValue,
                        this.disableMask, this.disableValue
                );
    }

    public final void applyTo(final OutputGenerator generator) {
        // A printer already on the generator is kept, and the default is only used when
        // INDENT_OUTPUT is on.
        if ((OutputFeature.INDENT_OUTPUT.mask & this.flags) != 0 && generator.getPrinter() == null) {
            OutputPrinter printer = this.defaultValue;
            // An Instantiable printer is replaced by the object its createInstance returns, so the
            // static default object is not set on the generator.
            if (printer instanceof Instantiable) {
                printer =
                        (OutputPrinter) ((Instantiable) printer).createInstance();
            }
            if (printer != null) {
                generator.setPrinter(printer);
            }
        }
        // When plain BigDecimal output is on, the generator's WRITE_BIGDECIMAL_AS_PLAIN flag is
        // added to both mask and value so it is forced on. When enableValue is 0 and plain
        // decimals are off, overrideFeatures is not called at all.
        final boolean plainDecimals =
                (OutputFeature.WRITE_BIGDECIMAL_AS_PLAIN.mask & this.flags) != 0;
        final int value = this.enableValue;
        if (value != 0 || plainDecimals) {
            int mask = this.enableMask;
            int changed = value;
            if (plainDecimals) {
                changed =
                        value | OutputGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN.flag;
                mask =
                        this.enableMask | OutputGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN.flag;
            }
            generator.overrideFeatures(mask, changed);
        }
    }

    @Override
    public final boolean isEnabled(final Capability capability) {
        // The answer comes from Capabilities.check alone; this object's flags play no part.
        return Capabilities.check(capability);
    }

    @Override
    public final ConfigBase withSettings(final ConfigSettings settings) {
        // The comparison is by identity: the same settings object returns this.
        return this.settings == settings ? this : new FeatureSettings(this, settings);
    }

    @Override
    public final ConfigBase withFlags(final long featureFlags) {
        // Always builds a new copy, even when the flags are unchanged.
        return new FeatureSettings(
                this, featureFlags, this.flags, this.enableMask, this.enableValue, this.disableMask,
                this.disableValue
        );
    }
}
