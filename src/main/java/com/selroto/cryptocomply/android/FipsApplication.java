package com.selroto.cryptocomply.android;

import android.app.Application;
import android.content.Context;

/**
 * The provider classes are loaded in attachBaseContext and inserted in onCreate, which depends on
 * that earlier step.
 */
public class FipsApplication
        extends Application
{
    // true when only approved algorithms may be used
    private final boolean RemoteActionCompatParcelizer;

    private FipsLoader Api34Impl;

    public FipsApplication()
    {
        this.RemoteActionCompatParcelizer = false;
    }

    /**
     * The byte only selects this constructor; its value is never read.
     */
    FipsApplication(byte approvedOnlyMarker)
    {
        this.RemoteActionCompatParcelizer = true;
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);

        Api34Impl = new FipsLoader();
        Api34Impl.Nx_(this, RemoteActionCompatParcelizer);
    }

    /**
     * Registers the CryptoComply provider as the most preferred provider.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();

        // Position 1 puts the provider ahead of all others.
        Api34Impl.read(1);
    }
}
