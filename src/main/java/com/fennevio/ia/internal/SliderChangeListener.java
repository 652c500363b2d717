/*
 * Handles a swipe slider's drag and release. While the bar is dragged, it rejects large jumps and
 * fades the label. On release it runs a series of SampledInvoker checks, reporting each nonzero
 * result through MotionHelper.launch, then judges the final progress. Under 70, the bar goes back
 * to the layout; otherwise the bar is locked at 90 in its approved or declined look, and the
 * layout's decision string goes to TransactionActivity. lastProgress is the per-instance state
 * linking the drag callbacks, while the static counters are shared by all instances.
 */
package com.fennevio.ia.internal;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

final class SliderChangeListener implements SeekBar.OnSeekBarChangeListener {
    private static int stateA = 1;
    private static int stateB = 0;
    /**
     * The layout this bar belongs to; it supplies the activity, mode, decision string, resources,
     * the label and the bar lookups.
     */
    private SwipeSliderLayout owner;
    /**
     * The last progress value accepted by onProgressChanged; it starts at 0 and is reset to 0 or 1
     * whenever a touch begins.
     */
    private int lastProgress;

    public static Object dispatch(Object[] args, int mask, int value, int selector) {
        // The three codes are ignored, so every call runs applyAcceptState with args {listener,
        // seekBar}.
        return applyAcceptState(args);
    }

    SliderChangeListener(SwipeSliderLayout layout) {
        this.owner = layout;
        this.lastProgress = 0;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int current = stateB;
        // Resets the jump baseline at the start of each drag: 1 when the stepped counter is even,
        // 0 when odd. The first accepted move is therefore measured from the bar's start, not from
        // where an earlier drag left off.
        int i1 = (current ^ 0x33) + ((current & 0x33) << 1);
        int i2 = i1 % 128;
        stateA = i2;
        if (i1 % 2 == 0) {
            this.lastProgress = 1;
        } else {
            this.lastProgress = 0;
        }
        i2 += 103;
        stateB = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int i2 = stateA;
        int i3 = ((i2 | 0x31) << 1) - (i2 ^ 0x31);
        stateB = i3 % 128;
        // With an even counter, a change is accepted only if it lies less than 15 above the last
        // accepted value. From 10, progress 24 passes (difference 14) but 25 fails (15). Moving
        // backward gives a negative difference, so it is always accepted on this path.
        if (i3 % 2 != 0 ? progress << this.lastProgress < 67 : progress - this.lastProgress < 15) {
            this.lastProgress = progress;
            TextView textView = (TextView) SwipeSliderLayout.dispatch(new Object[]{this.owner}, 310240083, -310240083, (int) System.currentTimeMillis());
            int i4 = stateA + 9;
            stateB = i4 % 128;
            if (i4 % 2 != 0) {
                textView.setAlpha(2.0f - (progress + 0.02f));
            } else {
                // Fades the label linearly with progress: 0 gives alpha 1.0, 25 gives 0.5, and 50
                // gives 0.0.
                textView.setAlpha(1.0f - progress * 0.02f);
            }
            int i5 = stateA + 15;
            stateB = i5 % 128;
            int i6 = i5 % 2;
            // When the Boolean the layout's dispatch returns here is true, the label is set back
            // to full opacity, overriding the fade just applied.
            if ((Boolean) SwipeSliderLayout.dispatch(new Object[]{this.owner}, -1522359855, 1522359858, (int) System.currentTimeMillis())) {
                int i7 = stateB + 5;
                stateA = i7 % 128;
                int i8 = i7 % 2;
                ((TextView) SwipeSliderLayout.dispatch(new Object[]{this.owner}, 310240083, -310240083, (int) System.currentTimeMillis())).setAlpha(1.0f);
                return;
            }
        } else {
            // A rejected jump pulls the bar back to 2 rather than to lastProgress, so skipping
            // ahead restarts the swipe. setProgress calls back into this listener with the new
            // value.
            seekBar.setProgress(2);
            int i4 = stateB + 59;
            stateA = i4 % 128;
            int i5 = i4 % 2;
        }
    }

