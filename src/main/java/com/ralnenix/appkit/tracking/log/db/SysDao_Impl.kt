package com.ralnenix.appkit.tracking.log.db

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

/**
 * Room's implementation of SysDao, built by LogDatabase_Impl on first use.
 */
public class SysDao_Impl(
  __db: RoomDatabase,
) : SysDao {
  public companion object {
    /**
     * The DAO uses no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
