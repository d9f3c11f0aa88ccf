// Stand-in for a shrunk app bar configuration (generated name r4.t_2): the top-level destinations and the openable layout f.
package r4

import androidx.navigation.NavDestination

class t_2(private val topLevelDestinationIds: Set<Int>, val f: Any?) {
    fun y(destination: NavDestination) = destination.id in topLevelDestinationIds
}
