/*
 * Abstract value type with byte data, a FinishInfo, duration, offset, limit, label and count.
 * Instances come from the abstract Builder, whose setters return the builder for chaining and
 * whose build yields the instance.
 */
package com.fennevio.ia.internal;

public abstract class RecordQuery {

    public abstract byte[] getBytes();

    public abstract FinishInfo getFinish();

    public abstract long getDuration();

    public abstract long getOffset();

    public abstract long getLimit();

    public abstract String getLabel();

    /**
     * A boxed Integer rather than a primitive like the other numeric getters, so it can hold null.
     */
    public abstract Integer getCount();

    /**
     * A builder for {@link RecordQuery} instances.
     */
    public abstract static class Builder {

        public abstract Builder setFinish(FinishInfo value);

        public abstract Builder setDuration(long value);

        public abstract Builder setBytes(byte[] value);

        public abstract Builder setOffset(long offset);

        public abstract Builder setLimit(long limit);

        public abstract Builder setLabel(String nodeLabel);

        public abstract Builder setCount(Integer nodeCount);

        /**
         * Builds an {@link RecordQuery} instance.
         *
         * @return the built {@link RecordQuery} instance
         */
        public abstract RecordQuery build();
    }

}
