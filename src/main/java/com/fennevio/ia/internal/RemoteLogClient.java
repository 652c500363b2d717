/*
 * Replays logging events received over a socket into a local logback context. run reads serialized
 * events in a loop and sends each one to the appenders of the local logger with the same name,
 * when that logger is enabled for the event's level. setLoggerContext must be called before run,
 * which uses the context both to look up loggers and to report failures.
 */
package com.fennevio.ia.internal;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.net.server.HardenedLoggingEventInputStream;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.util.CloseUtil;

import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;

final class RemoteLogClient
    implements LoggerContextClient
{
	private final String clientName;
	private final Socket socket;
	private LoggerContext loggerContext;


	public RemoteLogClient(String clientName, Socket socket)
	{
		this.clientName = clientName;
		this.socket = socket;
	}


	@Override
	public final String toString()
	{
		return (new StringBuilder()).append("client ").append(clientName).toString();
	}


	@Override
	public final void setLoggerContext(LoggerContext context)
	{
		loggerContext = context;
		context.getLogger(getClass().getPackage().getName());
	}

	@Override
	public final void run()
	{
		HardenedLoggingEventInputStream ois = null;
		try
		{
			ois = new HardenedLoggingEventInputStream(socket.getInputStream());
			do
			{
				ILoggingEvent event = (ILoggingEvent)ois.readObject();
				Logger remoteLogger = loggerContext.getLogger(event.getLoggerName());
				if(remoteLogger.isEnabledFor(event.getLevel()))
					remoteLogger.callAppenders(event);
			} while(true);
		}
		
		catch(EOFException ex)
		{}
		catch(IOException ex)
		{
			// End of stream ends the loop silently. I/O failures are logged as warnings, while
			// unknown event classes and replay failures are logged as errors.
			loggerContext.getLogger(getClass().getPackage().getName()).warn(this + ": connection failed", ex);
		}
		catch(ClassNotFoundException ex)
		{
			loggerContext.getLogger(getClass().getPackage().getName()).error(this + ": unknown event class", ex);
		}
		catch(RuntimeException runtimeException)
		{
			loggerContext.getLogger(getClass().getPackage().getName()).error(this + ": failed to replay event", runtimeException);

		} 
		finally {
			// However the loop ends, the stream is closed quietly first and the socket after it.
			if(ois != null)
				CloseUtil.closeQuietly(ois);
			close();
		}
	}

	@Override
	public final void close()
	{
		if(socket == null)
		{
			return;
		} else
		{
			CloseUtil.closeQuietly(socket);
			return;
		}
	}
}
