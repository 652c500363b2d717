/*
 * Floating action button behaviour built on framework drawables and animators. setUpBackground
 * builds an always-stateful shape drawable, optionally layered over a border drawable, and wraps
 * it in a RippleDrawable that becomes the content background. Elevation is driven by a
 * StateListAnimator that applyElevations builds per button state. computePadding supplies either
 * the superclass's compat padding, a touch-target inset, or no padding.
 */
package com.fennevio.ia.internal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.util.Preconditions;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fennevio.ia.trustops.R;

import java.util.ArrayList;
import java.util.List;

public final class RippleFabImpl extends FabImpl {
  /**
   * The animator this class installed last, null at first; applyElevations rebuilds only while the
   * view still uses this exact instance, so an animator set elsewhere is left in place.
   */
  private StateListAnimator elevationStateAnimator;

  public RippleFabImpl(
      FloatingActionButton floatingActionButton, ShadowDelegate shadowViewDelegate) {
    super(floatingActionButton, shadowViewDelegate);
  }

  @Override
  final void setUpBackground(
      ColorStateList backgroundTint,
      PorterDuff.Mode backgroundTintMode,
      ColorStateList rippleColor,
      int borderWidth) {
    // shapeModel must be set beforehand, or checkNotNull throws NullPointerException.
    ShapeModel model =
        Preconditions.checkNotNull(this.shapeModel);
    ShapedDrawable shapedDrawable =
        new AlwaysStatefulDrawable(model);
    this.shapeDrawable = shapedDrawable;
    this.shapeDrawable.setTintList(backgroundTint);
    if (backgroundTintMode != null) {
      this.shapeDrawable.setTintMode(backgroundTintMode);
    }
    this.shapeDrawable.initOverlay(
        this.view.getContext());
    Drawable background;
    // With a positive border width, a border drawable is layered under the shape; otherwise the
    // shape alone is the background and the border reference is cleared.
    if (borderWidth > 0) {
      Context context = this.view.getContext();
      BorderDrawable shadowDrawableWrapper =
          new BorderDrawable(
              Preconditions.checkNotNull(this.shapeModel));
      int color = ContextCompat.getColor(
          context, R.color.design_fab_stroke_top_outer_color);
      int color2 = ContextCompat.getColor(
          context, R.color.design_fab_stroke_top_inner_color);
      int color3 = ContextCompat.getColor(
          context, R.color.design_fab_stroke_end_inner_color);
      int color4 = ContextCompat.getColor(
          context, R.color.design_fab_stroke_end_outer_color);

      shadowDrawableWrapper.topOuterStrokeColor = color;
      shadowDrawableWrapper.topInnerStrokeColor = color2;
      shadowDrawableWrapper.endInnerStrokeColor = color3;
      shadowDrawableWrapper.endOuterStrokeColor = color4;
      // Only a changed width updates the stroke, scaled by 1.3333, so a width of 3 gives a stroke
      // of about 4, and flags the shader for rebuild.
      float f = borderWidth;
      if (shadowDrawableWrapper.borderWidth != f) {
        shadowDrawableWrapper.borderWidth = f;
        shadowDrawableWrapper.paint.setStrokeWidth(f * 1.3333f);
        shadowDrawableWrapper.invalidateShader = true;
        shadowDrawableWrapper.invalidateSelf();
      }
      shadowDrawableWrapper.setBorderTint(
          backgroundTint);
      this.borderDrawable = shadowDrawableWrapper;
      // LayerDrawable draws in array order, so the border is drawn first with the shape over it.
      Drawable[] drawableArr = {
          Preconditions.checkNotNull(this.borderDrawable),
          Preconditions.checkNotNull(this.shapeDrawable)
      };
      background = new LayerDrawable(drawableArr);
    } else {
      this.borderDrawable = null;
      background = this.shapeDrawable;
    }
    // The ripple wraps the whole background with no mask layer.
    this.rippleDrawable =
        new RippleDrawable(androidx.constraintlayout.motion.widget.TimeCycleSplineSet.getTouchX.gn_(rippleColor),
            background, null);
    this.contentBackground = this.rippleDrawable;
  }

