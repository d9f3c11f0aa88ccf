/*
 * Walks an order's rating through three steps: store, shipping and products, one section visible
 * at a time. initViews binds the passed rating and asks RatingViewModel for the order's products.
 * It adds one rating form per product to productsList and keeps each form with its id in
 * ProductRatings. Each RatingStepAction reports the steps left and picks the next step, or leaves
 * the screen at zero.
 */
package com.elmerio.features.store.ratingDetails

import actions.BaseAction
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.click.ClickHandler
import bindings.RatingDetailsBinding
import bindings.RatingFormBinding
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.OrderRatingRepository
import com.elmerio.features.store.rating.RatingViewModel
import com.elmerio.models.OrderDetailsRating
import com.elmerio.models.OrderProduct
import com.elmerio.views.StepView.Step
import com.google.gson.JsonObject
import rating.RatingListState

/** A rating step was sent and [remaining] steps are left. */
class RatingStepAction(val remaining: Int) : BaseAction

class RatingDetailsViewModel(val repository: OrderRatingRepository) : BaseViewModel()

/** Rates an order ("order_id", "order_rating") in three steps: the store, the shipping, its products. */
class RatingDetailsFragment : BaseFragment<RatingDetailsBinding, RatingDetailsViewModel>() {
    val viewModel = viewModels<RatingDetailsViewModel>()
    val orderId = lazy { arguments?.getString("order_id") }
    /**
     * Filled by the products observer; each observed state appends to it and nothing clears it.
     */
    val productRatings = ProductRatings()
    private val ratingModel: RatingViewModel by viewModels()

    override fun getViewModel() = viewModel.value
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = RatingDetailsBinding.inflate(inflater, container)

    override fun initViews() = binding!!.run {
        orderRating = arguments?.getSerializable("order_rating") as OrderDetailsRating?
        ratingModel.state.observe(viewLifecycleOwner) { state ->
            (state as RatingListState).list.forEach {
                productRatings += (it as OrderProduct).id to RatingFormBinding.inflate(layoutInflater, productsList).also { form -> productsList.addView(form.root) }
            }
        }
        // The order_id argument must be present; a missing one throws here.
        ratingModel.loadProducts(orderId.value!!)
        btnSubmit.setOnClickListener(ClickHandler(5, this, this@RatingDetailsFragment))
        showStep(Step.Store)
    }

    override fun handleAction(action: BaseAction) {
        super.handleAction(action)
        // Indexes Step in declaration order: 2 left shows values()[1], 1 left shows values()[2],
        // and 0 navigates up.
        if (action is RatingStepAction) if (action.remaining == 0) findNavController().navigateUp() else showStep(Step.values()[3 - action.remaining])
    }

    /**
     * For Store, Shipping or Products, exactly one of the three sections is visible.
     */
    private fun showStep(step: Step) = binding!!.run {
        stepView.currentStep = step
        storeRatingBinding.root.isVisible = step == Step.Store
        shippingRatingBinding.root.isVisible = step == Step.Shipping
        productsList.isVisible = step == Step.Products
    }
}

/** The order's product rating forms by product id. */
class ProductRatings : ArrayList<Pair<Long, RatingFormBinding>>() {
    /** Each product's id, comment and rating; null when the order has no products. */
    fun jsonItems() = takeIf { isNotEmpty() }?.map { (id, form) ->
        JsonObject().apply {
            // The rating is the bar's float, so 3.5 stars sends 3.5; an empty comment is sent as
            // an empty string.
            addProperty("product_id", id)
            addProperty("comment", form.commentInput.text.toString())
            addProperty("rating", form.ratingBar.rating)
        }
    }
}
