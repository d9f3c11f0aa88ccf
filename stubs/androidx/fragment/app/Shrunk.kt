// Stand-in for a shrunk fragment-library type (q0_2).
package androidx.fragment.app

class q0_2
