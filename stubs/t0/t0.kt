// Stand-in for Compose snapshot states: a float state (g get, h set) and the mutable state.
package t0

open class g0_2(var v: Float = 0f) { fun g() = v; fun h(x: Float) { v = x } }
typealias f0_2 = g0_2
typealias b1_2 = runtime.MutableState
