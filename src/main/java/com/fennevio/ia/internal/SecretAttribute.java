package com.fennevio.ia.internal;

/**
 * An attribute that holds secret values and can wipe them (AbstractValueHolder).
 */
interface SecretAttribute extends Clearable {
}
