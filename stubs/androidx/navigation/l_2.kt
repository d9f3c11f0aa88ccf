// Stand-in for a navigation back stack entry (generated name).
package androidx.navigation

class l_2(val id: String)
