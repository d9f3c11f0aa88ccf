// Stand-in for a shrunk "openable layout" interface (generated name g2.d_2).
package g2

interface d_2
