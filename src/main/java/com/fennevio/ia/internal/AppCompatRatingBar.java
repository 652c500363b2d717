/*
 * Shows a clear-text end icon on a text field only while the field or the icon has focus and the
 * text is non-empty. The icon animates in with two animators played together and out with a single
 * scale-down. setUp must run before animateIcon, because animateIcon uses showAnimator and
 * hideAnimator, which only setUp creates. setEditText stores the field and sets the first
 * visibility without animation. After that, afterEditTextChanged or onSuffixVisibilityChanged
 * drives animateIcon, depending on whether the layout has suffix text. The listener objects are
 * built once per instance and get this instance so they can call back into it.
 */
package com.fennevio.ia.internal;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

final class AppCompatRatingBar extends EndIconDelegate {
  private final int shortDuration;
  private final int longDuration;
  private final TimeInterpolator linearInterpolator;
  private final TimeInterpolator emphasizedInterpolator;

  private AnimatorSet showAnimator;
  private ValueAnimator hideAnimator;

  EditText editText;

  private final View.OnFocusChangeListener focusChangeListener =
      new ClearTextFocusListener(this);
  private final View.OnClickListener clickListener = new AppCompatSeekBar(this);

  AppCompatRatingBar(EndIconLayout textInputLayout) {
    super(textInputLayout);
    // Both durations resolve the same theme attribute; the third argument is the default passed
    // for each, 100 for shortDuration and 150 for longDuration.
    shortDuration =
        MotionResolver.resolveDuration(
            textInputLayout.getContext(),
            com.fennevio.ia.trustops.R.attr.motionDurationShort3,
            100);
    longDuration =
        MotionResolver.resolveDuration(
            textInputLayout.getContext(),
            com.fennevio.ia.trustops.R.attr.motionDurationShort3,
            150);
    linearInterpolator =
        MotionResolver.resolveInterpolator(
            textInputLayout.getContext(),
            com.fennevio.ia.trustops.R.attr.motionEasingLinearInterpolator,
            AnimationConstants.Interpolators.LINEAR);
    emphasizedInterpolator =
        MotionResolver.resolveInterpolator(
            textInputLayout.getContext(),
            com.fennevio.ia.trustops.R.attr.motionEasingEmphasizedInterpolator,
            AnimationConstants.Interpolators.EMPHASIZED);
  }

  @Override
  public final void tearDown() {
    // The cleanup is posted to the edit text's message queue rather than run inline; it is skipped
    // if setEditText was never called.
    if (editText != null) {
      editText.post(new ClearTextTearDownAction(this));
    }
  }

  @Override
  public final void onSuffixVisibilityChanged(boolean e) {
    // Without suffix text, suffix changes never move the icon. With suffix text, the icon follows
    // the given flag instead of focus and text.
    if (endLayout.suffixText == null) {
      return;
    }
    animateIcon(e);
  }

  @Override
  public final View.OnClickListener getClickListener() {
    return clickListener;
  }

  @Override
  public final void setEditText(EditText p) {
    editText = p;
    inputLayout.setEndIconVisible(shouldBeVisible());
  }

  @Override
  public final void afterEditTextChanged() {
    // This is the mirror of onSuffixVisibilityChanged: while suffix text is shown, text edits
    // leave the icon alone.
    if (endLayout.suffixText != null) {
      return;
    }

    animateIcon(shouldBeVisible());
  }

  @Override
  public final View.OnFocusChangeListener getFocusChangeListener() {
    return focusChangeListener;
  }

  @Override
  public final View.OnFocusChangeListener getFocusChangeListenerAlt() {
    return focusChangeListener;
  }

  /**
   * Example: a show request while the icon is already visible gives skipAnimation true, so
   * showAnimator is started and then ended at once. It jumps to its final values, but its
   * listeners still fire.
   */
  final void animateIcon(boolean endIconVisible) {
    boolean isEndIconVisible =
        (endLayout.endIconFrame.getVisibility() == 0
            && endLayout.endIconView.getVisibility() == View.VISIBLE);

    // Nothing to animate when the icon already has the requested visibility.
    boolean skipAnimation = endIconVisible == isEndIconVisible;
    // A show request does nothing while showAnimator is still running. A hide request always
    // cancels the show set and restarts hideAnimator, even if it is mid-run.
    if (endIconVisible && !showAnimator.isRunning()) {
      hideAnimator.cancel();
      showAnimator.start();
      if (skipAnimation) {
        showAnimator.end();
      }
    } else if (!endIconVisible) {
      showAnimator.cancel();
      hideAnimator.start();
      if (skipAnimation) {
        hideAnimator.end();
      }
    }
  }

  /**
   * Shared factory for the two scale animators, so the scale-up and scale-down use the same linear
   * easing and short duration. An AppCompatSpinner listener receives each animated value.
   */
  private ValueAnimator createAnimator(float... scaleValues) {
    ValueAnimator animator = ValueAnimator.ofFloat(scaleValues);
    animator.setInterpolator(linearInterpolator);
    animator.setDuration(shortDuration);
    animator.addUpdateListener(new AppCompatSpinner(this));
    return animator;
  }

  /**
   * Example: a focused field with empty text gives false, and so does text in a field when neither
   * it nor the icon has focus.
   */
  final boolean shouldBeVisible() {
    return editText != null
        && (editText.hasFocus() || endIconView.hasFocus())
        && editText.getText().length() > 0;
  }

  @Override
  public final void setUp() {
    // The show set runs a 0.8 to 1 animator with emphasized easing over longDuration alongside a 0
    // to 1 animator over shortDuration. The hide side uses only a 1 to 0 animator.
    ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
    alphaAnimator.setInterpolator(emphasizedInterpolator);
    alphaAnimator.setDuration(longDuration);
    alphaAnimator.addUpdateListener(new AppCompatRadioButtonInspectionCompanion(this));

    ValueAnimator scaleAnimator = createAnimator(0f, 1f);

    showAnimator = new AnimatorSet();
    showAnimator.playTogether(alphaAnimator, scaleAnimator);
    // The show listener makes the icon visible when the set starts, and the hide listener hides it
    // only when hiding ends, so the icon stays on screen while it animates either way.
    showAnimator.addListener(new ClearTextShowListener(this));

    hideAnimator = createAnimator(1f, 0f);
    hideAnimator.addListener(new ClearTextHideListener(this));
  }

  @Override
  public final int getIconDrawableResId() {
    return com.fennevio.ia.trustops.R.drawable.mtrl_ic_cancel;
  }

  @Override
  public final int getIconContentDescriptionResId() {
    return com.fennevio.ia.trustops.R.string.clear_text_end_icon_content_description;
  }
}
