package com.ralnenix.appkit.tracking.log.db

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

/**
 * Room's implementation of NetDao, built by LogDatabase_Impl on first use.
 */
public class NetDao_Impl(
  __db: RoomDatabase,
) : NetDao {
  public companion object {
    /**
     * The DAO uses no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
