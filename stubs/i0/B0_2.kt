// Stand-in for a Compose scroll value (a) bounded by a maximum (b).
package i0

class B0_2(val a: t0.g0_2, val b: t0.g0_2)
