package app.views

import android.view.View
import androidx.navigation.Navigation

object ViewNavigation {
    fun getNavController(view: View) = Navigation.findNavController(view)
}
