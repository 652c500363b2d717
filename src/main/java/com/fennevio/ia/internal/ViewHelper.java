package com.fennevio.ia.internal;

import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Mac;
import javax.crypto.SecretKey;

import net.jcip.annotations.ThreadSafe;

@ThreadSafe
public final class ViewHelper implements Tasks.Task {
    private BatchProcessor.Owner owner;
    private Iterable items;
    
    ViewHelper() {
    }
    
    /**
     * Hands the stored items to the owner's processor in one call; the result is always null.
     */
    @Override
    public final Object execute() {
        this.owner.processor.process(this.items);
        return null;
    }
    
    public ViewHelper(BatchProcessor.Owner owner, Iterable items) {
        this.owner = owner;
        this.items = items;
    }
    
    /**
     * Uses the insets controller when asked and one exists; otherwise falls back to the input
     * method manager.
     */
    public static void showIme(View view, boolean useWindowInsets) {
        if (useWindowInsets) {
            WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(view);
            if (controller != null) {
                controller.show(WindowInsetsCompat.Type.ime());
                return;
            }
        }
        
        InputMethodManager inputMethodManager = 
            ContextCompat.getSystemService(view.getContext(), InputMethodManager.class);
        // Flag 1 is SHOW_IMPLICIT.
        inputMethodManager.showSoftInput(view, 1);
    }
    
    public static void hideIme(View view, boolean useWindowInsets) {
        if (useWindowInsets) {
            WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(view);
            
            if (controller != null) {
                controller.hide(WindowInsetsCompat.Type.ime());
                return;
            }
        }
        
        InputMethodManager inputMethodManager = 
            ContextCompat.getSystemService(view.getContext(), InputMethodManager.class);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    
    /**
     * Both positions are screen coordinates, so the view need not be a direct child. Example:
     * source at (100,200), descendant at (130,260), size 50x20 gives Rect(30,60,80,80).
     */
    public static Rect getRelativeBounds(View sourceView, View descendantView) {
        int[] descendantLocation = new int[2];
        descendantView.getLocationOnScreen(descendantLocation);
        int descendantLeft = descendantLocation[0];
        int descendantTop = descendantLocation[1];
        
        int[] sourceLocation = new int[2];
        sourceView.getLocationOnScreen(sourceLocation);
        int sourceLeft = sourceLocation[0];
        int sourceTop = sourceLocation[1];
        
        int relativeLeft = descendantLeft - sourceLeft;
        int relativeTop = descendantTop - sourceTop;
        
        int width = descendantView.getWidth();
        int height = descendantView.getHeight();
        
        return new Rect(relativeLeft, relativeTop, relativeLeft + width, relativeTop + height);
    }
    
    /**
     * Any code not listed here returns defaultValue.
     */
    public static PorterDuff.Mode toPorterDuffMode(int mode, PorterDuff.Mode defaultValue) {
        switch(mode) {
        case 3: // SRC_OVER
            return PorterDuff.Mode.SRC_OVER;
        case 5: // SRC_IN
            return PorterDuff.Mode.SRC_IN;
        case 9: // SRC_ATOP
            return PorterDuff.Mode.SRC_ATOP;
        case 14: // MULTIPLY
            return PorterDuff.Mode.MULTIPLY;
        case 15: // SCREEN
            return PorterDuff.Mode.SCREEN;
        case 16: // ADD
            return PorterDuff.Mode.ADD;
        default:
            return defaultValue;
        }
    }
    
    /**
     * The padding is captured once, at registration, before any insets are added.
     */
    public static void applyInsets(View view, ViewHelper.InsetsApplier listener) {
        final ViewHelper.PaddingSnapshot initialPadding = new ViewHelper.PaddingSnapshot(
                ViewCompat.getPaddingStart(view),
                view.getPaddingTop(),
                ViewCompat.getPaddingEnd(view),
                view.getPaddingBottom());
        
        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @Override
            public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                // Each pass gets a fresh copy of the original padding, so insets added by an
                // earlier pass are never added twice.
                return listener.onApplyInsets(view, insets, new ViewHelper.PaddingSnapshot(initialPadding));
            }
        });
        
        // A detached view gets no insets dispatch, so the request waits for the first attach and
        // the listener removes itself after that one run.
        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public final void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    ViewCompat.requestApplyInsets(v);
                }
                
                @Override
                public final void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }
    
    /**
     * Sums the elevation of View ancestors only; the view's own elevation is not counted, and a
     * view with no View parent gives 0.
     */
    public static float getTotalElevation(View view) {
        float totalElevation = 0f;
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            totalElevation += ViewCompat.getElevation((View) parent);
            parent = parent.getParent();
        }
        return totalElevation;
    }
    
    /**
     * Fields are public and mutable so insets listeners can add to them in place.
     */
    public static final class PaddingSnapshot {
        public int bottom;
        public int end;
        public int start;
        public int top;
        
        public PaddingSnapshot(int start, int top, int end, int bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }
        
        // Copy constructor
        public PaddingSnapshot(ViewHelper.PaddingSnapshot other) {
            this.start = other.start;
            this.top = other.top;
            this.end = other.end;
            this.bottom = other.bottom;
        }
    }
    
    public interface InsetsApplier {
        WindowInsetsCompat onApplyInsets(
                View view,
                WindowInsetsCompat insets,
                ViewHelper.PaddingSnapshot initialPadding);
    }
    
    /**
     * Creates a MAC for the algorithm of the given key, from the given provider if there is one,
     * and initializes it with that key.
     */
    public static Mac createMac(final SecretKey secretKey, final Provider provider) throws CryptoException {
        try {
            // A null provider means the default provider lookup; the algorithm always comes from
            // the key.
            final Mac mac = (provider != null) ? Mac.getInstance(secretKey.getAlgorithm(), provider)
                    : Mac.getInstance(secretKey.getAlgorithm());
            mac.init(secretKey);
            return mac;
        }
        catch (final NoSuchAlgorithmException e) {
            throw new CryptoException("Unsupported HMAC algorithm: " + e.getMessage(), e);
        }
        catch (final InvalidKeyException e2) {
            throw new CryptoException("Invalid HMAC key: " + e2.getMessage(), e2);
        }
    }
}
