// Stand-in for a Compose Oklab colour: b lightness, c and d the a/b axes, a alpha.
package W

class q_2(val a: Float, val b: Float, val c: Float, val d: Float)
