/*
 * Declares one read operation turning a getStagger and byte array into a debugString.
 */
package com.fennevio.ia.internal;

public abstract interface MotionScene$Transition extends getKeyFrameList {

    public abstract debugString read(getStagger parameterBuilder, byte[] paramArray)
            throws lookUpConstraintName;
}
