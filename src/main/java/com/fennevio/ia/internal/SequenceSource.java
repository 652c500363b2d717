package com.fennevio.ia.internal;

import kotlin.sequences.Sequence;

/**
 * Declares no members beyond those of kotlin's Sequence.
 */
public interface SequenceSource extends Sequence {

}
