package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Event;
import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.beans.ProgressEvent;

import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Event processor that creates an event from the received event parameters, localizes its
 * message and then dispatches it to an event listener that will process it.
 */
public class ArchTaskExecutor implements popFirst
{
    private static final setLastHorizontalBias LOG = setLastVerticalBias.RemoteActionCompatParcelizer(ArchTaskExecutor.class);
    
    /**
     * The event listener that will process the event.
     */
    private EventListener listener = null;
    
    /**
     * Defines the locale-specific messages.
     */
    private ResourceBundle messages = null;

    /**
     * Processes a received event in a specified {@link getLast}.
     * <br>The implementation of this method creates an event from the received parameters and then
     * dispatches it to an event listener that will process it.
     * 
     * @param getLast the received parameters as an {@link getLast} instance.
     * @return an array holding a single ERROR parameter set to 0.
     */
    @Override
    public final Parameter[] process(getLast getLast)
    {
        // Before init, or after close, events are dropped silently, yet the ERROR 0 result below
        // is still returned.
        if (listener != null)
        {
            Event event = new ProgressEvent(getLast.IconCompatParcelizer);

            // Perform a localization
            if (messages != null)
            {
                Parameter[] params = event.getParameters();

                String tmpStr = null;
                for (int i = 0; i < params.length; i++)
                {
                    // Ids are matched ignoring case, and every MESSAGE parameter is translated,
                    // not only the first.
                    if ("MESSAGE".equalsIgnoreCase(params[i].getId()))
                    {
                        try
                        {
                            // Lookup the message with its key ID
                            tmpStr = messages.getString(new String(params[i].getValue()));

                            // Overwrite the original message
                            params[i].setValue(tmpStr.toCharArray());
                        }
                        catch (MissingResourceException mre)
                        {
                            // Keep the original message
                        }
                    }
                }
            }

            // Dispatch the event to the listener
            LOG.isDebugEnabled();
            // The listener runs on the caller's thread; an exception it throws leaves process
            // without returning the ERROR parameter.
            listener.onEventReceived(event);
        }
        
        // The result is always ERROR 0, whether or not the event was dispatched or localized.
        return new Parameter[]{eldest.ComponentActivity("ERROR", Long.valueOf(0))};
    }
    
    /**
     * Initializes the Sync Event client module.
     * 
     * @param props
     *            is ignored.
     * @param inputParams
     *            is ignored.
     * @param initListener
     *            the {@link EventListener} instance that will process the
     *            received events.
     */
    @Override
    public final void init(Parameter[] props, Parameter[] inputParams,
            EventListener initListener)
    {
        // A null listener leaves both fields unchanged, so an earlier listener and bundle stay
        // active.
        if (initListener != null)
        {
            // Load the localization resources
            try {
                // A missing bundle is not fatal; events are then dispatched with their original
                // messages.
                messages = ResourceBundle
                        .getBundle("com.activcard.cms.service.tcd.client.event.statusMessages");
            } catch (MissingResourceException mre) {
                // In case of missing resource
                messages = null;
            }
            listener = initListener;
        }
    }
    
    /**
	 * A constant value that defines the namespace for client events.
	 */
    final static private String CLIENT_EVENT_NAMESPACE = "client.event.ActivIdentity";
	 
    /**
     * Returns the name of the namespace that is associated with the client that can be
     * used to construct event names.
     * 
     * @return {@link ArchTaskExecutor#CLIENT_EVENT_NAMESPACE}
     */
    @Override
    public final String getEventNamespace()
    {
        return CLIENT_EVENT_NAMESPACE;
    }

    /**
     * Returns the event codes supported by the processor.
     * @return the codes 90001 and 90002.
     */
    @Override
    public final String[] getErrorCodes()
    {
        // Fresh array per call, so a caller that changes it does not affect later calls.
        String[] errCodes = new String[] {"90001", "90002"};
        
        return errCodes;
    }

    /**
     * Returns a human readable description of the {@link ArchTaskExecutor}.
     * <br>The following information is returned:
     * <br>the number <i>&lt;n&gt;</i> of messages that are loaded initially in memory as in the
     * following format: <i>&lt;n&gt; messages loaded, locale &lt;locale&gt;</i>.<br>If no
     * messages are loaded then the text <i>No messages have been loaded.</i> is returned.
     * 
     * @return the text that describes the component.
     */
    @Override
    public final String getDescription()
    {
        // If no bundle was loaded earlier, this loads it and keeps it in the field. Once a
        // listener is set, later events are then localized even if init found no bundle.
        String desc = "No messages have been loaded.";
        int i = 0;

        // In case messages were not loaded yet
        if (messages == null)
        {
            // If possible load default
            try {
                messages = ResourceBundle.getBundle("com.activcard.cms.service.tcd.client.event.statusMessages");
            } catch (MissingResourceException mre) {
                messages = null;
            }
        }

        // If messages were loaded
        if (messages != null)
        {
            // Load the count
            Enumeration<String> keys = messages.getKeys();

            // Only counts keys; with three keys the result reads "3 messages loaded, locale
            // <name>".
            while (keys.hasMoreElements())
            {
                // Move the enumeration
                keys.nextElement();

                // Increment the count
                i++;
            }

            // Get the locale name if exists
            String locale = messages.getLocale().getDisplayName();

            // Use 'default' in case of no locale name given
            if (locale == null || locale.trim().length() == 0)
            {
                // A root-locale bundle has an empty display name, so it is reported as "default".
                locale = "default";
            }

            // Load the description message
            desc = i + " messages loaded, locale " + locale;
        }

        return desc;
    }

    /**
     * The name of the client.
     * 
     * @return <i>SyncEventClient</i>
     */
    @Override
    public final String getClientName()
    {
        return "SyncEventClient";
    }

    /**
     * Returns the version of the {@link ArchTaskExecutor} implementation.
     * 
     * @return <i>4.2</i>
     */
    @Override
    public final String getVersion()
    {
        return "4.2";
    }

    /**
     * Specifies if the {@link ArchTaskExecutor} is supported.
     * 
     * @return true.
     */
    @Override
    public final boolean isSupported()
    {
        return true;
    }

    /**
     * Not applicable to an event processor. 
     * @throws isMainThread this exception is always thrown.
     */
    @Override
    public final void preProcess() throws isMainThread
    {
        // Throw an exception because an event processor is not designed as a pre-processor
        throw new isMainThread("Executor is not a pre-processor", getMainThreadExecutor.IconCompatParcelizer.ABORT);
    }

    /**
     * Not applicable to an event processor. 
     * @throws isMainThread this exception is always thrown.
     */
    @Override
    public final void postProcess() throws isMainThread
    {
        // Throw an exception because an event processor is not designed as a post-processor
        throw new isMainThread("Executor is not a post-processor", getMainThreadExecutor.IconCompatParcelizer.ABORT);
    }

    /**
     * Closes and nullifies the event listener.
     */
    @Override
    public final void close() 
    {
        // Remove the listener
        listener = null;
    }
    
    /**
     * For garbage collection.
     */
    @Override
    protected void finalize()
    {
        listener = null;
    }
}
