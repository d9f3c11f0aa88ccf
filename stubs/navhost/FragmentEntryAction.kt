// Stand-in for a navigation-fragment internal: an action on a back stack entry of a fragment navigator.
package navhost

import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.NavBackStackEntry

class FragmentEntryAction(val kind: Int, val navigator: FragmentNavigator, val entry: NavBackStackEntry)
