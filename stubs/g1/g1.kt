// Stand-in for a Compose helper handing a node's value to a target.
package g1

class u_2 { var a: Any? = null }
class g_2(val a: Any?)
object s_2 { fun e(u: u_2, a: Any?) { u.a = a } }
