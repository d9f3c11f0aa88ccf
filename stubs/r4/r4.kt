// Stand-in for Compose draw-context internals.
package r4

class c_2(private val z: N0.b_2) {
    val e = g8.c_2(this)
    fun x() = z.d.d
    fun s() = z.d.c!!
    fun F(v: Long) { z.d.d = v }
}
class e_2 { var e: Any? = null }
