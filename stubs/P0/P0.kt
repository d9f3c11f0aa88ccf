// Stand-in for a Compose node owner that stores a node, then tells its optional callback.
package P0

class D_2
open class c_2 { var d: D_2? = null; var i: ((D_2?) -> Unit)? = null; fun g(n: D_2?) { d = n } }
