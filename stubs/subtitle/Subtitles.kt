// Stand-in for the media library's cue group, encoded subtitle sample and subtitle sample buffer.
package subtitle

class CueGroup(val cues: List<String>, val startTimeUs: Long, val durationUs: Long)

class EncodedSample(val timeUs: Long, val data: ByteArray)

class SubtitleBuffer(val outputStartTimeUs: Long) {
    val samples = ArrayList<EncodedSample>()
    val emitted = ArrayList<EncodedSample>()
    fun output(sample: EncodedSample) {
        emitted += sample
    }
}
