// Stand-in for Compose internals: a key event and a chain of scroll results (n the next one, k its kind).
package F0

class k_2
class l_2(val n: l_2? = null, val k: Any? = null)
