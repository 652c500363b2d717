/*
 * Builds a SegmentedObject from three encoded segments, whose handling in the superclass
 * constructor may throw ParseException. It satisfies MediaTypeAware by forwarding setMediaType
 * unchanged to the superclass.
 */
package com.fennevio.ia.internal;

import java.text.ParseException;

import net.jcip.annotations.ThreadSafe;

@ThreadSafe
public final class ThreeSegmentObject extends SegmentedObject implements ObjectContracts.MediaTypeAware {
    public ThreeSegmentObject(EncodedSegment firstSegment, EncodedSegment secondSegment, EncodedSegment thirdSegment) throws ParseException {
        super(firstSegment, secondSegment, thirdSegment);
    }

    @Override
    public final void setMediaType(Percent mediaType) {
        super.setMediaType(mediaType);
    }
}
