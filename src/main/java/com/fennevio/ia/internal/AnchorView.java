package com.fennevio.ia.internal;

import android.content.Context;
import android.view.View;

/** The view a popup or prompt is anchored to. */
public class AnchorView extends View {
    public AnchorView(Context context) {
        super(context);
    }
}
