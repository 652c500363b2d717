package com.huawei.hms.ads.installreferrer.api;

/**
 * Stand-in for the Huawei install-referrer listener type, which isn't served; the app only
 * implements it (InstallReferrerListener) and nothing calls it.
 */
public interface InstallReferrerStateListener {
}
