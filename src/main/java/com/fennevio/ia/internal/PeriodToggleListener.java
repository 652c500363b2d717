/*
 * Sets the time model's period when a period button becomes checked: 1 for the PM button's view
 * id, 0 for any other id.
 */
package com.fennevio.ia.internal;

/**
 * Sets the period when one of the period buttons gets checked.
 */
public final class PeriodToggleListener implements ToggleButtonGroup.CheckedListener {

    private TimeInputPresenter presenter;

    @Override
    public final void onButtonChecked(int viewId, boolean isActive) {
        TimeInputPresenter timePickerView = presenter;
        // Unchecking is ignored, so only the newly checked button sets the period.
        if (isActive) {
            int newValue = viewId == com.fennevio.ia.trustops.R.id.material_clock_period_pm_button ? 1 : 0;
            timePickerView.timeModel.setPeriod(newValue);
        }
    }

    public PeriodToggleListener(TimeInputPresenter timePickerView) {
        this.presenter = timePickerView;
    }

}
