package compat

import actions.FragmentAction
import android.os.Bundle
import androidx.annotation.RequiresApi

object BundleHelper {
    @RequiresApi(33)
    fun getAction(bundle: Bundle) = bundle.getParcelable("action", FragmentAction::class.java)
}
