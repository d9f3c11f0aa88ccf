package com.elmerio.features.menuTheme.hostMenu

import android.view.ViewGroup
import app.ui.click.ClickHandler
import com.elmerio.App
import com.elmerio.R
import com.elmerio.bases.HostFragment
import com.elmerio.views.widgets.ElmerioTextView

/** Hosts the menu screens; its website link opens the store's base URL. */
class HostMenuFragment : HostFragment(20) {
    val appData get() = (requireActivity().application as App).graph.appData

    override fun initViews() = (binding!!.root as ViewGroup).addView(ElmerioTextView(requireContext()).apply {
        setText(R.string.website)
        setOnClickListener(ClickHandler(16, this, this@HostMenuFragment))
    })
}
