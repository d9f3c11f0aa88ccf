/*
 * Category browsing screens built on one base. CategoriesFragment adds a search button, loads the
 * categories under parent through ProductsListViewModel, and lets a subclass build rows into the
 * content layout. DefaultCategoriesFragment turns each category into one of three row view
 * holders. SubCategoriesFragment splits categories into two lists by whether they have children.
 * Leaf categories open their products through the shared openProducts. Categories with children
 * hand a StoreCategory to a CallbackDispatcher bound to the fragment.
 */
package com.elmerio.features.store.categories.subControllers

import adapters.addList
import adapters.textRow
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import app.login.callbacks.CallbackDispatcher
import app.ui.click.CategorySettingsViewHolder
import app.ui.click.CategoryViewHolder
import app.ui.click.CollapsibleCategoryViewHolder
import categories.CategoryAdapter
import categories.CategorySettingsAdapter
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.features.store.productsList.ProductsListViewModel
import com.elmerio.features.store.productsList.openProducts
import com.elmerio.models.CustomCategoriesModel.CategorySettings
import com.elmerio.models.CustomCategoriesModel.CustomCategory
import com.elmerio.models.StoreCategory
import databinding.CollapsibleCategoryBinding
import shared.ActionScreenBinding

/** The store's categories under [parent] (the top ones when null), above the search button. */
abstract class CategoriesFragment : BaseFragment<ActionScreenBinding, ProductsListViewModel>() {
    private val vm: ProductsListViewModel by viewModels()
    override fun getViewModel() = vm
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ActionScreenBinding.inflate(inflater, container)
    /**
     * Null requests the top level; SubCategoriesFragment overrides it from its argument.
     */
    open val parent: Int? = null
    abstract fun show(categories: List<CategorySettings>, layout: LinearLayout)

    override fun setupListeners() {
        binding!!.btnAction.run { setText(R.string.search); setOnClickListener { navigate(R.id.search_fragment) } }
        // A request is made on every setupListeners call. binding?.let skips building rows if the
        // view is gone when the response arrives, and null data shows nothing.
        vm.launchRequest(vm.repository.categories(parent), { list -> binding?.let { show(list.data.orEmpty(), it.contentLayout) } })
    }

    /**
     * Passes only the category id to the imported openProducts; the title is dropped.
     */
    fun openProducts(category: CategorySettings) = openProducts(category.id)
    /**
     * Builds the StoreCategory that row clicks hand to the dispatcher.
     */
    fun CategorySettings.store() = StoreCategory(id, title)
}

/** The top categories ("has_third_level" unless false): collapsible ones open under themselves, others their sub categories, or products when they have none. */
class DefaultCategoriesFragment : CategoriesFragment() {
    class Args(val hasThirdLevel: Boolean)
    /**
     * Missing arguments give null, which counts as true, but a missing key reads as false through
     * getBoolean's default.
     */
    val args get() = Args(arguments?.getBoolean("has_third_level") != false)

    /**
     * Each category is wrapped in a CustomCategory, and the first matching branch picks the row
     * type. Each row is inserted before the layout's last child, so with one existing child X,
     * rows A then B end up as A, B, X.
     */
    override fun show(categories: List<CategorySettings>, layout: LinearLayout) = categories.map { CustomCategory(it.title, it) }.forEach { c ->
        layout.addView(when {
            // A collapsible category gets this row even when it also has items.
            c.settings?.collapsible == true ->
                CollapsibleCategoryViewHolder(CollapsibleCategoryBinding.inflate(layoutInflater, layout)).apply { binding.tvName.text = c.title; bind(c) }
            // With no items, a click opens products; otherwise the settings click hands the
            // StoreCategory to a CallbackDispatcher.
            c.settings?.items.isNullOrEmpty() -> CategorySettingsViewHolder(layout.textRow(c.title)).apply { onItemClick = ::openProducts; bind(c) }
            else -> CategoryViewHolder(layout.textRow(c.title)).apply { onSettingsClick = { CallbackDispatcher(this@DefaultCategoriesFragment, 20)(it.store()) }; bind(c) }
        }.itemView, layout.childCount - 1)
    }
}

/** A category's sub categories ("has_third_level": whether they have their own): those with their own open them, the others their products. */
class SubCategoriesFragment : CategoriesFragment() {
    /**
     * Set in initViews and read at click time, so clicks always use the current value.
     */
    val hasThirdLevel = MutableLiveData<Boolean>()
    @Suppress("DEPRECATION")
    override val parent get() = (arguments?.getSerializable("store_category") as StoreCategory?)?.id
    /**
     * Here both a missing key and missing arguments give false.
     */
    override fun initViews() { hasThirdLevel.value = arguments?.getBoolean("has_third_level") == true }

    override fun show(categories: List<CategorySettings>, layout: LinearLayout) {
        // partition keeps the original order: categories with items go into more and the rest into
        // last, and more's list is added first.
        val (more, last) = categories.partition { !it.items.isNullOrEmpty() }
        layout.addList(CategoryAdapter(more).apply {
            // With third level on, a parent's StoreCategory goes to a CallbackDispatcher;
            // otherwise its products open directly.
            categoryClick = { if (hasThirdLevel.value == true) CallbackDispatcher(this@SubCategoriesFragment, 21)(it.store()) else openProducts(it) }
        })
        layout.addList(CategorySettingsAdapter(last).apply { categoryClick = ::openProducts })
    }
}
