/*
 * Steps through values of g_2.d like the plain node action, but also carries a velocity and a case
 * selector. In case 0 it advances through callback.b until g_2.d returns null, then ends in
 * owner.S0. Any other case takes exactly one step and hands the result straight to owner.c1.
 */
package app.callbacks

import F0.l_2

import kotlin.jvm.internal.Lambda

class DeferredScrollAction(
    val owner: d0_2,
    val result: l_2,
    val state: e_2,
    val time: Long,
    val callback: u_2,
    val animate: Boolean,
    val immediate: Boolean,
    val velocity: Float,
    val caseId: Int
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (caseId) {
            0 -> {
                val next = g_2.d(result, state.b())
                if (next == null) {
                    owner.S0(
                        state,
                        time,
                        callback,
                        animate,
                        immediate
                    )
                } else {
                    // Re-creates itself with case 0 and the same velocity, so each later step
                    // keeps advancing until g_2.d returns null.
                    callback.b(
                        next,
                        velocity,
                        immediate,
                        DeferredScrollAction(
                            owner,
                            next,
                            state,
                            time,
                            callback,
                            animate,
                            immediate,
                            velocity,
                            0
                        )
                    )
                }
            }
            else -> {
                // next is not null-checked here; owner.c1 receives it directly along with
                // velocity.
                val next = g_2.d(result, state.b())
                owner.c1(
                    next,
                    state,
                    time,
                    callback,
                    animate,
                    immediate,
                    velocity
                )
            }
        }
    }
}
