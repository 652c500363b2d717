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
    private final boolean approvedOnly;

    private FipsLoader loader;

    public FipsApplication()
    {
        this.approvedOnly = false;
    }

    /**
     * The byte only selects this constructor; its value is never read.
     */
    FipsApplication(byte approvedOnlyMarker)
    {
        this.approvedOnly = true;
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);

        loader = new FipsLoader();
        loader.Nx_(this, approvedOnly);
    }

    /**
     * Registers the CryptoComply provider as the most preferred provider.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();

        // Position 1 puts the provider ahead of all others.
        loader.insertProvider(1);
    }
}
