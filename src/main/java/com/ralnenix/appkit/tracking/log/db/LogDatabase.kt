package com.ralnenix.appkit.tracking.log.db

import androidx.room.RoomDatabase

/**
 * Room database of the tracking event log. Room generates its implementation, LogDatabase_Impl.
 */
public abstract class LogDatabase : RoomDatabase()
