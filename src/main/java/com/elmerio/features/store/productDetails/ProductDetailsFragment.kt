/*
 * Loads a product by id or slug in onCreate. Each state change rebuilds the content layout:
 * summary, options, images, brands, availability, installments, group products, action buttons, a
 * cart row and the first comments, all inserted above the last child, the comments button. Three
 * fragment-scoped view models cooperate. Cart actions refill the cart row, notify-me updates show
 * a message, and many taps show messages through CustomToast. Sheets open in the child fragment
 * manager. A confirmed product group sheet answers with the "product_group" result, which reloads
 * this fragment with that product.
 */
package com.elmerio.features.store.productDetails

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ProductImagesAdapter
import app.login.callbacks.CallbackDispatcher
import app.store.product.ProductDetailsViewHolder
import app.store.product.ProductOptionsHolder
import availability.AvailabilityAdapter
import availability.UnavailableProductAdapter
import brands.BrandsAdapter
import cart.CartItemsLoadedAction
import cart.ProductCartHolder
import cart.ViewPromotionAction
import com.elmerio.App
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.features.store.allComments.subControllers.ReportCommentSheetFragment
import com.elmerio.features.store.cart.CartViewModel
import com.elmerio.features.store.cart.subControllers.AddCouponSheetFragment
import com.elmerio.features.store.cart.subControllers.DeleteCartProductSheetFragment
import com.elmerio.features.store.cart.subControllers.SpecialPriceSheetFragment
import com.elmerio.features.store.cart.subControllers.UploadImagesSheetFragment
import com.elmerio.features.store.notifyMe.NotifyMeSheetFragment
import com.elmerio.features.store.notifyMe.NotifyMeSheetViewModel
import com.elmerio.features.store.productDetails.subControllers.DigitalProductDetailsSheetFragment
import com.elmerio.features.store.productDetails.subControllers.Image3dBottomSheetFragment
import com.elmerio.features.store.productDetails.subControllers.ProductGroupSheetFragment
import com.elmerio.features.store.productDetails.subControllers.QuickOrderSheetFragment
import com.elmerio.features.store.productDetails.subControllers.customFields.CustomFieldsSheetFragment
import com.elmerio.features.store.productDetails.subControllers.giftingSystem.GiftingSystemSheetFragment
import com.elmerio.features.store.productDetails.subControllers.imageSliderZoom.ImageSliderZoomSheetFragment
import com.elmerio.features.store.productOptions.subControllers.SelectColorBottomSheetFragment
import com.elmerio.features.store.wishList.loadWebView
import com.elmerio.models.Product
import com.elmerio.models.ProductDetails
import com.elmerio.models.Tag
import com.elmerio.views.CustomToast
import com.elmerio.views.SendCommentCell
import comments.ProductCommentsHolder
import comments.ProductCommentsPresenter
import com.google.gson.Gson
import databinding.ItemProductSummaryBinding
import events.MessageEvent
import options.ColorOptionAdapter
import options.OptionAdapter
import productdetails.InstallmentViewHolder
import products.ProductConverter
import selection.SelectionAdapter
import services.AnalyticsEvents
import shared.ActionScreenBinding

/** A product (argument "product_id" or "slug") from the store: its summary, then its rows, then the comments button. */
class ProductDetailsFragment : BaseFragment<ActionScreenBinding, ProductDetailsViewModel>() {
    private val model by viewModels<ProductDetailsViewModel>()
    private val cart by viewModels<CartViewModel>()
    private val notify by viewModels<NotifyMeSheetViewModel>()
    /**
     * Set during bind. It is null until the first bind, so cart actions that arrive earlier change
     * nothing.
     */
    private var cartRow: LinearLayout? = null
    /**
     * Looked up from the App each time it is read, so it needs an attached activity.
     */
    private val graph get() = (requireActivity().application as App).graph

    /**
     * Maps an option id to the chosen value; choosing again for the same id overwrites the earlier
     * value, and the colour picker writes here too.
     */
    val selectedOptions = HashMap<Long, String?>()

