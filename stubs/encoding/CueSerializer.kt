// Stand-in for the media library's cue encoder.
package encoding

object CueSerializer {
    fun serialize(cues: List<String>, durationUs: Long) = "$durationUs\n${cues.joinToString("\n")}".toByteArray()
}
