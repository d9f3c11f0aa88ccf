// Stand-in for Compose layout internals: coordinates, their owner, alignment lines, remeasurement, subcompose slots.
package Y0

fun interface Z_2 {
    fun x(n: s_2, m: FloatArray)
    companion object { fun g(n: s_2) = n.o!! }
}
open class s_2 { var o: Z_2? = null }
class S_2
class o_2
interface V_2
fun interface a0_2 { fun dispose() }
class Keys(private val k: List<Any?>) { fun i(x: Any?) = k.indexOf(x) }
class E_2(val p: Keys, val h: Int)
