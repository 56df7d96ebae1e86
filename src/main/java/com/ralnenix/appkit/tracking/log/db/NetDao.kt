package com.ralnenix.appkit.tracking.log.db

/**
 * Data access object of the log database; Room generates its implementation, NetDao_Impl.
 */
public interface NetDao
