package com.fennevio.ia.internal;

/**
 * Adds nothing to ActivityResultContractsTakePicture beyond a public no-argument constructor.
 */
final class suggest extends ActivityResultContractsTakePicture {
    public suggest() {
    }
}
