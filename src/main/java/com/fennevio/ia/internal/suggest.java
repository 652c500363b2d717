package com.fennevio.ia.internal;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Adds nothing to ActivityResultContracts.TakePicture beyond a public no-argument constructor.
 */
final class suggest extends ActivityResultContracts.TakePicture {
    public suggest() {
    }
}
