package com.elmerio.features.menuTheme.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import app.ui.listeners.ClickDispatcher
import com.elmerio.R

/** The menu search screen; its back button leaves it. */
class MenuSearchFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(requireContext()).apply {
            setText(R.string.back)
            setOnClickListener(ClickDispatcher(this@MenuSearchFragment, 28))
        }
}
