// Stand-in for Compose foundation nodes: overscroll edge effects (i invalidates through the redraw signal r, e releases them), border node and cache, scroll state and small nodes.
package X

import android.content.Context
import android.widget.EdgeEffect

open class h_2(x: Context) {
    var p = 0L
    val c = EdgeEffect(x); val d = EdgeEffect(x); val e = EdgeEffect(x); val f = EdgeEffect(x)
    val h = EdgeEffect(x); val i = EdgeEffect(x); val j = EdgeEffect(x); val k = EdgeEffect(x)
    val r = t0.b1_2(null)
    open fun i() { r.value = Unit }
    open fun e() = listOf(c, d, e, f, h, i, j, k).forEach { it.onRelease() }
}
class r_2(var t: Float, val u: L0.p_2, val v: L0.Shape) { var s: n_2? = null }
class n_2 { var a: L0.e_2? = null; var b: L0.AndroidCanvas? = null; var c: N0.b_2? = null; var d: L0.h_2? = null }
class p_2(vararg val v: Any?)
class q_2(vararg val v: Any?)
object o_2 { val i = this }
abstract class y { var s = false; abstract fun u() }
object Q_2 { val a = Any() }
abstract class T_2(val q: (Y0.s_2?) -> Unit) { var p = false; abstract fun f(k: Any?): Any? }
class H0_2(val a: t0.g0_2, val d: t0.g0_2) { var e = 0f }
