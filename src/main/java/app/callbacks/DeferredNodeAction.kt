/*
 * Walks from result through successive values of g_2.d(result, state.b()), one step per call. When
 * no next value exists it calls owner.S0 with the stored arguments; otherwise it continues through
 * callback.b.
 */
package app.callbacks

import F0.l_2

import kotlin.jvm.internal.Lambda

class DeferredNodeAction(
    val owner: d0_2,
    val result: l_2,
    val state: e_2,
    val time: Long,
    val callback: u_2,
    val animate: Boolean,
    val immediate: Boolean
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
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
            // The new instance holds next, so when callback.b runs it, the walk advances one more
            // step with a fixed -1.0f.
            callback.b(
                next,
                -1.0f,
                immediate,
                DeferredNodeAction(
                    owner,
                    next,
                    state,
                    time,
                    callback,
                    animate,
                    immediate
                )
            )
        }
    }
}
