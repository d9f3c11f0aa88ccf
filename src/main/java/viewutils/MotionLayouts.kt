package viewutils

import androidx.constraintlayout.motion.widget.MotionLayout

/** Gives the motion layout its view id, under which its progress is saved. */
fun setupMotionLayout(layout: MotionLayout, id: Int) {
    // The id must be unique in the hierarchy, or saved progress can be restored into the wrong
    // layout.
    layout.id = id
}
