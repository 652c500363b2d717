/*
 * Settings for creating a container: server URL, user id, and activation and invite codes held as
 * char arrays.
 */
package com.fennevio.ia.service.transaction;

import java.util.Arrays;

public class ContainerInitialization extends ContainerConfiguration {
    public String serverUrl;
    public String userId;

    public char[] activationCode;
    public char[] inviteCode;

    public ContainerInitialization() {
    }

    /**
     * Overwrites both codes in place with spaces and skips any that are null; the String fields
     * are left unchanged, since a String cannot be overwritten in place.
     */
    public void reset() {
        if (this.activationCode != null) {
            Arrays.fill(this.activationCode, ' ');
        }

        if (this.inviteCode != null) {
            Arrays.fill(this.inviteCode, ' ');
        }
    }
}
