/*
 * Combines two locale lists into one, keeping the first list's locales ahead of the second's and
 * dropping nulls and repeats. merge handles the empty case, and mergeLocales walks both lists with
 * one index.
 */
package com.fennevio.ia.internal;

import androidx.core.os.LocaleListCompat;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public final class LocaleMerger {
    public static LocaleListCompat merge(LocaleListCompat first, LocaleListCompat second) {
        // An absent or empty first list gives an empty result, even when the second list has
        // locales.
        if (first == null || first.isEmpty()) {
            return LocaleListCompat.getEmptyLocaleList();
        }
        return mergeLocales(first, second);
    }

    private static LocaleListCompat mergeLocales(LocaleListCompat first, LocaleListCompat second) {
        Locale locale;
        // LinkedHashSet keeps first-seen order and drops duplicates, so [en, fr] and [fr, de] give
        // [en, fr, de].
        Set<Locale> mergedLocales = new LinkedHashSet<>();

        for (int i = 0; i < (first.size() + second.size()); i++) {
            // Indices at or past first.size() map into the second list: with sizes 2 and 3, i = 3
            // reads second.get(1).
            if (i < first.size()) {
                locale = first.get(i);
            } else {
                locale = second.get(i - first.size());
            }

            if (locale != null) {
                mergedLocales.add(locale);
            }
        }

        return LocaleListCompat.create(mergedLocales.toArray(new Locale[mergedLocales.size()]));
    }
}
