// Stand-in for the transport runtime's query of the transports that have stored events.
package queries

import android.database.sqlite.SQLiteDatabase
import eventstore.StoreFunction
import transport.TransportInfo

class QueryFunction(kind: Int) : StoreFunction {
    override fun apply(o: Any?) = (o as SQLiteDatabase).rawQuery("SELECT DISTINCT transport_name FROM events", null).use {
        generateSequence { if (it.moveToNext()) TransportInfo(it.getString(0)) else null }.toList()
    }
}
