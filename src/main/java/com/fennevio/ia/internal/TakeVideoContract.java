package com.fennevio.ia.internal;

/**
 * Declares no members. All behavior comes from BaseContract.
 */
final class TakeVideoContract extends BaseContract {
}
