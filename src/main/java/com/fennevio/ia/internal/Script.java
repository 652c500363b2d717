package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Parameter;

/**
 * One script the server sends in a provisioning round, with its variables; a plugin whose script
 * type matches runs it.
 */
public class Script {
    public ScriptInfo info;
    public String type;
    public String mode;
    public Parameter[] variables;
}
