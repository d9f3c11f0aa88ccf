/*
 * Binds one product into a recycled RecyclerView summary card. The holder reads the currency
 * symbol, localized words and app settings once at construction, and bindProduct then rewrites
 * every price, rating, stock, tag and weight view on each bind. Clicks are not handled here: they
 * go to the nullable callbacks the owner assigns, read at click time. Each bind sets both
 * visibility and content, so a rebound holder keeps nothing from its earlier product.
 */
package app.store.product

import android.content.Context
import android.graphics.Paint
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.SwitchLambda
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.elmerio.R
import com.elmerio.models.ProductDetails
import com.elmerio.models.Tag
import common.Config
import common.formatWith
import databinding.ItemProductSummaryBinding
import decoration.SpacingItemDecoration
import delegates.ProductDetailsDelegate
import extensions.dpToPx
import extensions.appColor
import utils.getColor
import language.LanguageWordsProvider
import localization.get
import preferences.contextKey
import services.AnalyticsEvents
import helpers.AppSettingPreferences
import tags.TagsAdapter
import java.util.Locale

class ProductDetailsViewHolder(val binding: ItemProductSummaryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Only onTagClick, onShowMore and ratingCallback are invoked in this class, each with
     * ?.invoke, so leaving one null turns that click into a no-op.
     */
    var onTagClick: ((Tag, Int) -> Unit)? = null
    var onShowMore: (() -> Unit)? = null
    var onHide: (() -> Unit)? = null
    var ratingCallback: ((ProductDetails) -> Unit)? = null
    var onRetry: (() -> Unit)? = null
    var delegate: ProductDetailsDelegate? = null
    var tracker: AnalyticsEvents? = null
    var onWeightChange: ((Tag) -> Unit)? = null
    /**
     * Loaded once per holder; every label below is looked up in this object rather than in Android
     * string resources.
     */
    private val words = LanguageWordsProvider(binding.root.context, 4).getLanguageWords()
    /**
     * Read once when the holder is created, so a later change to current_symbol only shows in new
     * holders; a missing preferences file or key both fall back to "SAR".
     */
    private val currencySymbol =
        binding.root.context.getSharedPreferences(binding.root.context.contextKey(), Context.MODE_PRIVATE)?.getString("current_symbol", "SAR") ?: "SAR"
    private val appSettings = AppSettingPreferences(binding.root.context).getAppSetting()
    private val clickListener = View.OnClickListener { }
    var expanded = false
    /**
     * More tags than this shows the divider that calls onShowMore; 12 tags shows it, 10 does not.
     */
    private val maxVisibleTags = 10
    private val tagsAdapter = TagsAdapter()

    init {
        // Attached once at construction rather than per bind, so the handler stays on the table as
        // the holder is rebound.
        binding.weightAndSizeTableView.onRowClick = SwitchLambda(this, 11)
    }


    /**
     * Binds one product into the summary card. This exits early when the product has neither a
     * weight label nor a SKU, so the weight table is hidden and only filled when one is present.
     */
    fun bindProduct(product: ProductDetails) {

        binding.apply {

            // Booking products hide the quantity selector, but the spinner is still filled for
            // every product type.
            quantityView.isVisible = product.type != "booking"
            quantityView.setWeightSpinner(product)
            floatingPriceTV.text = product.promotion?.subTitle ?: ""
            floatingPriceTV.isVisible = product.promotion?.subTitle.isNullOrEmpty().not() && Config.ProductDetails.showSubTitle ?: true
            nameTV.text = product.name ?: ""
            // Posted rather than called directly, so it runs on a later main-thread turn, after
            // the new name has been applied to the view.
            nameTV.post {
                updateProductNameTV(nameTV, binding)
            }

            // A null hasSpecialPrice counts as special here, so the sale price is used and drawn
            // in red.
            val hasSpecialPrice = product.hasSpecialPrice != false

            // skuTotal wins whenever it is set; otherwise a missing regular amount with
            // showPriceAsDash on and no special price gives "-", else the sale or regular price is
            // formatted with the stored symbol.
            val regularPriceText = product.skuTotal ?: if (product.regularPrice?.amount == null
                && appSettings?.products?.showPriceAsDash ?: false
                && !hasSpecialPrice
            ) "-" else (if (hasSpecialPrice) product.salePrice else product.regularPrice)?.formatPrice(symbol = currencySymbol)


            priceTV.text = regularPriceText

            priceTV.setTextColor(
                if (hasSpecialPrice) priceTV.getColor(R.color.almostRed) else appColor()
            )

            // Unlike the main price, the struck-through old price shows only when hasSpecialPrice
            // is exactly true.
            previousPriceTV.isVisible = product.hasSpecialPrice == true
            previousPriceTV.text = product.previousPrice ?: product.regularPrice?.formatPrice(symbol = currencySymbol)
            // OR-ing the flag keeps strike-through on repeated binds without clearing other paint
            // flags.
            previousPriceTV.paintFlags = previousPriceTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG


            discountPercentTV.isVisible = product.discountPercent.isNullOrBlank().not()
            discountPercentTV.text = product.discountPercent
            discountPercentTV.setTextColor(appColor())

            includedTaxTV.isVisible = product.includedTax == true
            includedTaxTV.text = words.get("tax_included")


            ratingContainer.isVisible = !product.hideRatingContainer()
            // The listener is replaced on each bind, so a tap reports the product currently bound,
            // not one from an earlier bind.
            ratingContainer.setOnClickListener {
                ratingCallback?.invoke(product)
            }

            ratingTV.isVisible = !product.hideRatingContainer()
            // Locale.ENGLISH keeps a dot as the decimal mark; a rate of 4.5 shows "4.50", and a
            // missing rating shows "0.00".
            ratingTV.text = "%.2f".format(Locale.ENGLISH, product.rating?.rate ?: 0f)

            ratingCountTV.isVisible = !product.hideRatingContainer()
            ratingCountTV.text = "(%d)".format(Locale.ENGLISH, product.rating?.count ?: 0L)

            soldTV.isVisible = !product.hideSoldQuantityView()
            // The cast requires the sold_times entry to be a String; the sold quantity is filled
            // into that template.
            soldTV.text = "${words.pages.products["sold"]} ${
                (words.get("sold_times") as String).formatWith(product.soldQuantity)
            }"

            // A null quantity counts as 0, so the remaining-quantity line stays hidden even though
            // its text below would read "null".
            quantityTV.isVisible = !product.hideRemainingQuantity()
                    && (product.quantity ?: 0) > 0

            quantityTV.text = "${words.mobileApp.strings["remaining_quantity"]} ${product.quantity}"


            // The separator only appears when both the sold line and the remaining line are shown.
            separator.isVisible = !product.hideSoldQuantityView()
                    && !product.hideRemainingQuantity()
                    && ((product.quantity ?: 0) > 0)


            // The plain "quantity" label replaces both lines: it shows when sold is hidden and the
            // stock line is hidden, empty or for a booking.
            quantityLabelTV.isVisible = product.hideSoldQuantityView()
                    && (product.hideRemainingQuantity()
                    || (product.quantity ?: 0) <= 0
                    || product.type == "booking")

            quantityLabelTV.text = words.pages.products["quantity"]

            if (product.tags.isNullOrEmpty().not()) {
                readMoreTV.text = words.get("read_more")
                readMoreTV.setTextColor(appColor())
                readMoreIV.setColorFilter(appColor())
                elmerioDivider.isVisible = (product.tags?.size ?: 0) > maxVisibleTags
                elmerioDivider.setOnClickListener { onShowMore?.invoke() }
                // Decorations accumulate on a recycled RecyclerView, so spacing is added only on
                // the first bind.
                if (tagRecyclerView.itemDecorationCount == 0) tagRecyclerView.addItemDecoration(
                    SpacingItemDecoration(
                        space = 4f.dpToPx()
                    )
                )
                tagRecyclerView.adapter = tagsAdapter
                // Rows flow left to right and wrap, so tags of different widths pack into lines.
                val manager = FlexboxLayoutManager(tagRecyclerView.context, FlexDirection.ROW)
                manager.setFlexWrap(FlexWrap.WRAP)
                tagRecyclerView.layoutManager = manager
                tagRecyclerView.isVisible = true
                tagsAdapter.onTagClick = { tag, position -> onTagClick?.invoke(tag, position) }
                // A fresh ArrayList is submitted when tags are null, though this branch only runs
                // for a non-empty list.
                tagsAdapter.submitList(product.tags ?: ArrayList())
            } else {
                tagRecyclerView.isVisible = false
                elmerioDivider.isVisible = false
            }

            // weight
            weightAndSizeTableView.isVisible = false
            // Hiding the table first keeps a recycled holder from showing a previous product's
            // table; this return leaves bindProduct itself because apply is inline.
            if (product.weightLabel == null && product.sku.isNullOrEmpty()) return

            weightAndSizeTableView.isVisible = true
            weightAndSizeTableView.setData(product)
        }
    }


}
