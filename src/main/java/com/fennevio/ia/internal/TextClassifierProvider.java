/*
 * Supplies a TextClassifier for one TextView. A classifier given to setClassifier is returned as
 * is. Otherwise, every call to getClassifier asks the view's context for the
 * TextClassificationManager, and the result is not cached. If that service is null,
 * TextClassifier.NO_OP is returned.
 */
package com.fennevio.ia.internal;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import androidx.core.util.Preconditions;

public final class TextClassifierProvider {
    private TextClassifier classifier;

    private TextView view;

    public TextClassifierProvider(TextView view) {
        // A null view throws at construction, so getClassifier can always reach a context.
        this.view = Preconditions.checkNotNull(view);
    }

    public final void setClassifier(TextClassifier overState) {
        // Passing null clears the override and restores the system lookup.
        this.classifier = overState;
    }

    public final TextClassifier getClassifier() {
        return classifier != null ? classifier : SystemClassifierLoader.loadSystemClassifier(view);
    }

    static final class SystemClassifierLoader {

        static TextClassifier loadSystemClassifier(TextView view) {
            // This is null when the context offers no such service, which leads to the NO_OP
            // branch.
            TextClassificationManager field = view.getContext().getSystemService(TextClassificationManager.class);
            boolean available;
            if (field != null) {
                available = true;
            } else {
                available = false;
            }
            if (available) {
                return field.getTextClassifier();
            } else {
                TextClassifier noOp = TextClassifier.NO_OP;
                return noOp;
            }
        }
    }
}
