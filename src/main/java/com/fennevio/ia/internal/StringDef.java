package com.fennevio.ia.internal;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds the thirteen constructor arguments in public, mutable fields; any holder of the instance
 * can replace them and all sharers see the change.
 */
public final class StringDef implements Serializable {

    /**
     * Static, so not part of serialized state; the constructor does not use it and takes timeZone
     * from its caller.
     */
    static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    public MenuKeyEvent event;
    public Keep keep;
    public RequiresOptIn requiresOptIn;
    public ViewFactory viewFactory;
    public HomeAsUpIndicator<?> indicator;
    public DateFormat dateFormat;
    public Experimental experimental;
    public Locale locale;
    public TimeZone timeZone;
    public RequestCreator creator;
    public HideOffset hideOffset;
    public HideOffsetSource.Provider provider;
    public StringRes stringRes;

    /**
     * Stores each argument as given, with no null checks; kind is stored as indicator.
     */
    public StringDef(final MenuKeyEvent pEvent, final Keep pKeep, final RequiresOptIn pRequiresOptIn, final ViewFactory pViewFactory, final HomeAsUpIndicator<?> kind,
            final DateFormat dateFormat, final Experimental pExperimental, final Locale locale,
            final TimeZone timeZone, final RequestCreator pCreator,
            final HideOffset pHideOffset, final HideOffsetSource.Provider pProvider,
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