    override fun getViewModel() = model
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ActionScreenBinding.inflate(inflater, container)
    /**
     * The base view is wrapped in a ScrollView so the long column can scroll.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ScrollView(inflater.context).apply { addView(super.onCreateView(inflater, container, savedInstanceState)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A product_id of 0 or less, including an absent one, which getLong reads as 0, falls back
        // to the "slug" string; load accepts either.
        model.load(requireArguments().run { getLong("product_id").takeIf { it > 0 } ?: getString("slug") })
    }

    override fun initViews() {
        model.state.observe(viewLifecycleOwner) { bind(it as ProductDetails) }
        // A group sheet's confirmed product reloads this fragment with that product's id.
        childFragmentManager.setFragmentResultListener("product_group", viewLifecycleOwner) { _, result -> model.load(result.getLong("product_id")) }
        notify.updates.observe(viewLifecycleOwner) { info((it as MessageEvent).message) }
        cart.actions.observe(viewLifecycleOwner) { action ->
            val items = ((action as? CartItemsLoadedAction)?.cartModel ?: (action as? ViewPromotionAction)?.cartModel ?: return@observe).items
            val product = model.state.value as ProductDetails
            // The row is emptied on every cart update and refilled only when the cart holds this
            // product's id.
            cartRow?.run { removeAllViews(); if (items.orEmpty().any { it.id == product.id }) showCart(product) }
        }
    }

    /** Binds [product]: the summary and a row or list for each of its parts, above the comments button. */
    fun bind(product: ProductDetails) = binding!!.run {
        // Removes every child except the last, the comments button, so rebinding does not
        // duplicate rows: with 15 children it removes 14 from index 0.
        contentLayout.removeViews(0, contentLayout.childCount - 1)
        // Cleared so choices made for an earlier product do not carry over.
        selectedOptions.clear()
        // Fetched once per bind and shared by the two holders below.
        val tracker = graph.get(AnalyticsEvents::class.java) as AnalyticsEvents
        add(ProductDetailsViewHolder(ItemProductSummaryBinding.inflate(layoutInflater, contentLayout, false)).apply {
            this.tracker = tracker
            onWeightChange = { info(it.name) }
            onTagClick = { tag, _ -> productsList("slug" to tag.name, "type" to "tag") }
            bindProduct(product)
        }.itemView)
        add(ProductOptionsHolder(RecyclerView(requireContext())).apply {
            this.tracker = tracker
            onOptionChange = { tag ->
                product.groupProducts?.find { it.name == tag.name }?.let { open(ProductGroupSheetFragment(), "product_id" to it.id, "message" to it.name) }
            }
            bind(product.groupProducts.orEmpty().map { Tag(it.name) })
        }.itemView)
        // Colour options go to their own adapter and also drive the pick-colour button; all other
        // options go to OptionAdapter.
        val (colors, options) = product.options.orEmpty().partition { it.type == "color" }
        list(ColorOptionAdapter(colors).apply { optionClick = { id, name, _ -> selectedOptions[id] = name } })
        list(OptionAdapter(options).apply { optionClick = { id, name -> selectedOptions[id] = name } })
        list(ProductImagesAdapter(product.images.orEmpty()).apply {
            videoClick = { url -> url?.let { requireContext().loadWebView(it) } }
            // The image URLs are joined with newlines into one message.
            imagesClick = { open(ImageSliderZoomSheetFragment(), "message" to it.joinToString("\n")) }
        })
        product.image3d?.let { url -> button(R.string.view_3d) { open(Image3dBottomSheetFragment(), "message" to url) } }
        list(BrandsAdapter(product.brands.orEmpty()).apply { brandClick = { productsList("category_id" to it.id, "slug" to it.name, "type" to "brand") } })
        list(AvailabilityAdapter(product.availableAt.orEmpty()).apply { availabilityClick = { info(it.joinToString()) } })
        list(UnavailableProductAdapter(product.unavailableAt.orEmpty()).apply { unavailableProductClick = { info(it.joinToString()) } })
        product.installments?.forEach { add(InstallmentViewHolder(TextView(requireContext()).apply { text = it.name }).apply { onItemClick = { info(it.name) }; bind(it) }.itemView) }
        // Tapping a group product reloads this fragment with that product, as the group sheet
        // does.
        product.groupProducts?.forEach { add(ProductConverter(TextView(requireContext())).apply { productClick = { model.load(it.id) }; bind(it) }.itemView) }
        // Shown only when the app settings carry a quickCheckout.
        if (graph.themeHelper.appSetting()?.quickCheckout != null) button(R.string.quick_order) { open(QuickOrderSheetFragment(), "product_id" to product.id) }
        // The product is passed as JSON, and the gift sheet parses it back with Gson.
        if (product.buyAsGift == true) button(R.string.gift) { open(GiftingSystemSheetFragment(), "product" to Gson().toJson(product)) }
        product.customFields?.let { button(R.string.custom_fields) { open(CustomFieldsSheetFragment(), "fields" to Gson().toJson(it)) } }
        product.digitalLink?.let { link ->
            button(R.string.digital) { open(DigitalProductDetailsSheetFragment().apply { availabilityClick = { info(it.joinToString()) } }, "link" to link, "availability" to ArrayList(product.availableAt.orEmpty().flatten())) }
        }
        // Only the first colour option receives the picked colour.
        colors.firstOrNull()?.let { color -> button(R.string.pick_colour) { open(SelectColorBottomSheetFragment().apply { colorSelected = { selectedOptions[color.id] = it } }) } }
        // With no ways named, it asks at once.
        if (product.quantity == 0) button(R.string.notify_me) {
            if (product.notifyAvailability == null) notify.notifyMe(Product(product.id))
            else open(NotifyMeSheetFragment(), "availability" to product.notifyAvailability, "product_id" to "${product.id}", "variant_id" to "${product.id}")
        }
        // An empty row is added in place; the cart observer fills it once getCart reports.
        add(LinearLayout(requireContext()).also { cartRow = it })
        // The cart is requested on every bind, so the cart row follows the current product.
        cart.getCart()
        // One lambda is shared by every way into the full comments.
        val allComments = { navigate(R.id.navigation_comments, bundleOf("is_product" to true, "itemId" to product.id)) }
        // The first three comments; a tap reports the comment, or opens all of them when there are more.
        product.comments?.take(3)?.forEach { comment ->
            add(ProductCommentsHolder(TextView(requireContext()).apply { text = "$comment" }).apply {
                commentsClick = { open(ReportCommentSheetFragment(), "message" to getString(R.string.report_comment, "$comment")) }
                allCommentsClick = allComments
                bind(product)
            }.itemView)
        }
        // Shown only to signed-out users; the tap leads to login.
        if (!graph.themeHelper.isLoggedIn()) add(SendCommentCell(requireContext()).apply { setText(R.string.sign_in_to_comment); onSignClick = { navigate(R.id.login_fragment) } })
        btnAction.setText(R.string.comments)
        // Both presenter clicks lead to the full comments.
        ProductCommentsPresenter(btnAction).apply { commentsClick = allComments; allCommentsClick = allComments }.present(product)
    }

