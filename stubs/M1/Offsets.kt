// Stand-in for a Compose geometry helper packing an offset.
package M1

object d_2 { fun f(x: Float, y: Float) = b4.a_2.f(x, y) }
