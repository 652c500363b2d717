/*
 * Holds one bundle of Jackson configuration parts in public mutable fields, all filled by a single
 * constructor: class introspector, naming strategies, type factory, type resolver builder, date
 * format, locale, time zone, Base64 variant and type validator.
 */
package com.fennevio.ia.internal;

import com.fasterxml.jackson.core.Base64Variant;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.cfg.HandlerInstantiator;
import com.fasterxml.jackson.databind.introspect.AccessorNamingStrategy;
import com.fasterxml.jackson.databind.introspect.ClassIntrospector;
import com.fasterxml.jackson.databind.jsontype.PolymorphicTypeValidator;
import com.fasterxml.jackson.databind.jsontype.TypeResolverBuilder;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class StringDef implements Serializable {

    /**
     * The UTC zone is resolved once when the class loads; it is separate from the timeZone field,
     * which only the constructor sets.
     */
    static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    public ClassIntrospector event;
    public Keep keep;
    public PropertyNamingStrategy requiresOptIn;
    public TypeFactory viewFactory;
    public TypeResolverBuilder<?> indicator;
    public DateFormat dateFormat;
    public HandlerInstantiator experimental;
    public Locale locale;
    public TimeZone timeZone;
    public Base64Variant creator;
    public PolymorphicTypeValidator hideOffset;
    public AccessorNamingStrategy.Provider provider;
    /**
     * Supplies a KeyedCache through StringRes.resolve.
     */
    public StringRes stringRes;

    /**
     * Each of the thirteen arguments is stored by reference in its field, with no null check. The
     * type resolver argument kind goes into indicator, and each p-prefixed argument goes into the
     * field with the rest of its name.
     */
    public StringDef(final ClassIntrospector pEvent, final Keep pKeep, final PropertyNamingStrategy pRequiresOptIn, final TypeFactory pViewFactory, final TypeResolverBuilder<?> kind,
            final DateFormat dateFormat, final HandlerInstantiator pExperimental, final Locale locale,
            final TimeZone timeZone, final Base64Variant pCreator,
            final PolymorphicTypeValidator pHideOffset, final AccessorNamingStrategy.Provider pProvider,
            final StringRes pStringRes) {
        this.event = pEvent;
        this.keep = pKeep;
        this.requiresOptIn = pRequiresOptIn;
        this.viewFactory = pViewFactory;
        this.indicator = kind;
        this.dateFormat = dateFormat;
        this.experimental = pExperimental;
        this.locale = locale;
        this.timeZone = timeZone;
        this.creator = pCreator;
        this.hideOffset = pHideOffset;
        this.provider = pProvider;
        this.stringRes = pStringRes;
    }
}
