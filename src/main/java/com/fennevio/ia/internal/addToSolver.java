/*
 * Holds mutable settings in public fields for other code to read and change. The constructor gives
 * every field a starting value, taking most of them from shared constants in getTarget, setMargin,
 * ChainReference and Barrier.
 */
package com.fennevio.ia.internal;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class addToSolver {
    public getTarget target;
    public setMargin margin;
    public HorizontalChainReference horizontalReference;
    public final Map<Type, VerticalChainReference<?>> verticalReferences;
    public final List<getLastVisibleWidget> widgets;
    public final List<getLastVisibleWidget> extraWidgets;
    public boolean enabled;
    public String label;
    public int chainStyle;
    public int verticalStyle;
    public boolean fixedWidth;
    public boolean fixedHeight;
    public getLastMatchConstraintWidget primaryMatchWidget;
    public getLastMatchConstraintWidget secondaryMatchWidget;
    public final LinkedList<getFirstMatchConstraintWidget> firstMatchWidgets;

    public addToSolver() {
        this.target = getTarget.DEFAULT;
        this.margin = setMargin.DEFAULT;
        this.horizontalReference = ChainReference.IDENTITY;
        // Each instance gets its own empty collections, and the fields are final, so callers
        // change the contents rather than replace the collections.
        this.verticalReferences = new HashMap();
        this.widgets = new ArrayList();
        this.extraWidgets = new ArrayList();
        this.enabled = false;
        this.label = Barrier.read;
        // Both style fields start at 2, fixedWidth and fixedHeight start true, and enabled starts
        // false until a caller sets it.
        this.chainStyle = 2;
        this.verticalStyle = 2;
        this.fixedWidth = true;
        this.fixedHeight = true;
        this.primaryMatchWidget = Barrier.PRIMARY_MATCH_WIDGET;
        this.secondaryMatchWidget = Barrier.SECONDARY_MATCH_WIDGET;
        this.firstMatchWidgets = new LinkedList<>();
    }
}
