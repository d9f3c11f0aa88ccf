// Stand-in for the transport runtime's metrics uploader and work initializer, and a camera session runnable.
package upload

import camera.CameraSession
import eventstore.EventStore
import futures.Completer
import transport.TransportInfo

class MetricsUploader(val store: EventStore)

class WorkInitializer(val store: EventStore, val scheduler: Scheduler) {
    fun interface Scheduler {
        fun schedule(transport: TransportInfo, attempt: Int, force: Boolean)
    }
}

class IndexedRunnable(kind: Int, private val session: CameraSession, private val completer: Completer) : Runnable {
    override fun run() = completer.set(session)
}
