package com.fennevio.ia.internal;

/**
 * Named triggering option wrapping an option value.
 */
public final class TriggeringOption extends NamedOption {

    /**
     * Triggering option chosen
     */
    public final Options.Option option;

    /**
     * Triggering option constructor
     *
     * @param name {@link String} Triggering option name
     * @param option {@link Options.Option} option type
     */
    public TriggeringOption(String name, Options.Option option) {
        super(name);
        // A null option raises IllegalArgumentException, so option is never null on any
        // constructed instance.
        if (option == null) {
            throw new IllegalArgumentException("The triggering option must not be null");
        }
        this.option = option;
    }
}
