// Stand-in for a library handle type.
package c

class h_2
