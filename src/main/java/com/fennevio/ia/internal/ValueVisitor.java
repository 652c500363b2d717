/*
 * An abstract value with a name, text, state, service and byte encoder, built through the nested
 * Builder. The service and the encoder are visible only within the package.
 */
package com.fennevio.ia.internal;

abstract class ValueVisitor {

  public abstract String name();

  public abstract TextValue text();

  public abstract ValueState state();

  abstract ValueService<?> service();

  abstract ValueEncoder<?, byte[]> bytes();

  public abstract static class Builder {
    abstract Builder withBytes(ValueEncoder<?, byte[]> value);

    public abstract Builder withName(String value);

    abstract Builder withService(ValueService<?> value);

    abstract Builder withText(TextValue value);

    public abstract Builder withState(ValueState value);

    public abstract ValueVisitor build();
  }
}
