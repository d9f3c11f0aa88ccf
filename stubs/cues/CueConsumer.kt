// Stand-in for the media library's cue listener.
package cues

import subtitle.CueGroup

interface CueConsumer {
    fun onCues(group: CueGroup)
}
