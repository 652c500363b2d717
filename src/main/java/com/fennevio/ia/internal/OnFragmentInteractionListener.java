package com.fennevio.ia.internal;

/**
 * Implemented by the activity that hosts the manual activation fragments; each fragment hands its
 * trimmed input over through one of these calls.
 */
public interface OnFragmentInteractionListener {
    void onActivationSubmitted(String userId, char[] key);

    void onUrlSubmitted(String url);

    void onManualActivation(String userId, char[] secret, String url);
}
