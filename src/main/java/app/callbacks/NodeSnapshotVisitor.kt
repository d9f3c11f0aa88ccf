/*
 * For each child where F() holds, calls D() when a().b is set, then records into tracker, through
 * I_2.a, the child's own alignment values and those of each wrapper up its n chain.
 */
package app.callbacks

import kotlin.jvm.internal.Lambda

class NodeSnapshotVisitor(val tracker: I_2) : Lambda<Unit>(1), Function1<b_2, Unit> {
    override fun invoke(child: b_2) {
        if (child.F()) {
            if (child.a().b) {
                child.D()
            }
            child.a().i_2.forEach { (alignmentLine, value) ->
                I_2.a(tracker, alignmentLine as Y0.o_2, (value as Number).toInt(), child.e())
            }
            var wrapper = child.e().n!!
            // The walk stops at tracker.a.e(), and each wrapper's lines are read back through
            // tracker.c and tracker.d.
            while (wrapper != tracker.a.e()) {
                for (line in tracker.c(wrapper).keys) {
                    I_2.a(tracker, line as Y0.o_2, tracker.d(wrapper, line), wrapper)
                }
                wrapper = wrapper.n!!
            }
        }
    }
}
