// Stand-in for Compose internals: a map of size states and the rectangle border draw block.
package V

class r_2(val e: Map<Any?, Any?>)
class F_2(vararg val v: Any?)
