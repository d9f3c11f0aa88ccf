package com.elmerio.features.store.categories.subControllers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel

abstract class CategoriesFragment : BaseFragment<ViewBinding, BaseViewModel>() {
    private val vm: BaseViewModel by viewModels()
    override fun getViewModel() = vm
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ViewBinding { View(inflater.context) }
}

/** The store's top categories. */
class DefaultCategoriesFragment : CategoriesFragment() {
    class Args(val hasThirdLevel: Boolean)
    val args get() = Args(arguments?.getBoolean("has_third_level") == true)
}

/** A category's sub categories ("has_third_level": whether they have their own). */
class SubCategoriesFragment : CategoriesFragment() {
    val hasThirdLevel = MutableLiveData<Boolean>()
    override fun initViews() { hasThirdLevel.value = arguments?.getBoolean("has_third_level") == true }
}
