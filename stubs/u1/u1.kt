// Stand-in for Compose unit types: a packed int size and Dp equality.
package u1

class k_2(val a: Long)
object e_2 { fun a(x: Float, y: Float) = x == y }
