/*
 * Declares three boolean text-match checks over CharSequence input; checkRange and matchesAny may
 * throw TextMatchException.
 */
package com.fennevio.ia.internal;

import java.util.List;

public interface TextMatcher {
    boolean checkRange(CharSequence item, int seed, int a) throws TextMatchException;

    boolean matchesAny(CharSequence item, List<CharSequence> itemB) throws TextMatchException;

    boolean matchesAt(CharSequence container, String item, int seed, int a, boolean dispatcher);
}
