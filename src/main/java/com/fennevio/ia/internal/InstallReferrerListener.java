/*
 * Declares an empty class that implements the imported install referrer state listener interface.
 */
package com.fennevio.ia.internal;

import com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener;

final class InstallReferrerListener implements InstallReferrerStateListener {
}
