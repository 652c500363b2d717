/*
 * Loads a FIPS JCA provider class by reflection and registers it with java.security.Security. Nx_
 * picks a class loader and loads the status and provider classes. On Dalvik it uses a wrapping
 * loader from invalidateGraph.createClassLoader and then moves that loader beneath its former
 * parent in the delegation chain. insertProvider must run afterwards because it uses the classes
 * Nx_ stored. install runs both steps in order under the instance lock, and the static ready flag
 * records a successful insertion for all instances.
 */
package com.selroto.cryptocomply.android;

import android.app.Application;

import com.fennevio.ia.internal.invalidateGraph;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;

public class FipsLoader
{
    // true when java.vm.name reports Dalvik
    private static final boolean IS_DALVIK;

    static
    {
        // Decided once per class load; Nx_ and insertProvider both branch on it.
        IS_DALVIK = System.getProperty("java.vm.name").equals("Dalvik");
    }

    // provider class
    private Class providerClass;
    // FipsStatus class
    private Class fipsStatusClass;
    // set once the provider has been inserted
    private static boolean ready = false;

    /**
     * Static, so it reports whether any FipsLoader in this process has inserted the provider.
     */
    public static boolean ready()
    {
        return ready;
    }

    /**
     * @param parentApp The application.
     * @param approvedOnly if true, limit JCA to approved algorithms only, false otherwise.
     */
    public void install(Application parentApp, boolean approvedOnly)
    {
        // Position 1 makes the provider the most preferred, ahead of every installed provider.
        this.install(parentApp, approvedOnly, 1);
    }

    /**
     * @param approvedOnly if true, limit JCA to approved algorithms only, false otherwise.
     * @param parentApp The application.
     * @param position Position in the provider list.
     */
    public void install(Application parentApp, final boolean approvedOnly, int position)
    {
        // Checking ready inside the lock makes a repeat install on this instance a no-op after
        // success; if insertion did not succeed, the next call repeats both steps.
        synchronized (this)
        {
            if (ready)
            {
                return;
            }
            Nx_(parentApp, approvedOnly);

            insertProvider(position);
        }
    }

    /**
     * Package-private so FipsApplication can load in attachBaseContext and insert later in
     * onCreate.
     */
    final void Nx_(Application parentApp, boolean approvedOnly)
    {
        try
        {
            ClassLoader classLoader;
            try
            {
                if (approvedOnly)
                {
                    // System properties are process-wide, and nothing here clears this one, so a
                    // later call with false leaves it true.
                    System.setProperty("com.selroto.cryptocomply.fips.approved_only", "true");
                }

                if (IS_DALVIK)
                {
                    classLoader = invalidateGraph.createClassLoader(parentApp);
                }
                else
                {
                    classLoader = parentApp.getClass().getClassLoader();
                }
            }
            catch (Throwable e)
            {
                throw new FipsApplicationError(e);
            }

            try
            {
                fipsStatusClass = classLoader.loadClass("com.selroto.cryptocomply.crypto.fips.FipsStatus");
                // Invoking the static isReady forces the status class to initialize; its return
                // value is ignored, so only an exception counts as failure.
                fipsStatusClass.getMethod("isReady").invoke(null);
                providerClass = classLoader.loadClass("com.selroto.cryptocomply.jcajce.provider.CryptoComplyFipsProvider");
            }
            catch (Throwable e)
            {
                // Class.forName failing here skips the inner catch and leaves through the outer
                // rethrow.
                boolean isWrappingLoader = Class.forName("com.fennevio.ia.internal.invalidateGraph").isInstance(classLoader);
                try
                {
                    // move the loader below its parent before reporting the failure
                    if (isWrappingLoader)
                    {
                        // Performs the same parent swap as after a successful load, before the
                        // failure is reported.
                        ClassLoader parentClassLoader = classLoader.getParent();
                        ClassLoader grandParentClassLoader = parentClassLoader.getParent();

                        Field parentField = ClassLoader.class.getDeclaredField("parent");
                        parentField.setAccessible(true);
                        parentField.set(classLoader, grandParentClassLoader);

                        parentField = ClassLoader.class.getDeclaredField("parent");
                        parentField.setAccessible(true);
                        parentField.set(parentClassLoader, classLoader);
                    }
                }
                catch (Throwable swapError)
                {
                    throw new FipsApplicationError(swapError);
                }
                // The original load failure is reported only if the swap succeeded.
                throw new FipsApplicationError(e);
            }

            // A non-wrapping loader needs no reordering.
            if (!Class.forName("com.fennevio.ia.internal.invalidateGraph").isInstance(classLoader))
            {
                return;
            }
            try
            {
                // This example uses wrapper W, parent P and grandparent G. The delegation chain W
                // to P to G becomes P to W to G, so P now delegates to W. This depends on reading
                // ClassLoader's private parent field, and failure there is wrapped below.
                ClassLoader parentClassLoader = classLoader.getParent();
                ClassLoader grandParentClassLoader = parentClassLoader.getParent();

                Field parentField = ClassLoader.class.getDeclaredField("parent");
                parentField.setAccessible(true);
                parentField.set(classLoader, grandParentClassLoader);

                parentField = ClassLoader.class.getDeclaredField("parent");
                parentField.setAccessible(true);
                parentField.set(parentClassLoader, classLoader);
            }
            catch (Throwable e)
            {
                throw new FipsApplicationError(e);
            }
        }
        catch (Throwable e)
        {
            // Checked exceptions such as ClassNotFoundException leave unwrapped, and
            // FipsApplicationError from above passes through as it is.
            throw rethrow(e);
        }
    }

    final void insertProvider(int position)
    {
        try
        {
            // Requires Nx_ to have run first, because fipsStatusClass is set only there; a failing
            // status check stops insertion before the provider is built.
            fipsStatusClass.getMethod("isReady").invoke(null);

            if (IS_DALVIK)
            {
                // Applied only on Dalvik, before the provider's SecureRandom is created.
                PRNGFixes.apply();
            }

            Provider provider = createProvider(new SecureRandom());

            // if we fail to put the provider in the chain we're not ready.
            if (Security.insertProviderAt(provider, position) > 0)
            {
                // insertProviderAt returns -1 when a provider with the same name is already
                // installed, so ready stays false and a later install tries again.
                ready = true;
            }
        }
        catch (Throwable e)
        {
            // Every failure here, checked or not, is wrapped in FipsApplicationError.
            throw new FipsApplicationError(e);
        }
    }

    private Provider createProvider(SecureRandom sr)
            throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException
    {

        // Needs a (String, SecureRandom) constructor on the provider class; if it is absent,
        // NoSuchMethodException is wrapped by insertProvider.
        Constructor cons = providerClass.getDeclaredConstructor(new Class[]{String.class, SecureRandom.class});

        // A null name is passed with the caller's SecureRandom, and any exception from the
        // constructor arrives wrapped in InvocationTargetException.
        return (Provider)cons.newInstance(new Object[]{null, sr});
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
