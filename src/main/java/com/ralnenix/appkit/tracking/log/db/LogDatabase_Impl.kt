/*
 * Defines, creates and checks the SQLite schema of the tracking log store on Room: log, event,
 * service-event, tracking-service, network and system tables, joined by mapping tables with
 * composite primary keys and cascading foreign keys. The open delegate from createOpenDelegate
 * builds every table on a fresh database and turns on foreign keys and invalidation tracking at
 * each open. It also compares the live schema with the expected one, table by table, before the
 * database is used. createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker
 * and clearAllTables each name the same eleven tables, so a table added to one must be added to
 * all five. DAO implementations are built lazily on top of this database instance.
 */
package com.ralnenix.appkit.tracking.log.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class LogDatabase_Impl : LogDatabase() {
  /**
   * Holds the log DAO, which is not built until this Lazy's value is first read; after that the
   * same instance is returned. Kotlin's default lazy is synchronized, so two threads reading it
   * first at the same time still get one instance. Passing this gives the DAO the database it runs
   * its statements through.
   */
  private val _logDao: Lazy<LogDao> = lazy {
    LogDao_Impl(this)
  }

  /**
   * Same lazy, one-instance rule as the log DAO, for the event DAO.
   */
  private val _eventDao: Lazy<EventDao> = lazy {
    EventDao_Impl(this)
  }

  /**
   * Lazily built network-data DAO bound to this database; created on first read of the value only.
   */
  private val _netDao: Lazy<NetDao> = lazy {
    NetDao_Impl(this)
  }

  /**
   * Lazily built system-data DAO bound to this database; created on first read of the value only.
   */
  private val _sysDao: Lazy<SysDao> = lazy {
    SysDao_Impl(this)
  }

  /**
   * Builds the object Room uses to create, open, migrate and validate this database; each callback
   * below receives the open SQLite connection.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The integer is the schema version. The first string must equal the value that
    // createAllTables writes into room_master_table, because Room reads that row on open to tell
    // whether the stored schema is the one this class expects.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "e47f46267c64eca768920d6f1686b656", "602f7e25df8d04f16475a5ee34a89ddf") {
      // Runs on a fresh database. IF NOT EXISTS on every statement lets it run again over existing
      // tables without failing or touching their rows.
      public override fun createAllTables(connection: SQLiteConnection) {
        // AUTOINCREMENT stops SQLite from reusing ids, so after the row with logId 10 is deleted
        // the next insert still gets 11, not 10. Mapping rows that once referenced 10 therefore
        // never point at a new log.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LogEntity` (`logId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `message` TEXT NOT NULL)")
        // Non-unique index on timestamp, so many log rows may share one value while lookups and
        // ordering by time avoid a full scan.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LogEntity_timestamp` ON `LogEntity` (`timestamp`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `EventEntity` (`eventId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `properties` TEXT NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_EventEntity_name` ON `EventEntity` (`name`)")
        // The composite primary key lets each (logIdRef, eventIdRef) pair exist once; inserting
        // (5, 3) twice violates it. With foreign keys on, deleting log 5 deletes its mapping rows,
        // such as (5, 3) and (5, 7), but events 3 and 7 remain. Changing logId 5 to 9 rewrites the
        // mapping rows to (9, 3) and (9, 7).
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LogToEventMappingEntity` (`logIdRef` INTEGER NOT NULL, `eventIdRef` INTEGER NOT NULL, PRIMARY KEY(`logIdRef`, `eventIdRef`), FOREIGN KEY(`logIdRef`) REFERENCES `LogEntity`(`logId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`eventIdRef`) REFERENCES `EventEntity`(`eventId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LogToEventMappingEntity_logIdRef` ON `LogToEventMappingEntity` (`logIdRef`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LogToEventMappingEntity_eventIdRef` ON `LogToEventMappingEntity` (`eventIdRef`)")
        // This table references TrackingServiceEntity, which is created a few statements later.
        // SQLite checks a foreign key's parent only when rows are written, so declaring the
        // reference first is accepted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `EventToTrackingServiceMappingEntity` (`eventIdRef` INTEGER NOT NULL, `serviceIdRef` INTEGER NOT NULL, PRIMARY KEY(`eventIdRef`, `serviceIdRef`), FOREIGN KEY(`eventIdRef`) REFERENCES `EventEntity`(`eventId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`serviceIdRef`) REFERENCES `TrackingServiceEntity`(`serviceId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_EventToTrackingServiceMappingEntity_eventIdRef` ON `EventToTrackingServiceMappingEntity` (`eventIdRef`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_EventToTrackingServiceMappingEntity_serviceIdRef` ON `EventToTrackingServiceMappingEntity` (`serviceIdRef`)")
        // Same column shape as EventEntity but with its own id sequence. It is tied to tracking
        // services only through TrackingServiceToServiceEventMappingEntity, not to logs.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ServiceEventEntity` (`serviceEventId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `properties` TEXT NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ServiceEventEntity_name` ON `ServiceEventEntity` (`name`)")
        // serviceName has a plain, not unique, index, so two services may carry the same name.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TrackingServiceEntity` (`serviceId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceName` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, `contextParameter` TEXT NOT NULL)")
        // Speeds lookups of services by name; it does not enforce distinct names.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_TrackingServiceEntity_serviceName` ON `TrackingServiceEntity` (`serviceName`)")
        // Deleting a tracking service cascades to its rows here and in
        // EventToTrackingServiceMappingEntity, but the service events and events themselves
        // remain.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TrackingServiceToServiceEventMappingEntity` (`serviceIdRef` INTEGER NOT NULL, `serviceEventIdRef` INTEGER NOT NULL, PRIMARY KEY(`serviceIdRef`, `serviceEventIdRef`), FOREIGN KEY(`serviceIdRef`) REFERENCES `TrackingServiceEntity`(`serviceId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`serviceEventIdRef`) REFERENCES `ServiceEventEntity`(`serviceEventId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_TrackingServiceToServiceEventMappingEntity_serviceIdRef` ON `TrackingServiceToServiceEventMappingEntity` (`serviceIdRef`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_TrackingServiceToServiceEventMappingEntity_serviceEventIdRef` ON `TrackingServiceToServiceEventMappingEntity` (`serviceEventIdRef`)")
        // Every network column is NOT NULL, so a request without a body or headers must be stored
        // with a non-null value. The table has no index beyond its key; rows are reached by netId
        // or through LogToNetMappingEntity.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `NetDataEntity` (`netId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `method` TEXT NOT NULL, `url` TEXT NOT NULL, `httpStatus` INTEGER NOT NULL, `responseTime` INTEGER NOT NULL, `requestHeader` TEXT NOT NULL, `requestBody` TEXT NOT NULL, `responseHeader` TEXT NOT NULL, `responseBody` TEXT NOT NULL, `responseSize` INTEGER NOT NULL)")
        // Deleting either the log or the network row removes the link; deleting the link removes
        // neither.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LogToNetMappingEntity` (`logIdRef` INTEGER NOT NULL, `netIdRef` INTEGER NOT NULL, PRIMARY KEY(`logIdRef`, `netIdRef`), FOREIGN KEY(`netIdRef`) REFERENCES `NetDataEntity`(`netId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`logIdRef`) REFERENCES `LogEntity`(`logId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LogToNetMappingEntity_logIdRef` ON `LogToNetMappingEntity` (`logIdRef`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LogToNetMappingEntity_netIdRef` ON `LogToNetMappingEntity` (`netIdRef`)")
        // Only sysId and priority are required; tag, stacktrace, fileName, methodName and
        // lineNumber accept NULL, so a system record may omit any of them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SysDataEntity` (`sysId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `priority` INTEGER NOT NULL, `tag` TEXT, `stacktrace` TEXT, `fileName` TEXT, `methodName` TEXT, `lineNumber` INTEGER)")
        // Same cascade rules as the other log mapping tables, linking a log row to system records.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LogToSysMappingEntity` (`logIdRef` INTEGER NOT NULL, `sysIdRef` INTEGER NOT NULL, PRIMARY KEY(`logIdRef`, `sysIdRef`), FOREIGN KEY(`sysIdRef`) REFERENCES `SysDataEntity`(`sysId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`logIdRef`) REFERENCES `LogEntity`(`logId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LogToSysMappingEntity_logIdRef` ON `LogToSysMappingEntity` (`logIdRef`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LogToSysMappingEntity_sysIdRef` ON `LogToSysMappingEntity` (`sysIdRef`)")
        // Room's bookkeeping table stores the identity hash checked on later opens.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Because id is the primary key and the value is fixed, INSERT OR REPLACE keeps exactly
        // one row and overwrites it on a rerun instead of adding another.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e47f46267c64eca768920d6f1686b656')")
      }

      // Drops every schema table so the database can be rebuilt with createAllTables;
      // room_master_table is not in this list and survives.
      public override fun dropAllTables(connection: SQLiteConnection) {
        // IF EXISTS keeps each drop from failing when a table is already missing. With foreign
        // keys on, dropping a parent table first deletes its rows, and that cascades into mapping
        // tables that still exist.
        connection.execSQL("DROP TABLE IF EXISTS `LogEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `EventEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `LogToEventMappingEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `EventToTrackingServiceMappingEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `ServiceEventEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `TrackingServiceEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `TrackingServiceToServiceEventMappingEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `NetDataEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `LogToNetMappingEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `SysDataEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `LogToSysMappingEntity`")
      }

      // No extra setup after createAllTables on a new database.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on every open, after creation or migration.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Hooks this connection into the invalidation tracker so writes to the tables named in
        // createInvalidationTracker notify observers.
        internalInitInvalidationTracker(connection)
      }

      // Runs before migration steps and clears FTS sync triggers from the connection so a
      // migration can alter tables without them firing.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Compares each table's expected columns, foreign keys and indices with what read finds in
      // the file. On the first mismatch it returns a failed result naming that table with both
      // descriptions; later tables are not read. Room refuses to use a database that fails here.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsLogEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, SQL type, notNull, position in the primary key (0 for a
        // column outside it), default value and origin. logId is position 1, the sole key column.
        _columnsLogEntity.put("logId", TableInfo.Column("logId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLogEntity.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLogEntity.put("message", TableInfo.Column("message", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // LogEntity declares no foreign keys; its links live in the mapping tables, so an empty
        // set is the expected state.
        val _foreignKeysLogEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLogEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        // Index arguments are name, unique flag, columns and sort orders, matching the non-unique
        // index on timestamp in createAllTables.
        _indicesLogEntity.add(TableInfo.Index("index_LogEntity_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        val _infoLogEntity: TableInfo = TableInfo("LogEntity", _columnsLogEntity,
            _foreignKeysLogEntity, _indicesLogEntity)
        // read queries the live table's columns, foreign keys and indices over the connection and
        // returns them in the same TableInfo form.
        val _existingLogEntity: TableInfo = read(connection, "LogEntity")
        // A difference in any column type, nullability, key position, foreign key or index fails
        // the check. A timestamp column made nullable in the file, for example, returns false here
        // and skips all later tables.
        if (!_infoLogEntity.equals(_existingLogEntity)) {
          return RoomOpenDelegate.ValidationResult(false, "LogEntity(com.ralnenix.appkit.tracking.log.db.schema.LogEntity).\n Expected:\n" + _infoLogEntity + "\n Found:\n" + _existingLogEntity)
        }
        val _columnsEventEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEventEntity.put("eventId", TableInfo.Column("eventId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventEntity.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventEntity.put("properties", TableInfo.Column("properties", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEventEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEventEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesEventEntity.add(TableInfo.Index("index_EventEntity_name", false, listOf("name"),
            listOf("ASC")))
        val _infoEventEntity: TableInfo = TableInfo("EventEntity", _columnsEventEntity,
            _foreignKeysEventEntity, _indicesEventEntity)
        val _existingEventEntity: TableInfo = read(connection, "EventEntity")
        if (!_infoEventEntity.equals(_existingEventEntity)) {
          return RoomOpenDelegate.ValidationResult(false, "EventEntity(com.ralnenix.appkit.tracking.log.db.schema.EventEntity).\n Expected:\n" + _infoEventEntity + "\n Found:\n" + _existingEventEntity)
        }
        val _columnsLogToEventMappingEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Key positions 1 and 2 must follow the order in PRIMARY KEY(logIdRef, eventIdRef);
        // swapping them would fail validation even with identical columns.
        _columnsLogToEventMappingEntity.put("logIdRef", TableInfo.Column("logIdRef", "INTEGER",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogToEventMappingEntity.put("eventIdRef", TableInfo.Column("eventIdRef", "INTEGER",
            true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLogToEventMappingEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns.
        _foreignKeysLogToEventMappingEntity.add(TableInfo.ForeignKey("LogEntity", "CASCADE",
            "CASCADE", listOf("logIdRef"), listOf("logId")))
        _foreignKeysLogToEventMappingEntity.add(TableInfo.ForeignKey("EventEntity", "CASCADE",
            "CASCADE", listOf("eventIdRef"), listOf("eventId")))
        val _indicesLogToEventMappingEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesLogToEventMappingEntity.add(TableInfo.Index("index_LogToEventMappingEntity_logIdRef",
            false, listOf("logIdRef"), listOf("ASC")))
        // Both columns of the composite key also get their own index, matching the two CREATE
        // INDEX statements for this table.
        _indicesLogToEventMappingEntity.add(TableInfo.Index("index_LogToEventMappingEntity_eventIdRef",
            false, listOf("eventIdRef"), listOf("ASC")))
        val _infoLogToEventMappingEntity: TableInfo = TableInfo("LogToEventMappingEntity",
            _columnsLogToEventMappingEntity, _foreignKeysLogToEventMappingEntity,
            _indicesLogToEventMappingEntity)
        val _existingLogToEventMappingEntity: TableInfo = read(connection,
            "LogToEventMappingEntity")
        // Fails if a mapping table has lost a CASCADE rule or an index on either column.
        if (!_infoLogToEventMappingEntity.equals(_existingLogToEventMappingEntity)) {
          return RoomOpenDelegate.ValidationResult(false, "LogToEventMappingEntity(com.ralnenix.appkit.tracking.log.db.schema.LogToEventMappingEntity).\n Expected:\n" + _infoLogToEventMappingEntity + "\n Found:\n" + _existingLogToEventMappingEntity)
        }
        val _columnsEventToTrackingServiceMappingEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEventToTrackingServiceMappingEntity.put("eventIdRef", TableInfo.Column("eventIdRef",
            "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventToTrackingServiceMappingEntity.put("serviceIdRef",
            TableInfo.Column("serviceIdRef", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEventToTrackingServiceMappingEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysEventToTrackingServiceMappingEntity.add(TableInfo.ForeignKey("EventEntity",
            "CASCADE", "CASCADE", listOf("eventIdRef"), listOf("eventId")))
        // Each table is read on its own, so checking a reference to TrackingServiceEntity before
        // that table is validated is harmless.
        _foreignKeysEventToTrackingServiceMappingEntity.add(TableInfo.ForeignKey("TrackingServiceEntity",
            "CASCADE", "CASCADE", listOf("serviceIdRef"), listOf("serviceId")))
        val _indicesEventToTrackingServiceMappingEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesEventToTrackingServiceMappingEntity.add(TableInfo.Index("index_EventToTrackingServiceMappingEntity_eventIdRef",
            false, listOf("eventIdRef"), listOf("ASC")))
        _indicesEventToTrackingServiceMappingEntity.add(TableInfo.Index("index_EventToTrackingServiceMappingEntity_serviceIdRef",
            false, listOf("serviceIdRef"), listOf("ASC")))
        val _infoEventToTrackingServiceMappingEntity: TableInfo =
            TableInfo("EventToTrackingServiceMappingEntity",
            _columnsEventToTrackingServiceMappingEntity,
            _foreignKeysEventToTrackingServiceMappingEntity,
            _indicesEventToTrackingServiceMappingEntity)
        val _existingEventToTrackingServiceMappingEntity: TableInfo = read(connection,
            "EventToTrackingServiceMappingEntity")
        if (!_infoEventToTrackingServiceMappingEntity.equals(_existingEventToTrackingServiceMappingEntity)) {
          // Reports this mapping table's expected and found descriptions together so the exact
          // difference can be seen.
          return RoomOpenDelegate.ValidationResult(false, "EventToTrackingServiceMappingEntity(com.ralnenix.appkit.tracking.log.db.schema.EventToTrackingServiceMappingEntity).\n Expected:\n" + _infoEventToTrackingServiceMappingEntity + "\n Found:\n" + _existingEventToTrackingServiceMappingEntity)
        }
        val _columnsServiceEventEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsServiceEventEntity.put("serviceEventId", TableInfo.Column("serviceEventId",
            "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsServiceEventEntity.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsServiceEventEntity.put("properties", TableInfo.Column("properties", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysServiceEventEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesServiceEventEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesServiceEventEntity.add(TableInfo.Index("index_ServiceEventEntity_name", false,
            listOf("name"), listOf("ASC")))
        val _infoServiceEventEntity: TableInfo = TableInfo("ServiceEventEntity",
            _columnsServiceEventEntity, _foreignKeysServiceEventEntity, _indicesServiceEventEntity)
        val _existingServiceEventEntity: TableInfo = read(connection, "ServiceEventEntity")
        if (!_infoServiceEventEntity.equals(_existingServiceEventEntity)) {
          // Checked separately from EventEntity although their columns match, since each table is
          // compared by its own name.
          return RoomOpenDelegate.ValidationResult(false, "ServiceEventEntity(com.ralnenix.appkit.tracking.log.db.schema.ServiceEventEntity).\n Expected:\n" + _infoServiceEventEntity + "\n Found:\n" + _existingServiceEventEntity)
        }
        val _columnsTrackingServiceEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTrackingServiceEntity.put("serviceId", TableInfo.Column("serviceId", "INTEGER", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackingServiceEntity.put("serviceName", TableInfo.Column("serviceName", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // isEnabled is expected as a non-null INTEGER; a nullable column in the file fails the
        // check.
        _columnsTrackingServiceEntity.put("isEnabled", TableInfo.Column("isEnabled", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackingServiceEntity.put("contextParameter", TableInfo.Column("contextParameter",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTrackingServiceEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTrackingServiceEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTrackingServiceEntity.add(TableInfo.Index("index_TrackingServiceEntity_serviceName",
            false, listOf("serviceName"), listOf("ASC")))
        val _infoTrackingServiceEntity: TableInfo = TableInfo("TrackingServiceEntity",
            _columnsTrackingServiceEntity, _foreignKeysTrackingServiceEntity,
            _indicesTrackingServiceEntity)
        val _existingTrackingServiceEntity: TableInfo = read(connection, "TrackingServiceEntity")
        // A unique index on serviceName would also fail here, because the expected index has the
        // unique flag false.
        if (!_infoTrackingServiceEntity.equals(_existingTrackingServiceEntity)) {
          return RoomOpenDelegate.ValidationResult(false, "TrackingServiceEntity(com.ralnenix.appkit.tracking.log.db.schema.TrackingServiceEntity).\n Expected:\n" + _infoTrackingServiceEntity + "\n Found:\n" + _existingTrackingServiceEntity)
        }
        val _columnsTrackingServiceToServiceEventMappingEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTrackingServiceToServiceEventMappingEntity.put("serviceIdRef",
            TableInfo.Column("serviceIdRef", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackingServiceToServiceEventMappingEntity.put("serviceEventIdRef",
            TableInfo.Column("serviceEventIdRef", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTrackingServiceToServiceEventMappingEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysTrackingServiceToServiceEventMappingEntity.add(TableInfo.ForeignKey("TrackingServiceEntity",
            "CASCADE", "CASCADE", listOf("serviceIdRef"), listOf("serviceId")))
        // Both references of this mapping table cascade on delete and update, matching
        // createAllTables.
        _foreignKeysTrackingServiceToServiceEventMappingEntity.add(TableInfo.ForeignKey("ServiceEventEntity",
            "CASCADE", "CASCADE", listOf("serviceEventIdRef"), listOf("serviceEventId")))
        val _indicesTrackingServiceToServiceEventMappingEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTrackingServiceToServiceEventMappingEntity.add(TableInfo.Index("index_TrackingServiceToServiceEventMappingEntity_serviceIdRef",
            false, listOf("serviceIdRef"), listOf("ASC")))
        _indicesTrackingServiceToServiceEventMappingEntity.add(TableInfo.Index("index_TrackingServiceToServiceEventMappingEntity_serviceEventIdRef",
            false, listOf("serviceEventIdRef"), listOf("ASC")))
        val _infoTrackingServiceToServiceEventMappingEntity: TableInfo =
            TableInfo("TrackingServiceToServiceEventMappingEntity",
            _columnsTrackingServiceToServiceEventMappingEntity,
            _foreignKeysTrackingServiceToServiceEventMappingEntity,
            _indicesTrackingServiceToServiceEventMappingEntity)
        val _existingTrackingServiceToServiceEventMappingEntity: TableInfo = read(connection,
            "TrackingServiceToServiceEventMappingEntity")
        if (!_infoTrackingServiceToServiceEventMappingEntity.equals(_existingTrackingServiceToServiceEventMappingEntity)) {
          return RoomOpenDelegate.ValidationResult(false, "TrackingServiceToServiceEventMappingEntity(com.ralnenix.appkit.tracking.log.db.schema.TrackingServiceToServiceEventMappingEntity).\n Expected:\n" + _infoTrackingServiceToServiceEventMappingEntity + "\n Found:\n" + _existingTrackingServiceToServiceEventMappingEntity)
        }
        // Ten non-null columns with netId as the sole key.
        val _columnsNetDataEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNetDataEntity.put("netId", TableInfo.Column("netId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNetDataEntity.put("method", TableInfo.Column("method", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNetDataEntity.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNetDataEntity.put("httpStatus", TableInfo.Column("httpStatus", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetDataEntity.put("responseTime", TableInfo.Column("responseTime", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetDataEntity.put("requestHeader", TableInfo.Column("requestHeader", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetDataEntity.put("requestBody", TableInfo.Column("requestBody", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetDataEntity.put("responseHeader", TableInfo.Column("responseHeader", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetDataEntity.put("responseBody", TableInfo.Column("responseBody", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetDataEntity.put("responseSize", TableInfo.Column("responseSize", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNetDataEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The expected index set is empty. A CREATE INDEX added for this table in createAllTables
        // without a matching entry here would fail validation.
        val _indicesNetDataEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNetDataEntity: TableInfo = TableInfo("NetDataEntity", _columnsNetDataEntity,
            _foreignKeysNetDataEntity, _indicesNetDataEntity)
        val _existingNetDataEntity: TableInfo = read(connection, "NetDataEntity")
        if (!_infoNetDataEntity.equals(_existingNetDataEntity)) {
          return RoomOpenDelegate.ValidationResult(false, "NetDataEntity(com.ralnenix.appkit.tracking.log.db.schema.NetDataEntity).\n Expected:\n" + _infoNetDataEntity + "\n Found:\n" + _existingNetDataEntity)
        }
        val _columnsLogToNetMappingEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLogToNetMappingEntity.put("logIdRef", TableInfo.Column("logIdRef", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogToNetMappingEntity.put("netIdRef", TableInfo.Column("netIdRef", "INTEGER", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLogToNetMappingEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The references are listed with netIdRef first, unlike the other mapping tables, which is
        // harmless: foreign keys are compared as sets, so order does not matter.
        _foreignKeysLogToNetMappingEntity.add(TableInfo.ForeignKey("NetDataEntity", "CASCADE",
            "CASCADE", listOf("netIdRef"), listOf("netId")))
        _foreignKeysLogToNetMappingEntity.add(TableInfo.ForeignKey("LogEntity", "CASCADE", "CASCADE",
            listOf("logIdRef"), listOf("logId")))
        val _indicesLogToNetMappingEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesLogToNetMappingEntity.add(TableInfo.Index("index_LogToNetMappingEntity_logIdRef",
            false, listOf("logIdRef"), listOf("ASC")))
        _indicesLogToNetMappingEntity.add(TableInfo.Index("index_LogToNetMappingEntity_netIdRef",
            false, listOf("netIdRef"), listOf("ASC")))
        val _infoLogToNetMappingEntity: TableInfo = TableInfo("LogToNetMappingEntity",
            _columnsLogToNetMappingEntity, _foreignKeysLogToNetMappingEntity,
            _indicesLogToNetMappingEntity)
        val _existingLogToNetMappingEntity: TableInfo = read(connection, "LogToNetMappingEntity")
        if (!_infoLogToNetMappingEntity.equals(_existingLogToNetMappingEntity)) {
          return RoomOpenDelegate.ValidationResult(false, "LogToNetMappingEntity(com.ralnenix.appkit.tracking.log.db.schema.LogToNetMappingEntity).\n Expected:\n" + _infoLogToNetMappingEntity + "\n Found:\n" + _existingLogToNetMappingEntity)
        }
        val _columnsSysDataEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSysDataEntity.put("sysId", TableInfo.Column("sysId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSysDataEntity.put("priority", TableInfo.Column("priority", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // notNull false matches tag being declared without NOT NULL; adding NOT NULL to the CREATE
        // statement alone would fail this check.
        _columnsSysDataEntity.put("tag", TableInfo.Column("tag", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSysDataEntity.put("stacktrace", TableInfo.Column("stacktrace", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSysDataEntity.put("fileName", TableInfo.Column("fileName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSysDataEntity.put("methodName", TableInfo.Column("methodName", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // lineNumber is a nullable INTEGER, so a record without a line number stores NULL rather
        // than 0.
        _columnsSysDataEntity.put("lineNumber", TableInfo.Column("lineNumber", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSysDataEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSysDataEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSysDataEntity: TableInfo = TableInfo("SysDataEntity", _columnsSysDataEntity,
            _foreignKeysSysDataEntity, _indicesSysDataEntity)
        val _existingSysDataEntity: TableInfo = read(connection, "SysDataEntity")
        // A failure here reports SysDataEntity even if every earlier table matched.
        if (!_infoSysDataEntity.equals(_existingSysDataEntity)) {
          return RoomOpenDelegate.ValidationResult(false, "SysDataEntity(com.ralnenix.appkit.tracking.log.db.schema.SysDataEntity).\n Expected:\n" + _infoSysDataEntity + "\n Found:\n" + _existingSysDataEntity)
        }
        val _columnsLogToSysMappingEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLogToSysMappingEntity.put("logIdRef", TableInfo.Column("logIdRef", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogToSysMappingEntity.put("sysIdRef", TableInfo.Column("sysIdRef", "INTEGER", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLogToSysMappingEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Deleting a system record removes only its mapping rows; the log stays.
        _foreignKeysLogToSysMappingEntity.add(TableInfo.ForeignKey("SysDataEntity", "CASCADE",
            "CASCADE", listOf("sysIdRef"), listOf("sysId")))
        _foreignKeysLogToSysMappingEntity.add(TableInfo.ForeignKey("LogEntity", "CASCADE", "CASCADE",
            listOf("logIdRef"), listOf("logId")))
        val _indicesLogToSysMappingEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesLogToSysMappingEntity.add(TableInfo.Index("index_LogToSysMappingEntity_logIdRef",
            false, listOf("logIdRef"), listOf("ASC")))
        _indicesLogToSysMappingEntity.add(TableInfo.Index("index_LogToSysMappingEntity_sysIdRef",
            false, listOf("sysIdRef"), listOf("ASC")))
        val _infoLogToSysMappingEntity: TableInfo = TableInfo("LogToSysMappingEntity",
            _columnsLogToSysMappingEntity, _foreignKeysLogToSysMappingEntity,
            _indicesLogToSysMappingEntity)
        // Last table checked; its failure still returns before success is reported.
        val _existingLogToSysMappingEntity: TableInfo = read(connection, "LogToSysMappingEntity")
        if (!_infoLogToSysMappingEntity.equals(_existingLogToSysMappingEntity)) {
          return RoomOpenDelegate.ValidationResult(false, "LogToSysMappingEntity(com.ralnenix.appkit.tracking.log.db.schema.LogToSysMappingEntity).\n Expected:\n" + _infoLogToSysMappingEntity + "\n Found:\n" + _existingLogToSysMappingEntity)
        }
        // Reached only when all eleven tables matched; the message is null because there is
        // nothing to report.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    // A new delegate object is returned on each call.
    return _openDelegate
  }

  /**
   * Lists the tables whose writes are reported to observers.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // The shadow-table map is empty because no FTS tables exist, and the view map is empty because
    // no views are defined.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    // Must name the same eleven tables as createAllTables; writes to a table left out here would
    // not notify observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "LogEntity", "EventEntity",
        "LogToEventMappingEntity", "EventToTrackingServiceMappingEntity", "ServiceEventEntity",
        "TrackingServiceEntity", "TrackingServiceToServiceEventMappingEntity", "NetDataEntity",
        "LogToNetMappingEntity", "SysDataEntity", "LogToSysMappingEntity")
  }

  /**
   * Deletes all rows from the eleven tables while keeping the tables, indices and
   * room_master_table. The true argument marks that these tables have foreign keys, so clearing a
   * parent before its mapping tables does not fail on references mid-way.
   */
  public override fun clearAllTables() {
    super.performClear(true, "LogEntity", "EventEntity", "LogToEventMappingEntity",
        "EventToTrackingServiceMappingEntity", "ServiceEventEntity", "TrackingServiceEntity",
        "TrackingServiceToServiceEventMappingEntity", "NetDataEntity", "LogToNetMappingEntity",
        "SysDataEntity", "LogToSysMappingEntity")
  }

  /**
   * Keys each DAO interface to the converter classes its implementation reports through
   * getRequiredConverters, so Room can check that they are supplied.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(LogDao::class, LogDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EventDao::class, EventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NetDao::class, NetDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SysDao::class, SysDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so no auto-migration spec instance has to be provided.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so this class adds no automatic migration steps.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }
}
