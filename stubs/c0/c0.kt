// Stand-in for a Compose lazy-layout scroll state: pending scroll g, in-place apply or remeasure, the line p to prefetch past the visible lines l.
package c0

open class r_2(private val ok: Boolean, val l: IntRange = IntRange.EMPTY) { var k = 0; fun c(d: Int, b: Boolean) = ok.also { if (it) k = d } }
class A_2(var a: Boolean = false) {
    var g = 0f; var b: r_2? = null; var n: Any? = null; var back = true; var fwd = true; var p = -1
    val e = t0.b1_2(null); val w = t0.b1_2(null)
    fun a() = back
    fun d() = fwd
    fun f(v: r_2, b: Boolean, c: Boolean) { g -= v.k; e.value = v }
    fun i(x: Float, v: r_2) { if (!v.l.isEmpty()) p = if (x < 0) v.l.last + 1 else v.l.first - 1 }
    fun h() = e.value as r_2
}
