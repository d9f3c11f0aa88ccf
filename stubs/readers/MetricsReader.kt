// Stand-in for the transport runtime's cursor reader that turns dropped-event rows into client metrics.
package readers

import android.database.Cursor
import com.google.firebase.messaging.q_2
import eventstore.EventStore
import eventstore.StoreFunction
import metrics.DropReason

class MetricsReader(store: EventStore, private val dropped: HashMap<Any, Any>, private val builder: q_2, kind: Int) : StoreFunction {
    override fun apply(o: Any?): Any {
        val cursor = o as Cursor
        while (cursor.moveToNext()) dropped[cursor.getString(0) to DropReason.entries[cursor.getInt(1)]] = cursor.getLong(2)
        return builder.build(dropped)
    }
}
