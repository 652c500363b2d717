package com.fennevio.ia.internal;

/** A credential's expiry date (value) and the date its validity counts from (unit), as millisecond strings, for GoalRow. */
public class RowAngle {
    public final String value;
    public final String unit;

    public RowAngle(String value, String unit) {
        this.value = value;
        this.unit = unit;
    }
}
