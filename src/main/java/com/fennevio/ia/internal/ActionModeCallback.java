/*
 * Single-method callback that receives a result together with its accompanying details.
 */
package com.fennevio.ia.internal;

public interface ActionModeCallback {
    void onResult(getTitleOptionalHint result, closeMode.IconCompatParcelizer details);
}
