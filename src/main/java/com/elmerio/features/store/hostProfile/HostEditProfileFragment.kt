package com.elmerio.features.store.hostProfile

import actions.FragmentAction
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.callbacks2.DispatchingCallback
import app.databinding.HostEditProfileBinding
import app.ui.listeners.ClickDispatcher
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel

/** Hosts the profile editing screens in its own navigation; back leaves them one by one. It closes once they report the user info updated. */
class HostEditProfileFragment : BaseFragment<HostEditProfileBinding, BaseViewModel>() {
    private val model: BaseViewModel by viewModels()

    override fun getViewModel() = model
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = HostEditProfileBinding.inflate(inflater, container, false)

    override fun setupListeners() {
        binding!!.btnBack.setOnClickListener(ClickDispatcher(this, 12))
        childFragmentManager.setFragmentResultListener("action", viewLifecycleOwner, DispatchingCallback(this, 0))
    }
}

enum class EditProfileActions : FragmentAction { userInfoUpdated }
