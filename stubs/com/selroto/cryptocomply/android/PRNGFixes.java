package com.selroto.cryptocomply.android;

/**
 * Stand-in for the FIPS module's PRNG fixes for old Dalvik runtimes. FipsLoader applies them only
 * on Dalvik; the platform's SecureRandom needs no fix here.
 */
final class PRNGFixes {
    private PRNGFixes() {
    }

    static void apply() {
    }
}
