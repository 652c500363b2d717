/*
 * Decodes a bit row's fields by handing a new empty StringBuilder and the value 5 to the inherited
 * field decoder's decodeAll.
 */
package com.fennevio.ia.internal;

public final class AnyFieldDecoder extends ExpandedFieldDecoder {
    public AnyFieldDecoder(BitRow bitRow) {
        super(bitRow);
    }

    @Override
    public final String decodeFields() throws DecodeNotFoundException, DecodeFormatException {
        StringBuilder sb = new StringBuilder();
        return getFieldDecoder().decodeAll(sb, 5);
    }
}
