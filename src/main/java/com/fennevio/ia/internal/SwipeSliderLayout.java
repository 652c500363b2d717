/*
 * Builds one side of an approve/decline swipe control inside a given container. setup picks the
 * bar and label for the SliderMode, rotates the decline bar, records the decision string and
 * attaches a SliderChangeListener. That listener and onMeasure reach this class's private helpers
 * through dispatch, which selects one of six helpers from its three ints; each helper casts
 * args[0] to the layout. The helpers step two static counters shared by all instances, and
 * setConfirmed moves the confirmed flag to true once a swipe is accepted.
 */
package com.fennevio.ia.internal;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public final class SwipeSliderLayout extends RelativeLayout {
    static int stateCounter = 1;
    static int stateSwap = 0;
    /**
     * The bar this layout drives: the decline bar in DECLINE mode, the accept bar in ACCEPT mode.
     */
    private SeekBar sliderDecline;
    /**
     * The label over the driven bar: txtDecline in DECLINE mode, txtAccept in ACCEPT mode.
     */
    private TextView declineText;
    /**
     * "deny" or "accept" as set by setup; it is forwarded to TransactionActivity on confirmation.
     */
    String decision;
    final TransactionActivity.SliderMode state;
    /**
     * The opposite side's bar, looked up from the activity rather than from the container.
     */
    private SeekBar acceptSlider;
    /**
     * Starts FALSE; in this class only setConfirmed changes it.
     */
    private Boolean confirmed = Boolean.FALSE;
    private final RelativeLayout container;
    final TransactionActivity activity;

    // Picks the helper to run from an arithmetic combination of the three codes.
    public static Object dispatch(Object[] args, int mask, int value, int selector) {
        int notValue = ~value;
        int notSelector = ~selector;
        int mixed = ~(notValue | mask) | ~(notValue | notSelector) | ~(notSelector | mask);
        int notMask = ~mask;
        // A combined value of 1 runs animateProgressCall, 2 measureHeight, 3 getConfirmed, 4
        // getAcceptSlider and 5 dpToPx. Any other value runs getDeclineText, so an unmatched
        // combination returns the label.
        int target = mask * -589 + value * 591 + (~(selector | (notMask | value)) | mixed) * 590 + mixed * -1180
                + (~(notMask | notSelector) | ~(value | notSelector)) * 590;
        return target != 1
                ? target != 2
                ? target != 3 ? target != 4 ? target != 5 ? getDeclineText(args) : dpToPx(args) : getAcceptSlider(args)
                : getConfirmed(args) : measureHeight(args) : animateProgressCall(args);
    }

    /**
     * The fields are assigned before setup because setup reads state, container and activity. The
     * container must already hold the slider and label views.
     */
    public SwipeSliderLayout(TransactionActivity activity, TransactionActivity.SliderMode state, RelativeLayout container) {
        super(activity, null);
        this.state = state;
        this.container = container;
        this.activity = activity;
        setup();
    }

    private void setup() {
        // In the layout editor no views are looked up, so the bar and label stay null.
        if (isInEditMode()) {
            return;
        }
        int counter = stateCounter;
        int i2 = ((counter | 0x19) << 1) - (counter ^ 0x19);
        int i3 = i2 % 128;
        stateSwap = i3;
        int i4 = i2 % 2;
        // A mode other than DECLINE or ACCEPT assigns no bar, yet the setMax call after the switch
        // uses it; callers pass one of the two modes.
        switch (this.state) {
            case DECLINE: {
                this.declineText = (TextView) this.container.findViewById(com.fennevio.ia.trustops.R.id.txtDecline);
                int i5 = stateSwap + 9;
                stateCounter = i5 % 128;
                if (i5 % 2 == 0) {
                    this.sliderDecline = (SeekBar) this.container.findViewById(com.fennevio.ia.trustops.R.id.sliderDecline);
                    int i6 = 96 / 0;
                } else {
                    this.sliderDecline = (SeekBar) this.container.findViewById(com.fennevio.ia.trustops.R.id.sliderDecline);
                }
                int swap = stateSwap;
                int i6 = ((swap | 0x73) << 1) - (swap ^ 0x73);
                stateCounter = i6 % 128;
                int i7 = i6 % 2;
                this.acceptSlider = (SeekBar) this.activity.findViewById(com.fennevio.ia.trustops.R.id.sliderAccept);
                int i8 = stateSwap + 67;
                stateCounter = i8 % 128;
                if (i8 % 2 == 0) {
                    this.sliderDecline.setRotation(180.0f);
                    this.decision = "deny";
                    int i9 = 22 / 0;
                    break;
                }
                // Rotating by 180 degrees makes the decline bar fill from the opposite edge to the
                // accept bar.
                this.sliderDecline.setRotation(180.0f);
                this.decision = "deny";
                break;
            }
            case ACCEPT: {
                int i5 = (i3 ^ 0x47) + ((i3 & 0x47) << 1);
                stateCounter = i5 % 128;
                int i6 = i5 % 2;
                TextView textView = (TextView) this.container.findViewById(com.fennevio.ia.trustops.R.id.txtAccept);
                int swap = stateSwap;
                int i7 = (swap & 0x2f) + (swap | 0x2f);
                stateCounter = i7 % 128;
                int i8 = i7 % 2;
                this.declineText = textView;
                View findViewById2 = this.container.findViewById(com.fennevio.ia.trustops.R.id.sliderAccept);
                int i9 = stateCounter + 107;
                int i10 = i9 % 128;
                stateSwap = i10;
                int i11 = i9 % 2;
                // In ACCEPT mode the field named sliderDecline holds the accept bar, and
                // acceptSlider holds the decline bar.
                this.sliderDecline = (SeekBar) findViewById2;
                Activity activity = this.activity;
                int i12 = (i10 ^ 0x25) + ((i10 & 0x25) << 1);
                stateCounter = i12 % 128;
                int i13 = i12 % 2;
                this.acceptSlider = (SeekBar) activity.findViewById(com.fennevio.ia.trustops.R.id.sliderDecline);
                // This string is handed to TransactionActivity once a swipe passes the threshold.
                this.decision = "accept";
                break;
            }
            default:
                break;
        }
        // Progress runs from 0 to 100, the scale against which the listener's jump limit of 15,
        // release threshold of 70 and lock value of 90 are read.
        this.sliderDecline.setMax(100);
        this.sliderDecline.setOnSeekBarChangeListener(new SliderChangeListener(this));
        int swap = stateSwap;
        int i5 = (swap ^ 0x6d) + ((swap & 0x6d) << 1);
        stateCounter = i5 % 128;
        if (i5 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns a released but unconfirmed bar to 0 over the platform short animation time. It then
     * attaches a ProgressAnimatorListener, whose callbacks can restart the reset if progress
     * remains.
     */
    private void animateProgress(SeekBar seekbar) {
        int i1 = stateSwap + 23;
        stateCounter = i1 % 128;
        int[] values;
        if (i1 % 2 == 0) {
            values = new int[0];
            values[1] = 1;
        } else {
            // A single value makes ofInt animate from the bar's current progress down to 0.
            values = new int[]{0};
        }
        ObjectAnimator ofInt = ObjectAnimator.ofInt(seekbar, "progress", values);
        AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
        int counter = stateCounter;
        int i2 = (counter & 0x6b) + (counter | 0x6b);
        stateSwap = i2 % 128;
        if (i2 % 2 != 0) {
            ofInt.setInterpolator(accelerateDecelerateInterpolator);
            getResources().getInteger(android.R.integer.config_shortAnimTime);
            throw null;
        }
        ofInt.setInterpolator(accelerateDecelerateInterpolator);
        ofInt.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        ofInt.start();
        ProgressAnimatorListener listener = new ProgressAnimatorListener(seekbar);
        int counterAfterStart = stateCounter;
        int i3 = (counterAfterStart ^ 0x47) + ((counterAfterStart & 0x47) << 1);
        stateSwap = i3 % 128;
        int i4 = i3 % 2;
        ofInt.addListener(listener);
        int swap = stateSwap;
        int i5 = (swap & 0x39) + (swap | 0x39);
        stateCounter = i5 % 128;
        int i6 = i5 % 2;
    }

    /**
     * super.onMeasure runs first, so the layout is measured normally. Only when this layout's own
     * height is WRAP_CONTENT (-2) does the container's height become the driven bar's height plus
     * an extra int from dispatch: for example, a 48 px bar plus 6 gives 54.
     */
    private static Object measureHeight(Object[] args) {
        SwipeSliderLayout layout = (SwipeSliderLayout) args[0];
        int widthMeasureSpec = ((Number) args[1]).intValue();
        int heightMeasureSpec = ((Number) args[2]).intValue();
        int i1 = stateSwap + 105;
        stateCounter = i1 % 128;
        int i2 = i1 % 2;
        layout.callSuperOnMeasure(widthMeasureSpec, heightMeasureSpec);
        if (layout.isInEditMode()) {
            int i3 = stateSwap + 69;
            stateCounter = i3 % 128;
            int i4 = i3 % 2;
            return null;
        }
        if (layout.getLayoutParams().height == -2) {
            int counter = stateCounter;
            int i3 = ((counter | 0xd) << 1) - (counter ^ 0xd);
            stateSwap = i3 % 128;
            ViewGroup.LayoutParams layoutParams;
            int height;
            if (i3 % 2 != 0) {
                layoutParams = layout.container.getLayoutParams();
                // getHeight reflects the bar's last layout pass, so it is 0 before the bar has
                // been laid out.
                height = layout.sliderDecline.getHeight();
                int i4 = 98 / 0;
            } else {
                layoutParams = layout.container.getLayoutParams();
                height = layout.sliderDecline.getHeight();
            }
            // The double negation leaves the value unchanged; the same codes as resolveCode supply
            // the extra height.
            layoutParams.height = height + (-(-((Integer) dispatch(new Object[]{layout}, 91708900, -91708895, System.identityHashCode(layout))).intValue()));
            int i5 = stateCounter + 49;
            stateSwap = i5 % 128;
            int i6 = i5 % 2;
        }
        return null;
    }

    private static Object dpToPx(Object[] args) {
        View view = (SwipeSliderLayout) args[0];
        int counter = stateCounter;
        int i1 = ((counter | 0x23) << 1) - (counter ^ 0x23);
        stateSwap = i1 % 128;
        int i2 = i1 % 2;
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is 3 dp times the display density,
        // truncated to int. At density 2.0 it gives 6 px; at 2.625 it gives 7 (7.875 truncated).
        int px = (int) TypedValue.applyDimension(1, 3.0f, view.getResources().getDisplayMetrics());
        int i4 = stateCounter + 107;
        stateSwap = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 2 / 0;
            return px;
        }
        return px;
    }

    private static Object getAcceptSlider(Object[] args) {
        SwipeSliderLayout layout = (SwipeSliderLayout) args[0];
        int counter = stateCounter;
        int i1 = (counter & 0x51) + (counter | 0x51);
        stateSwap = i1 % 128;
        int i2 = i1 % 2;
        // Gives callers the opposite side's bar, which the listener disables after a confirmed
        // swipe.
        SeekBar seekBar = layout.acceptSlider;
        if (i2 != 0) {
            throw null;
        }
        int i3 = (counter ^ 0x3f) + ((counter & 0x3f) << 1);
        stateSwap = i3 % 128;
        int i4 = i3 % 2;
        return seekBar;
    }

    private static Object getConfirmed(Object[] args) {
        SwipeSliderLayout layout = (SwipeSliderLayout) args[0];
        int swap = stateSwap;
        int i1 = ((swap | 0x1b) << 1) - (swap ^ 0x1b);
        int i2 = i1 % 128;
        stateCounter = i2;
        int i3 = i1 % 2;
        // The current confirmed flag, returned as a Boolean that callers cast.
        Boolean bool = layout.confirmed;
        if (i3 == 0) {
            int i4 = 6 / 0;
        }
        int i4 = (i2 ^ 0x6f) + ((i2 & 0x6f) << 1);
        stateSwap = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return bool;
    }

    private static Object animateProgressCall(Object[] args) {
        SwipeSliderLayout layout = (SwipeSliderLayout) args[0];
        SeekBar seekBar = (SeekBar) args[1];
        int swap = stateSwap;
        int i1 = (swap ^ 0x6b) + ((swap & 0x6b) << 1);
        stateCounter = i1 % 128;
        int i2 = i1 % 2;
        // Bridges the static dispatch to the instance method, with the bar passed at index 1.
        layout.animateProgress(seekBar);
        if (i2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i3 = stateCounter + 9;
        stateSwap = i3 % 128;
        int i4 = i3 % 2;
        return null;
    }

    private static Object getDeclineText(Object[] args) {
        SwipeSliderLayout layout = (SwipeSliderLayout) args[0];
        int i1 = stateSwap + 45;
        stateCounter = i1 % 128;
        int i2 = i1 % 2;
        // The label for this side, returned as an Object that callers cast to TextView.
        TextView textView = layout.declineText;
        if (i2 == 0) {
            throw null;
        }
        return textView;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec doubles as the selector, and the arguments are laid out as measureHeight
        // casts them: layout, width spec, height spec.
        dispatch(new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, -1325353503, 1325353505, widthMeasureSpec);
    }

    private int resolveCode() {
        // Uses the same codes as measureHeight's extra-height call and unboxes the result to int.
        return ((Integer) dispatch(new Object[]{this}, 91708900, -91708895, System.identityHashCode(this))).intValue();
    }

    /**
     * Static so that SliderChangeListener can set the private flag; the value is stored without
     * checks, null included.
     */
    static void setConfirmed(SwipeSliderLayout layout, Boolean bool) {
        int counter = stateCounter;
        int i1 = counter + 37;
        stateSwap = i1 % 128;
        int i2 = i1 % 2;
        layout.confirmed = bool;
        int i3 = ((counter | 0xb) << 1) - (counter ^ 0xb);
        stateSwap = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Lets the static measureHeight reach RelativeLayout's own measurement, which a static method
     * cannot call through super.
     */
    private void callSuperOnMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
