// Stand-in for the transport runtime's SQLite event store: events, dropped-event counts, the upload state.
package eventstore

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import metrics.DropReason

interface StoreFunction {
    fun apply(o: Any?): Any?
}

class EventStore(val clock: Clock, val config: Config) {
    fun interface Clock {
        fun now(): Long
    }

    class Config(val cleanUpAge: Long)

    /**
     * Events live in an in-memory database and are lost with this store, while the transport
     * runtime keeps them in a database file.
     */
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE events (transport_name TEXT, timestamp_ms INTEGER)")
        execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER, PRIMARY KEY (log_source, reason))")
        execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER)")
        execSQL("INSERT INTO global_log_event_state VALUES (0)")
    }

    fun getDatabase() = db

    fun inTransaction(function: StoreFunction): Any? {
        db.beginTransaction()
        try {
            return function.apply(db).also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
        }
    }

    fun recordDropped(count: Int, reason: DropReason, logSource: String) = db.execSQL(
        "INSERT INTO log_event_dropped VALUES (?, ?, ?) ON CONFLICT (log_source, reason) DO UPDATE SET events_dropped_count = events_dropped_count + excluded.events_dropped_count",
        arrayOf<Any>(logSource, reason.ordinal, count)
    )

    companion object {
        fun tryWithCursor(cursor: Cursor, function: StoreFunction): Any? = cursor.use { function.apply(it) }
    }
}
