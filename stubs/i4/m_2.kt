// Stand-in for a futures adapter wrapping a settable future (d).
package i4

class m_2<T>(val d: o7.o_2)
