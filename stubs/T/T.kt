// Stand-in for Compose's scatter map of item animations (size e, get b).
package T

open class z_2 { val m = HashMap<Any?, Any?>(); val e get() = m.size; fun b(k: Any?) = m[k] }
class v_2 : z_2()
class B_2
