package com.fennevio.ia.internal;

/**
 * The sequence rule of password policies: a password is a sequence when every neighbouring pair
 * of characters has the same difference ("123456", "654321", "aaaa", "13579").
 */
public final class SequenceChecker {
    private SequenceChecker() {
    }

    public static boolean containsSequence(char[] password) {
        int diff = 0;
        boolean sequence = true;
        for (int i = 0; i < password.length - 1; i++) {
            int currdiff = password[i] - password[i + 1];
            if (i == 0) {
                diff = currdiff;
            }
            if (currdiff != diff) {
                sequence = false;
            }
        }
        return sequence;
    }
}
