/*
 * Shows the new-address form and reads an optional Branch from its arguments into a LiveData. The
 * address-name click goes through ClickDispatcher with this fragment.
 */
package com.elmerio.features.menuTheme.addNewAddress

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import app.ui.listeners.ClickDispatcher
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.Branch
import databinding.AddNewAddressBinding

/** A new address, for the branch in argument "branch" if any; its name is entered in a sheet. */
class AddNewAddressFragment : BaseFragment<AddNewAddressBinding, BaseViewModel>() {
    private val model: BaseViewModel by viewModels()
    var addressNameSheet: AddAddressNameSheetFragment? = null
    val branch = MutableLiveData<Branch?>()

    override fun getViewModel() = model
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = AddNewAddressBinding.inflate(inflater, container, false)

    /**
     * getSerializable(String) is deprecated on newer platform versions.
     */
    @Suppress("DEPRECATION")
    override fun initViews() {
        // Null without a "branch" argument; a value of another type fails the cast.
        branch.value = arguments?.getSerializable("branch") as Branch?
    }

    override fun setupListeners() {
        binding!!.tvAddressName.setOnClickListener(ClickDispatcher(this, 14))
    }
}
