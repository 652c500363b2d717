package com.fennevio.ia.internal;

import kotlinx.coroutines.NodeList;

/**
 * A job state that is not complete yet, with the list of handlers waiting on it; see
 * {@link FeedbackTypeWrapper}.
 */
public interface TypeReference {
    NodeList getDescriptor();

    boolean isResolved();
}
