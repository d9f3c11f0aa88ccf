// Stand-in for a Compose pager state, its measure result and measured pages.
package f0

class g_2(var m: Int, val l: IntArray, val j: Boolean = true)
class v_2(val a: List<g_2>, val b: Int, val c: Int, val f: Int, val g: Int, var k: Float = 0f, var l: Int = 0, val n: Boolean = false) {
    val i = a.firstOrNull(); val j = i; var m = false
}
class Position(val b: Any, val c: Any, val d: Any)
class E_2(val h: Float, private val size: Int) {
    val e = Position(this, t0.g0_2(), t0.g0_2())
    var i = 0f; var j = 0f
    val b = t0.g0_2()
    val d = t0.b1_2(null); val p = t0.b1_2(null); val B = t0.b1_2(null); val x = t0.b1_2(null)
    fun l() = size
    fun g(v: v_2, b: Boolean) { p.value = v }
}
class L_2(val b: E_2)
