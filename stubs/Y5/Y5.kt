// Stand-in for a Compose merged lambda built from an owner and a kind.
package Y5

class a_2
class b_2(val a: Any, val b: Int)
