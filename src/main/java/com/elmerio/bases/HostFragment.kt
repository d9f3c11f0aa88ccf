package com.elmerio.bases

import actions.BaseAction
import actions.FragmentAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.callbacks2.DispatchingCallback
import com.elmerio.App
import com.elmerio.R
import com.elmerio.features.menuTheme.hostBranches.HostBranchesFragment
import com.elmerio.features.menuTheme.hostMenu.HostMenuFragment

/** A child screen asks its host to open [destination]. */
class OpenScreen(val destination: Int, val args: Bundle) : FragmentAction

/**
 * A screen hosting child screens: their results under "action" go to a DispatchingCallback of [resultKind].
 * Without one it is the home tab, which hosts the branches and the menu when the app data's theme is "menu".
 */
open class HostFragment(private val resultKind: Int? = null) : BaseFragment<ViewBinding, BaseViewModel>() {
    private val model: BaseViewModel by viewModels()

    override fun getViewModel() = model
    /**
     * The root is a plain vertical LinearLayout with id host_container, the container host()
     * fills.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LinearLayout(inflater.context).apply { id = R.id.host_container; orientation = LinearLayout.VERTICAL }.let { ViewBinding { it } }
    override fun initViews() {
        // Only with no children yet, so children restored after recreation are kept rather than
        // added twice.
        if (childFragmentManager.fragments.isEmpty()) host(*firstChildren())
    }
    /**
     * The theme is read anew on each call; any theme but "menu" hosts nothing.
     */
    open fun firstChildren(): Array<Fragment> =
        if ((requireActivity().application as App).graph.appData.theme == "menu") arrayOf(HostBranchesFragment(), HostMenuFragment()) else arrayOf()
    override fun setupListeners() {
        // Set only with a resultKind, and tied to the view lifecycle so it goes with the view.
        resultKind?.let { childFragmentManager.setFragmentResultListener("action", viewLifecycleOwner, DispatchingCallback(this, it)) }
    }

    /** Shows [children] under this screen's views, in place of the ones shown before. */
    fun host(vararg children: Fragment) = childFragmentManager.beginTransaction().apply {
        // The first child replaces everything in the container and the rest are added after it:
        // host(a, b) leaves exactly a then b.
        children.forEachIndexed { i, child -> if (i == 0) replace(R.id.host_container, child) else add(R.id.host_container, child) }
    }.commit()

    /** A child's screen opens here; its other actions go on to the host activity. */
    override fun handleAction(action: BaseAction) = when (action) {
        is OpenScreen -> navigate(action.destination, action.args)
        is FragmentAction -> sendAction(action, false)
        else -> super.handleAction(action)
    }
}
