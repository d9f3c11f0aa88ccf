// Stand-in for Compose's value recorder.
package recording

class ValueRecorder {
    val values = ArrayList<Any?>()
    fun record(value: Any?) { values += value }
}
