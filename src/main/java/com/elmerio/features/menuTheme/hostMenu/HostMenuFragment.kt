package com.elmerio.features.menuTheme.hostMenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.click.ClickHandler
import com.elmerio.App
import com.elmerio.R
import com.elmerio.views.widgets.ElmerioTextView

/** The menu's host screen; its website link opens the store's base URL. */
class HostMenuFragment : Fragment() {
    val appData get() = (requireActivity().application as App).graph.appData

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ElmerioTextView(inflater.context).apply {
        setText(R.string.website)
        setOnClickListener(ClickHandler(16, this, this@HostMenuFragment))
    }
}
