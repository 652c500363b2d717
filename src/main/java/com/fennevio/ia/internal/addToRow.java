/*
 * Builds a reader of the removeRow family from decoding hints. create merges the caller's map with
 * this object's stored hints, possible formats and character set into an EnumMap. It hands that
 * map to a getCompoundPaddingLeft and wraps it in the class chosen by format.
 */
package com.fennevio.ia.internal;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public final class addToRow implements getNumVariables {
    private Collection<enoughToFilter> possibleFormats;
    private Map<onCreateActionView, ?> hints;
    private String characterSet;
    private int format;

    public addToRow() {
    }

    public addToRow(Collection<enoughToFilter> possibleFormats) {
        this.possibleFormats = possibleFormats;
    }

    public addToRow(Collection<enoughToFilter> possibleFormats, Map<onCreateActionView, ?> hints, String characterSet, int format) {
        this.possibleFormats = possibleFormats;
        this.hints = hints;
        this.characterSet = characterSet;
        this.format = format;
    }

    @Override
    public final removeRow create(Map<onCreateActionView, ?> map) {
        // Later puts win: stored hints override the caller's entries, and possibleFormats and
        // characterSet override both. A null map fails in putAll with NullPointerException.
        EnumMap enumMap = new EnumMap(onCreateActionView.class);
        enumMap.putAll(map);
        Map<onCreateActionView, ?> map2 = this.hints;
        if (map2 != null) {
            enumMap.putAll(map2);
        }
        if (this.possibleFormats != null) {
            enumMap.put(onCreateActionView.POSSIBLE_FORMATS, this.possibleFormats);
        }
        if (this.characterSet != null) {
            enumMap.put(onCreateActionView.CHARACTER_SET, this.characterSet);
        }
        getCompoundPaddingLeft reader = new getCompoundPaddingLeft();
        reader.write(enumMap);
        // Format 1 selects PriorityGoalRow and 2 selects SolverVariable. 0 and any other value,
        // such as 5 or the 0 left by the shorter constructors, fall back to removeRow.
        switch (this.format) {
            case 0:
                return new removeRow(reader);
            case 1:
                return new PriorityGoalRow(reader);
            case 2:
                return new SolverVariable(reader);
            default:
                return new removeRow(reader);
        }
    }
}
