// Stand-in for library internals: a settable future and the corner-radius shrink of an inner border.
package o7

import java.util.concurrent.CompletableFuture

open class o_2 : CompletableFuture<Any?>() { fun k(e: Throwable) = completeExceptionally(e) }
object k_2 {
    fun y0(w: Float, r: Long) = b4.a_2.f(maxOf(0f, K0.f_2.e(r) - w), maxOf(0f, K0.f_2.c(r) - w))
}
