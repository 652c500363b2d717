package com.fennevio.ia.internal;

/**
 * Declares no members beyond those of ElementSequence.
 */
public interface SequenceSource extends ElementSequence {

}
