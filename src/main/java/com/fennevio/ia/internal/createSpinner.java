/*
 * Enum of three constants whose ordinals run from 0 to 2 in declared order.
 */
package com.fennevio.ia.internal;

public enum createSpinner {
    DEFAULT,
    VERY_LOW,
    HIGHEST;
    }
