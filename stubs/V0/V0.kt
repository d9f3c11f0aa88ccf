// Stand-in for Compose pointer-input internals: a change (position delta, consume), its delta and a one-shot error sink.
package V0

fun interface Sink { fun o(e: Throwable?) }
class J_2 { var f: Sink? = null }
class u_2(val p: Long) { var c = false; fun a() { c = true } }
object s_2 { fun h(c: u_2, ignoreConsumed: Boolean) = if (c.c && !ignoreConsumed) 0L else c.p }
