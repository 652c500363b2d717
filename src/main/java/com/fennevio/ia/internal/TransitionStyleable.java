/*
 * Groups framework attribute ids by transition XML element, in the form Android's
 * obtainStyledAttributes takes, so each attribute can be read by its position in the array.
 */
package com.fennevio.ia.internal;

public final class TransitionStyleable {
    /**
     * Order matters: each attribute's position is its index in the resulting TypedArray, so
     * targetClass is 0 and excludeName is 5.
     */
    public static final int[] TRANSITION_TARGET = new int[]{android.R.attr.targetClass, android.R.attr.targetId, android.R.attr.excludeId, android.R.attr.excludeClass, android.R.attr.targetName, android.R.attr.excludeName};
    public static final int[] TRANSITION_MANAGER = new int[]{android.R.attr.fromScene, android.R.attr.toScene, android.R.attr.transition};
    /**
     * Here interpolator is index 0, duration 1, startDelay 2 and matchOrder 3.
     */
    public static final int[] TRANSITION = new int[]{android.R.attr.interpolator, android.R.attr.duration, android.R.attr.startDelay, android.R.attr.matchOrder};
    public static final int[] CHANGE_BOUNDS = new int[]{android.R.attr.resizeClip};
    public static final int[] VISIBILITY_TRANSITION = new int[]{android.R.attr.transitionVisibilityMode};
    public static final int[] FADE = new int[]{android.R.attr.fadingMode};
    public static final int[] CHANGE_TRANSFORM = new int[]{android.R.attr.reparent, android.R.attr.reparentWithOverlay};
    public static final int[] SLIDE = new int[]{android.R.attr.slideEdge};
    public static final int[] TRANSITION_SET = new int[]{android.R.attr.transitionOrdering};
    /**
     * Three values, read at indices 0 to 2.
     */
    public static final int[] ARC_MOTION = new int[]{android.R.attr.minimumHorizontalAngle, android.R.attr.minimumVerticalAngle, android.R.attr.maximumAngle};
    public static final int[] PATTERN_PATH_MOTION = new int[]{android.R.attr.patternPathData};
}
