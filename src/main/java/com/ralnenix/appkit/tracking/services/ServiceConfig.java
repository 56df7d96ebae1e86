package com.ralnenix.appkit.tracking.services;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the global context and enabled state. baseCopy takes both as arguments.
 */
public abstract class ServiceConfig {
    public abstract ServiceConfig baseCopy(ArrayList context, boolean enabled);

    public abstract List getGlobalContext();

    public abstract boolean isEnabled();
}
