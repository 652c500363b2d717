package com.fennevio.ia.internal;

/** Presenter of a time input; PeriodToggleListener sets the period (0 AM, 1 PM) of its time model. */
final class TimeInputPresenter {
    final TimeModel timeModel;

    TimeInputPresenter(TimeModel timeModel) {
        this.timeModel = timeModel;
    }

    /** An hour of the day (0 to 23) and its period; changing the period moves the hour by 12. */
    static final class TimeModel {
        int hour;
        int period;

        TimeModel(int hour) {
            this.hour = hour;
            this.period = hour >= 12 ? 1 : 0;
        }

        void setPeriod(int period) {
            if (period != this.period) {
                this.period = period;
                hour += period == 1 ? 12 : -12;
            }
        }
    }
}
