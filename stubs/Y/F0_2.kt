// Stand-in for a Compose node holding the last layout coordinates.
package Y

class F0_2 { val D = Holder() }
class Holder { var w: Y0.s_2? = null }
