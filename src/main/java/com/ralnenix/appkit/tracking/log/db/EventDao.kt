package com.ralnenix.appkit.tracking.log.db

/**
 * Data access object of the log database; Room generates its implementation, EventDao_Impl.
 */
public interface EventDao
