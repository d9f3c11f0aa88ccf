// Stand-in for a Compose lazy-list scroll state, its measure result and measured items (i the index); p the item to prefetch.
package e0

class a_2
class Slot(val a_3: Any = T.v_2())
class t_2(var n: Long, val k: Int, val d: Boolean = true, val b: Any? = null, val m: Boolean = false, val i: Int = 0) {
    val c = listOf(Any())
    val h = Slot()
    fun a() = if (d) n.toInt() else (n shr 32).toInt()
}
class q_2(val h: List<t_2>, val b: IntArray, val i: Int, val j: Int, val f: Boolean = false) { val a = h; var c = 0; var e = false }
class C_2 {
    var m = 0f; var f: Any? = null; var back = true; var fwd = true; var p = -1
    val b = t0.b1_2(null); val v = t0.b1_2(null)
    fun a() = back
    fun d() = fwd
    fun f(r: q_2, x: Boolean) { m -= r.c; b.value = r }
    fun g(x: Float, r: q_2) { if (r.h.isNotEmpty()) p = if (x < 0) r.h.last().i + 1 else r.h[0].i - 1 }
}
