/*
 * Hands back the CharSequence it receives, unchanged. The logger is only asked whether debug is
 * enabled, which does not affect the result.
 */
package com.fennevio.ia.internal;

public class IdentityTextTransform implements TextTransform
{
    private static final AppLogger LOG;
    
    @Override
    public final CharSequence transform(final CharSequence charSequence) {
        IdentityTextTransform.LOG.isDebugEnabled();
        IdentityTextTransform.LOG.isDebugEnabled();
        IdentityTextTransform.LOG.isDebugEnabled();
        return charSequence;
    }
    
    static {
        LOG = AppLoggers.getLogger(IdentityTextTransform.class);
    }
}
