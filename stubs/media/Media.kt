// Stand-in for the media library's extractor output, seek map and track output.
package media

class SeekPoints
interface TrackSink

interface MediaOutput {
    fun seekMap(seekMap: SeekPoints)
    fun endTracks()
    fun track(id: Int, type: Int): TrackSink
}
