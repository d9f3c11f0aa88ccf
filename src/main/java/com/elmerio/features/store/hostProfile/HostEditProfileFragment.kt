package com.elmerio.features.store.hostProfile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.HostEditProfileBinding
import app.ui.listeners.ClickDispatcher
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel

/** Hosts the profile editing screens in its own navigation; back leaves them one by one. */
class HostEditProfileFragment : BaseFragment<HostEditProfileBinding, BaseViewModel>() {
    private val model: BaseViewModel by viewModels()

    override fun getViewModel() = model
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = HostEditProfileBinding.inflate(inflater, container, false)

    override fun setupListeners() {
        binding!!.btnBack.setOnClickListener(ClickDispatcher(this, 12))
    }
}
