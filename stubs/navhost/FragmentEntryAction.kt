// Stand-in for a navigation-fragment internal: an action on a back stack entry of a fragment navigator.
package navhost

import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.l_2

class FragmentEntryAction(val kind: Int, val navigator: FragmentNavigator, val entry: l_2)