  @Override
  final void applyRippleColor(ColorStateList rippleColor) {
    // Recolors the existing ripple in place when it is a RippleDrawable, and otherwise falls back
    // to the superclass.
    if (this.rippleDrawable instanceof RippleDrawable) {
      ((RippleDrawable) this.rippleDrawable)
          .setColor(androidx.constraintlayout.motion.widget.TimeCycleSplineSet.getTouchX.gn_(rippleColor));
    } else {
      super.applyRippleColor(rippleColor);
    }
  }

  @Override
  final void onStateChanged(int[] state) {
  }

  @Override
  final void applyElevations(float f, float f2, float f3) {
    if (this.view.getStateListAnimator() == this.elevationStateAnimator) {
      StateListAnimator stateListAnimator = new StateListAnimator();
      // StateListAnimator uses the first state set that matches, so pressed, which targets
      // translationZ f3, wins over the hover and focus states, which target f2.
      stateListAnimator.addState(
          pressedStateSet, createElevationAnimator(f, f3));
      stateListAnimator.addState(
          hoverFocusStateSet, createElevationAnimator(f, f2));
      stateListAnimator.addState(
          focusStateSet, createElevationAnimator(f, f2));
      stateListAnimator.addState(
          hoverStateSet, createElevationAnimator(f, f2));
      // Enabled-only state: elevation jumps to f, then translationZ returns to 0 over 100 ms,
      // played one after the other.
      AnimatorSet animatorSet = new AnimatorSet();
      List<Animator> arrayList = new ArrayList<>();
      arrayList.add(ObjectAnimator.ofFloat(this.view, "elevation", f).setDuration(0L));
      arrayList.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, 0.0f).setDuration(100L));
      animatorSet.playSequentially(arrayList.toArray(new Animator[0]));
      animatorSet.setInterpolator(elevationInterpolator);
      stateListAnimator.addState(
          enabledStateSet, animatorSet);
      // The empty state set matches any state, so added last it catches every remaining case, such
      // as a disabled button, with both values at 0.
      stateListAnimator.addState(
          emptyStateSet, createElevationAnimator(0.0f, 0.0f));
      this.elevationStateAnimator = stateListAnimator;
      this.view.setStateListAnimator(this.elevationStateAnimator);
    }
    if (this.shadowDelegate.usesCompatPadding() || !expandsBounds()) {
      updatePadding();
    }
  }

  @Override
  final void onRotationChanged() {
  }

  @Override
  public final float currentElevation() {
    return this.view.getElevation();
  }

  @Override
  final void onShadowChanged() {
    updatePadding();
  }

  @Override
  final boolean needsPadding() {
    return this.shadowDelegate.usesCompatPadding() || !expandsBounds();
  }

  @Override
  final ShapedDrawable newShapeDrawable() {
    ShapeModel model =
        Preconditions.checkNotNull(this.shapeModel);
    ShapedDrawable shapedDrawable =
        new AlwaysStatefulDrawable(model);
    return shapedDrawable;
  }

  @Override
  final void computePadding(Rect rect) {
    if (this.shadowDelegate.usesCompatPadding()) {
      super.computePadding(rect);
    } else if (!expandsBounds()) {
      // Insets the button within the minimum touch target using (minTouchTargetSize minus the
      // Api34Impl value) / 2 with integer division, so 48 and 41 give 3 on each side.
      int padding = (this.minTouchTargetSize
          - this.view.Api34Impl(this.view.swipeEdge)) / 2;
      rect.set(padding, padding, padding, padding);
    } else {
      rect.set(0, 0, 0, 0);
    }
  }

  @Override
  final boolean needsPreDrawListener() {
    return false;
  }

  @Override
  final void syncDrawableState() {
  }

  /**
   * Always reports itself stateful, so a view that checks isStateful before passing drawable state
   * always forwards state changes to it.
   */
  static final class AlwaysStatefulDrawable extends ShapedDrawable {
    AlwaysStatefulDrawable(ShapeModel model) {
      super(model);
    }

    @Override
    public final boolean isStateful() {
      return true;
    }
  }

  /**
   * Elevation jumps to targetElevation at once while translationZ animates to targetTranslationZ
   * over 100 ms, both started together.
   */
  private Animator createElevationAnimator(float targetElevation, float targetTranslationZ) {
    AnimatorSet set = new AnimatorSet();
    set
        .play(ObjectAnimator.ofFloat(this.view, "elevation", targetElevation)
            .setDuration(0L))
        .with(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, targetTranslationZ)
            .setDuration(100L));
    set.setInterpolator(elevationInterpolator);
    return set;
  }
}
