package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

object FragmentNavigation {
    fun findNavController(fragment: Fragment) = NavHostFragment.findNavController(fragment)
}
