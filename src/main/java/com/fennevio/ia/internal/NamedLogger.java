/*
 * Wraps the logger that AppLoggers gives for a name and keeps that name for getName. Each
 * isXEnabled query goes through one level switch, which answers false when the delegate or the
 * level is null.
 */
package com.fennevio.ia.internal;

public final class NamedLogger
  implements AppLogger
{
  private final AppLogger delegate;
  private final String name;
  
  public NamedLogger(String name)
  {
    this.name = name;
    delegate = AppLoggers.forName(name);
  }
  
  private static boolean isLevelEnabled(AppLogger logger, Level level)
  {
    // A null delegate from AppLoggers.forName makes every level report disabled instead of
    // throwing.
    if ((logger != null) && (level != null)) {
      switch (level)
      {
      default: 
        return false;
      case TRACE: 
        return logger.isTraceEnabled();
      case DEBUG: 
        return logger.isDebugEnabled();
      case INFO: 
        return logger.isInfoEnabled();
      case WARN: 
        return logger.isWarnEnabled();
      case ERROR: 
        return logger.isErrorEnabled();
      }
    }
    return false;
  }
  
  @Override
  public final String getName()
  {
    return name;
  }
  
  @Override
  public final boolean isDebugEnabled()
  {
    return isLevelEnabled(delegate, Level.DEBUG);
  }
  
  @Override
  public final boolean isErrorEnabled()
  {
    return isLevelEnabled(delegate, Level.ERROR);
  }
  
  @Override
  public final boolean isInfoEnabled()
  {
    return isLevelEnabled(delegate, Level.INFO);
  }
  
  @Override
  public final boolean isTraceEnabled()
  {
    return isLevelEnabled(delegate, Level.TRACE);
  }
  
  @Override
  public final boolean isWarnEnabled()
  {
    return isLevelEnabled(delegate, Level.WARN);
  }
  
  /**
   * Listed in ascending severity and used here only to select the delegate's matching check.
   */
  public static enum Level {
    TRACE,
    DEBUG,
    INFO,
    WARN,
    ERROR
  }
}
