package com.fennevio.ia.internal;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Declares no members. All behavior comes from the TakeVideo contract.
 */
final class TakeVideoContract extends ActivityResultContracts.TakeVideo {
}
