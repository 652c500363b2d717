package com.fennevio.ia.internal;

/**
 * The base of {@link AttrRes}, a number parser copy whose members were all dropped; no file reads
 * a member of it.
 */
abstract class ActivityResultContractsTakePicturePreview {
}
