package com.ralnenix.appkit.tracking.log.db

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

/**
 * Room's implementation of EventDao, built by LogDatabase_Impl on first use.
 */
public class EventDao_Impl(
  __db: RoomDatabase,
) : EventDao {
  public companion object {
    /**
     * The DAO uses no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