    /** A tap on the cart row lists the cart controls, the chosen one opens its sheet; the bar goes to the cart. */
    private fun LinearLayout.showCart(product: ProductDetails) {
        // The cart_controls entries must line up with the when below: 0 delete, 1 coupon, 2
        // special price, 3 upload. Upload is offered only when the product allows image upload.
        val controls = resources.getStringArray(R.array.cart_controls).take(if (product.canUploadImage == true) 4 else 3).toTypedArray()
        val selection = SelectionAdapter().apply {
            onItemSelected = { i ->
                open(when (i) {
                    // Each control hands the matching repository call to cart.change.
                    0 -> DeleteCartProductSheetFragment().apply { onDeleteConfirmed = { cart.change(cart.repository.removeItem(product.id)) } }
                    1 -> AddCouponSheetFragment().apply { addCouponClick = { cart.change(cart.repository.addCoupon(it)) } }
                    2 -> SpecialPriceSheetFragment().apply { onConfirm = { cart.change(cart.repository.requestPriceQuote(product.id)) } }
                    else -> UploadImagesSheetFragment()
                }, "product_id" to product.id, "message" to controls[i])
            }
        }
        addView(ProductCartHolder(TextView(context)).apply {
            // A dialog item tap passes its index through a CallbackDispatcher to the selection
            // adapter.
            productClick = { AlertDialog.Builder(context).setItems(controls) { _, i -> CallbackDispatcher(selection, 9)(i) }.show() }
            bind(product)
        }.itemView)
        V6.i(TextView(context).apply { setText(R.string.view_cart); addView(this) }).setAction { navigate(R.id.cart_fragment) }
    }

    /**
     * Inserts before the last child, so the comments button stays last: with 3 children the view
     * goes in at index 2.
     */
    private fun ActionScreenBinding.add(view: View) = contentLayout.addView(view, contentLayout.childCount - 1)
    private fun ActionScreenBinding.button(text: Int, click: () -> Unit) = add(Button(requireContext()).apply { setText(text); setOnClickListener { click() } })
    private fun ActionScreenBinding.list(adapter: RecyclerView.Adapter<*>) =
        add(RecyclerView(requireContext()).also { it.layoutManager = LinearLayoutManager(requireContext()); it.adapter = adapter })
    private fun productsList(vararg args: Pair<String, Any?>) = navigate(R.id.products_list_fragment, bundleOf(*args))
    /**
     * The tag defaults to null; only info passes one.
     */
    private fun open(sheet: DialogFragment, vararg args: Pair<String, Any?>, tag: String? = null) = sheet.apply { arguments = bundleOf(*args) }.show(childFragmentManager, tag)
    /**
     * Shows the message in a CustomToast dialog tagged "MessagesDialog".
     */
    private fun info(message: String?) = open(CustomToast(), "message" to message, tag = "MessagesDialog")
}