    /**
     * Runs on every touch release. Six checks come first, each yielding an int code. A nonzero
     * code goes to MotionHelper.launch with its own label, and this method carries on to the next
     * check afterwards. Only then is the slider judged by its final progress.
     */
    private static Object applyAcceptState(Object[] args) {
        try {
            SliderChangeListener sliderChangeListener = (SliderChangeListener) args[0];
            SeekBar seekBar = (SeekBar) args[1];
            new SampledInvoker();
            final TransactionActivity activity = sliderChangeListener.owner.activity;
            int valueB = stateB;
            int i1 = ((valueB | 0x5b) << 1) - (valueB ^ 0x5b);
            stateA = i1 % 128;
            if (i1 % 2 == 0) {
                ((Integer) SampledInvoker.dispatch(new Object[]{activity, Double.valueOf(0.7d)}, -794996168, 794996170, (int) System.currentTimeMillis())).intValue();
                ((Object) null).hashCode();
                throw null;
            }
            int code10508 = ((Integer) SampledInvoker.dispatch(new Object[]{activity, Double.valueOf(0.7d)}, -794996168, 794996170, (int) System.currentTimeMillis())).intValue();
            if (code10508 != 0) {
                int i2 = stateA;
                int i3 = (i2 ^ 0x33) + ((i2 & 0x33) << 1);
                stateB = i3 % 128;
                if (i3 % 2 != 0) {
                    MotionHelper.launch(sliderChangeListener.owner.activity, "10508", code10508);
                    throw null;
                }
                MotionHelper.launch(sliderChangeListener.owner.activity, "10508", code10508);
            }
            // This check is given only the factor, with no activity.
            int code10504 = ((Integer) SampledInvoker.dispatch(new Object[]{Double.valueOf(0.5d)}, 1940570904, -1940570901, (int) System.currentTimeMillis())).intValue();
            if (code10504 != 0) {
                int i2 = stateA;
                int i3 = (i2 & 0x35) + (i2 | 0x35);
                stateB = i3 % 128;
                if (i3 % 2 != 0) {
                    MotionHelper.launch(sliderChangeListener.owner.activity, "10504", code10504);
                    throw null;
                }
                MotionHelper.launch(sliderChangeListener.owner.activity, "10504", code10504);
            }
            // This check and the one at code10506 are direct SampledInvoker calls rather than
            // dispatch calls; both take the activity and 0.5.
            int code10503 = SampledInvoker.sampleContextCall(sliderChangeListener.owner.activity, 0.5d);
            if (code10503 != 0) {
                MotionHelper.launch(sliderChangeListener.owner.activity, "10503", code10503);
            }
            int code10505 = ((Integer) SampledInvoker.dispatch(new Object[]{sliderChangeListener.owner.activity, Double.valueOf(0.5d)}, 1220337064, -1220337063, (int) System.currentTimeMillis())).intValue();
            if (code10505 != 0) {
                int i2 = stateA + 17;
                stateB = i2 % 128;
                if (i2 % 2 != 0) {
                    MotionHelper.launch(sliderChangeListener.owner.activity, "10505", code10505);
                    int i3 = 98 / 0;
                } else {
                    MotionHelper.launch(sliderChangeListener.owner.activity, "10505", code10505);
                }
            }
            int code10506 = SampledInvoker.sampleFlaggedContextCall(sliderChangeListener.owner.activity, 0.5d);
            if (code10506 != 0) {
                int current = stateB;
                int i3 = ((current | 0x27) << 1) - (current ^ 0x27);
                stateA = i3 % 128;
                if (i3 % 2 == 0) {
                    MotionHelper.launch(sliderChangeListener.owner.activity, "10506", code10506);
                    throw null;
                }
                MotionHelper.launch(sliderChangeListener.owner.activity, "10506", code10506);
                int latest = stateB;
                int i4 = (latest ^ 0x77) + ((latest & 0x77) << 1);
                stateA = i4 % 128;
                int i5 = i4 % 2;
            }
            int code10507 = ((Integer) SampledInvoker.dispatch(new Object[]{sliderChangeListener.owner.activity, Double.valueOf(1.0d)}, 1828796660, -1828796660, (int) System.currentTimeMillis())).intValue();
            if (code10507 != 0) {
                int i3 = stateA + 53;
                stateB = i3 % 128;
                int i4 = i3 % 2;
                MotionHelper.launch(sliderChangeListener.owner.activity, "10507", code10507);
            }
            // A release below 70 is not a confirmation: the layout and bar go back to the layout's
            // dispatch, and nothing is marked. A release at 65 ends here, while one at 72
            // continues to the locked state.
            if (seekBar.getProgress() < 70) {
                SwipeSliderLayout.dispatch(new Object[]{sliderChangeListener.owner, seekBar}, -2122998807, 2122998808, (int) System.currentTimeMillis());
                return null;
            }
            // From here the swipe counts as confirmed. The bar animates to 90 over the platform's
            // short animation time, and the bar returned by the layout's dispatch is disabled so a
            // further drag cannot move it.
            ObjectAnimator ofInt = ObjectAnimator.ofInt(seekBar, "progress", new int[]{90});
            ((SeekBar) SwipeSliderLayout.dispatch(new Object[]{sliderChangeListener.owner}, 1937055730, -1937055726, (int) System.currentTimeMillis())).setEnabled(false);
            ofInt.setInterpolator(new AccelerateDecelerateInterpolator());
            ofInt.setDuration(sliderChangeListener.owner.getResources().getInteger(android.R.integer.config_shortAnimTime));
            ofInt.start();
            ((TextView) SwipeSliderLayout.dispatch(new Object[]{sliderChangeListener.owner}, 310240083, -310240083, (int) System.currentTimeMillis())).setTextColor(-1);
            ((TextView) SwipeSliderLayout.dispatch(new Object[]{sliderChangeListener.owner}, 310240083, -310240083, (int) System.currentTimeMillis())).setAlpha(1.0f);
            // Marks the layout confirmed before the label text and background change.
            SwipeSliderLayout.setConfirmed(sliderChangeListener.owner, Boolean.TRUE);
            seekBar.setThumb(ContextCompat.getDrawable(sliderChangeListener.owner.getContext(), com.fennevio.ia.trustops.R.drawable.seekbar));
            // The layout's mode picks the look: DECLINE gets the Decline string and declined
            // background, any other mode the Approve string and approved background.
            if (sliderChangeListener.owner.state.equals(TransactionActivity.SliderMode.DECLINE)) {
                int i3 = stateA;
                int i4 = ((i3 | 0x67) << 1) - (i3 ^ 0x67);
                stateB = i4 % 128;
                if (i4 % 2 != 0) {
                    TextView textView = (TextView) SwipeSliderLayout.dispatch(new Object[]{sliderChangeListener.owner}, 310240083, -310240083, (int) System.currentTimeMillis());
                    SwipeSliderLayout layout = sliderChangeListener.owner;
                    ((Object) null).hashCode();
                    throw null;
                }
                ((TextView) SwipeSliderLayout.dispatch(new Object[]{sliderChangeListener.owner}, 310240083, -310240083, (int) System.currentTimeMillis())).setText(sliderChangeListener.owner.getResources().getString(com.fennevio.ia.trustops.R.string.Decline));
                Drawable drawable = ContextCompat.getDrawable(sliderChangeListener.owner.getContext(), com.fennevio.ia.trustops.R.drawable.background_declined);
                int i5 = stateA + 55;
                stateB = i5 % 128;
                if (i5 % 2 != 0) {
                    seekBar.setBackground(drawable);
                    int i6 = 84 / 0;
                } else {
                    seekBar.setBackground(drawable);
                }
            } else {
                ((TextView) SwipeSliderLayout.dispatch(new Object[]{sliderChangeListener.owner}, 310240083, -310240083, (int) System.currentTimeMillis())).setText(sliderChangeListener.owner.getResources().getString(com.fennevio.ia.trustops.R.string.Approve));
                seekBar.setBackground(ContextCompat.getDrawable(sliderChangeListener.owner.getContext(), com.fennevio.ia.trustops.R.drawable.background_approved));
            }
            // The decision string that setup stored ("deny" for DECLINE, "accept" for ACCEPT) is
            // passed together with the activity as the last step.
            Object[] objArr2 = {sliderChangeListener.owner.activity, sliderChangeListener.owner.decision};
            int i3 = stateB + 51;
            stateA = i3 % 128;
            int i4 = i3 % 2;
            // The selector is derived from a character of a string resource.
            TransactionActivity.dispatch(objArr2, 114623051, -114623041,
                    ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getResources()
                    .getString(com.fennevio.ia.trustops.R.string.Privacy_Policy_File_Name).substring(0, 54)
                    .codePointAt(25) + 1883705900);
            int i5 = stateA + 115;
            stateB = i5 % 128;
            if (i5 % 2 != 0) {
                throw null;
            }
            return null;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Passes itself first and the bar second, the order applyAcceptState casts them.
        dispatch(new Object[]{this, seekBar}, -265713965, 265713965, System.identityHashCode(this));
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not, is thrown
        // as is. The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
