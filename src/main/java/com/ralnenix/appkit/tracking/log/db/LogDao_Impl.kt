package com.ralnenix.appkit.tracking.log.db

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

/**
 * Room's implementation of LogDao, built by LogDatabase_Impl on first use.
 */
public class LogDao_Impl(
  __db: RoomDatabase,
) : LogDao {
  public companion object {
    /**
     * The DAO uses no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
