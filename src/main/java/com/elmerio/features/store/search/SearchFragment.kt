package com.elmerio.features.store.search

import android.Manifest
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.fragment.app.viewModels
import app.callbacks2.DispatchingCallback
import com.elmerio.App
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel
import shared.SearchBinding

/** Search; its button searches by a camera picture once the camera is allowed. */
class SearchFragment : BaseFragment<SearchBinding, BaseViewModel>() {
    private val model: BaseViewModel by viewModels()
    val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
    private val cameraLauncher = registerForActivityResult(RequestMultiplePermissions(), DispatchingCallback(this, 1)::onResult)

    override fun getViewModel() = model
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SearchBinding.inflate(inflater, container)
    override fun setupListeners() = binding!!.btnAction.setOnClickListener { requestCamera() }
    fun requestCamera() = cameraLauncher.launch(cameraPermissions)
    fun appSettings() = (requireActivity().application as App).graph.languageWordsRepo.words
}
