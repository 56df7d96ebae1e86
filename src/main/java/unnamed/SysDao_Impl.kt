package unnamed

import androidx.room.RoomDatabase
import com.ralnenix.appkit.tracking.log.db.SysDao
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
