// Stand-in for a library request (five fields) and its handler.
package n1

class r_2(val a: Any?, val b: Any?, val c: Any?, val d: Any?, val e: Any?)
fun interface e_2 { fun a(r: r_2): r_2 }
