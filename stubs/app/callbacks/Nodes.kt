// Stand-in for Compose node internals: layout node and owner, scroll owner and steps, alignment-line tracking.
package app.callbacks

/** A layout node, attached while it has an owner. */
class N(val o: Any?) { fun T() = o != null }
object K_2 { fun a(n: N) = n.o!! }
object f_2 { val j = Any() }
abstract class d0_2(val l: N) {
    var C = false
    abstract fun S0(s: e_2, t: Long, c: u_2, a: Boolean, i: Boolean)
    abstract fun D(c: L0.r_2)
    abstract fun c1(r: F0.l_2?, s: e_2, t: Long, c: u_2, a: Boolean, i: Boolean, v: Float)
}
class e_2(private val v: Any? = null) { fun b() = v }
object g_2 { fun d(r: F0.l_2, s: Any?) = generateSequence(r.n) { it.n }.firstOrNull { it.k == s } }
fun interface u_2 { fun b(r: F0.l_2, v: Float, i: Boolean, next: () -> Unit) }

class Wrapper(val n: Wrapper?, val m: Map<Any, Int> = emptyMap(), val y: Int = 0)
class Lines(var b: Boolean, val i_2: Map<Any, Int>)
class b_2(private val w: Wrapper, private val l: Lines, private val f: Boolean = true) {
    fun F() = f
    fun a() = l
    fun D() { l.b = false }
    fun e() = w
}
class I_2(val a: b_2) {
    val r = LinkedHashMap<Any, Int>()
    fun c(w: Wrapper) = w.m
    fun d(w: Wrapper, l: Any) = w.m.getValue(l)
    companion object { fun a(t: I_2, l: Y0.o_2, v: Int, w: Wrapper) {
        var p = v; var x = w
        while (x != t.a.e()) { p += x.y; x = x.n!! }
        // Every line keeps its smallest value, whereas Compose merges by each line's rule, the
        // largest for the last baseline.
        t.r[l] = minOf(p, t.r[l] ?: p)
    } }
}
