/*
 * Turns one click on a list row, sheet or screen into the matching action, so a single
 * View.OnClickListener type can serve many views. The integer kind picks a branch, and each branch
 * casts target and argument to the types that branch expects. Many branches simply pass a model to
 * a nullable callback on a view holder. Others check input on a binding, then start a request
 * through the fragment's view model with a callback object, or open a link, toast or map sheet.
 * The handler keeps no state of its own; everything it changes lives on the objects it was given.
 */
package app.ui.click

import about.StoreAboutViewHolder
import base.BaseActivity
import android.os.Bundle
import android.view.View
import bindings.ForceUpdateMobileNumberSheetBinding
import bindings.NotifyMeSheetBinding
import bindings.RatingDetailsBinding
import bindings.UpdateUserInfoBinding
import androidx.core.os.bundleOf
import com.google.android.gms.maps.model.LatLng
import com.elmerio.R
import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.features.hostStoreFragment.forceUpdateMobileNumber.ForceUpdateMobileNumberSheetFragment
import com.elmerio.features.menuTheme.hostMenu.HostMenuFragment
import com.elmerio.features.store.map.MapFragment
import com.elmerio.features.store.notifyMe.NotifyMeSheetFragment
import com.elmerio.features.store.orderDetails.OrderDetailsFragment
import com.elmerio.features.store.orderDetails.subControllers.OrderProductOptionsSheetFragment
import com.elmerio.features.store.ratingDetails.RatingDetailsFragment
import com.elmerio.features.store.updateUserInfo.UpdateUserInfoFragment
import com.elmerio.models.AuthModel
import com.elmerio.models.appArchitecture.SchemaModel.Currency
import com.elmerio.models.CustomCategoriesModel
import com.elmerio.models.LoyaltyProgram
import com.elmerio.models.MapLocation
import com.elmerio.models.OrderDetailsRating
import com.elmerio.models.Product
import com.elmerio.models.ProductDetails
import com.elmerio.models.StoreAbout
import com.elmerio.models.StoreScope
import com.elmerio.models.Wallet
import com.elmerio.models.appArchitecture.SchemaModel
import com.elmerio.views.CustomToast
import com.elmerio.views.widgets.ElmerioTextView
import currencies.CurrencyViewHolder
import favorites.FavoriteViewHolder
import flows.RequestFlow
import utils.IntentUtils
import loyalty.PointViewHolder
import loyalty.PrizeViewHolder
import messages.ToastType
import notifyme.NotifyMeCallback
import observers.ObserverLambda
import productdetails.InstallmentViewHolder
import productdetails.ProductCardViewHolder
import products.ProductViewHolder
import ratingcallbacks.ProductsRatingCallback
import ratingcallbacks.RatingStepCallback
import ratingcallbacks.ShippingRatingCallback
import ratingcallbacks.StoreRatingCallback
import repositories.RateProductsCall
import repositories.RateProductsRequest
import repositories.RateShippingCall
import repositories.RateShippingRequest
import repositories.RateStoreCall
import repositories.RateStoreRequest
import schemas.SupportedSchemaViewHolder
import scopes.ScopeSelector
import states.ErrorState
import app.ui.settings.StoreInfoViewHolder
import verification.AuthCallback
import videos.VideoHolder
import wallet.WalletTransactionViewHolder

/**
 * Whoever builds a listener must pair kind with the target and argument types that its branch
 * casts to. A mismatch throws ClassCastException at click time, not at construction.
 */
class ClickHandler(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : View.OnClickListener {
    /**
     * The clicked view v is not read by any branch; every input comes from the constructor fields.
     */
    override fun onClick(v: View?) {
        // Kinds 0 to 23 have their own branches, and any other value falls into the product card
        // branch at the end.
        when (kind) {
            // Forwards the category's settings to the holder callback, and does nothing when
            // settings or the callback is null.
            0 -> {
                val holder = target as CategoryViewHolder
                val category = argument as CustomCategoriesModel.CustomCategory
                category.settings?.let { settings ->
                    holder.onSettingsClick?.invoke(settings)
                }
            }
            // Toggles a collapsible category in place. The open flag is kept on the model so the
            // state survives rebinding of the row.
            1 -> {
                val holder = target as CollapsibleCategoryViewHolder
                val category = argument as CustomCategoriesModel.CustomCategory
                // Categories with no settings, or whose collapsible flag is false or null, ignore
                // the click.
                category.settings?.let { settings ->
                    if (settings.collapsible == true) {
                        // Collapsing submits an empty list so the nested adapter drops every child
                        // row, and the arrow icon flips to point down.
                        if (category.isOpened) {
                            category.isOpened = false
                            holder.binding.arrowIcon.setImageResource(R.drawable.ic_arrow_down_ios)
                            holder.adapter.submitList(arrayListOf())
                        } else {
                            category.isOpened = true
                            holder.binding.arrowIcon.setImageResource(R.drawable.ic_arrow_up_ios)
                            // Expanding shows the settings items, or an empty list when items is
                            // null, so an open category may still show no rows.
                            holder.adapter.submitList(settings.items ?: arrayListOf())
                        }
                    }
                }
            }
            // Same forwarding as kind 0, but through the settings holder's item callback.
            2 -> {
                val holder = target as CategorySettingsViewHolder
                val category = argument as CustomCategoriesModel.CustomCategory
                category.settings?.let { settings ->
                    holder.onItemClick?.invoke(settings)
                }
            }
            // Passes the chosen scope to the selector's callback, if one is set.
            3 -> {
                val holder = target as ScopeSelector
                val scope = argument as StoreScope
                holder.onScopeSelected?.invoke(scope)
            }
            // Sends a verification request for the entered phone number. An invalid number makes
            // the click do nothing here.
            4 -> {
                val binding = target as ForceUpdateMobileNumberSheetBinding
                val fragment = argument as ForceUpdateMobileNumberSheetFragment
                if (binding.phoneNumberView.validator.isValid()) {
                    // The request, and the observer built with the same phone data, both run in
                    // the view model's scope.
                    fragment.viewModel.value.apply {
                        val data = binding.phoneNumberView.data
                        launchRequest(
                            repository.requestVerification(data),
                            ObserverLambda(14, this, data)
                        )
                    }
                }
            }
            // Handles the submit button on each rating step. The branch taken depends on which
            // step the step view shows now.
            5 -> {
                val binding = target as RatingDetailsBinding
                val fragment = argument as RatingDetailsFragment
                // 0: store, 1: shipping, 2: products
                when (binding.stepView.currentStep.ordinal) {
                    // Store step: a comment shorter than four characters shows the write-opinion
                    // prompt and sends nothing. For example, "ok!" (3) is held back, while "good"
                    // (4) is sent.
                    0 -> {
                        binding.storeRatingBinding.run {
                            if (commentInput.length() < 4) {
                                binding.storeRatingBinding.writeOpinionView.visibility =
                                    View.VISIBLE
                            } else {
                                binding.storeRatingBinding.writeOpinionView.visibility =
                                    View.INVISIBLE
                                // The feedback is stored on the binding's rating model before the
                                // request starts, so the entered text and stars stay there even if
                                // the call fails.
                                binding.orderRating?.store?.feedback = OrderDetailsRating.Feedback(
                                    commentInput.text.toString(),
                                    ratingBar.rating
                                )
                                // Needs a non-null orderId; the !! throws if it is null. Two
                                // callbacks are passed, a step callback built with 2 and the store
                                // rating callback.
                                fragment.viewModel.value.apply {
                                    launchRequest(
                                        RequestFlow(
                                            RateStoreRequest(
                                                null,
                                                null,
                                                null,
                                                0L,
                                                RateStoreCall(
                                                    repository,
                                                    fragment.orderId.value!!.toLong(),
                                                    commentInput.text.toString(),
                                                    ratingBar.rating,
                                                    null
                                                ),
                                                null
                                            ),
                                            2
                                        ),
                                        RatingStepCallback(this, 2),
                                        StoreRatingCallback(this, null)
                                    )
                                }
                            }
                        }
                    }

                    // Shipping step: the same four-character rule and feedback storing as the
                    // store step, applied to the shipping views.
                    1 -> {
                        binding.shippingRatingBinding.run {
                            if (commentInput.length() < 4) {
                                binding.shippingRatingBinding.writeOpinionView.visibility =
                                    View.VISIBLE
                            } else {
                                binding.shippingRatingBinding.writeOpinionView.visibility =
                                    View.INVISIBLE
                                binding.orderRating?.shipping?.feedback =
                                    OrderDetailsRating.Feedback(
                                        commentInput.text.toString(),
                                        ratingBar.rating
                                    )
                                // The shipping company id falls back to 0 when the rating model,
                                // the shipping entry or the company is null. The step callback
                                // here is built with 1.
                                fragment.viewModel.value.apply {
                                    launchRequest(
                                        RequestFlow(
                                            RateShippingRequest(
                                                null,
                                                null,
                                                null,
                                                0L,
                                                RateShippingCall(
                                                    repository,
                                                    fragment.orderId.value!!.toLong(),
                                                    commentInput.text.toString(),
                                                    ratingBar.rating,
                                                    binding.orderRating?.shipping?.company?.id ?: 0L,
                                                    null
                                                ),
                                                null
                                            ),
                                            2
                                        ),
                                        RatingStepCallback(this, 1),
                                        ShippingRatingCallback(this, null)
                                    )
                                }
                            }
                        }
                    }

                    // Products step: every product rating needs a comment of at least four
                    // characters, and an empty one also fails that test.
                    2 ->
                        fragment.productRatings.jsonItems()?.let { jsonItems ->

                            val invalidProduct = jsonItems.firstOrNull { rating ->
                                rating.get("comment").asString.isEmpty() || rating.get("comment").asString.length < 4
                            }
                            // If even one product fails, nothing is sent and a danger toast is
                            // shown in the fragment's child fragment manager.
                            if (invalidProduct != null) {
                                val childFragmentManager = fragment.childFragmentManager
                                val message = fragment.localization().mobileApp.strings["please_rate_products"] as String
                                // The toast reads its text and style from the arguments bundle
                                // under the message and type keys.
                                CustomToast().apply {
                                    arguments = Bundle().apply {
                                        putString("message", message)
                                        putSerializable("type", ToastType.DANGER)
                                    }
                                }.show(childFragmentManager, "MessagesDialog")
                            } else {
                                // If all products pass, the whole list of JSON items goes in one
                                // request. The step callback here is built with 0.
                                fragment.viewModel.value.apply {
                                    launchRequest(
                                        RequestFlow(
                                            RateProductsRequest(
                                                null,
                                                null,
                                                null,
                                                0L,
                                                RateProductsCall(
                                                    repository,
                                                    fragment.orderId.value!!.toLong(),
                                                    jsonItems,
                                                    null
                                                ),
                                                null
                                            ),
                                            2
                                        ),
                                        RatingStepCallback(this, 0),
                                        ProductsRatingCallback(this, null)
                                    )
                                }
                            }
                        } ?: run {
                            // Runs when jsonItems() gives null. The same message is shown, this
                            // time in the activity's fragment manager.
                            val activity = fragment.requireActivity()
                            val message = fragment.localization().mobileApp.strings["please_rate_products"] as String
                            // The toast is shown only when the host activity is a BaseActivity;
                            // otherwise the click has no visible effect.
                            if (activity is BaseActivity) {
                                val toast = CustomToast()
                                toast.arguments = Bundle().apply {
                                    putString("message", message)
                                    putSerializable("type", ToastType.DANGER)
                                }
                                // Unlike the toast for a failing product, this one cannot be
                                // dismissed by a tap outside or the back key.
                                toast.isCancelable = false
                                toast.show(activity.supportFragmentManager, "MessagesDialog")
                            }
                        }
                }

            }
            // Starts playback through the holder callback, passing the video id as given.
            6 -> {
                val holder = target as VideoHolder
                val videoId = argument as String
                holder.onVideoStart?.invoke(videoId)
            }
            // Kinds 7 to 10 all forward their typed model unchanged to the holder's item callback.
            7 -> {
                val holder = target as PointViewHolder
                val point = argument as LoyaltyProgram.Point
                holder.onItemClick?.invoke(point)
            }
            8 -> {
                val holder = target as PrizeViewHolder
                val item = argument as LoyaltyProgram.PrizeItem
                holder.onItemClick?.invoke(item)
            }
            9 -> {
                val holder = target as CurrencyViewHolder
                val currency = argument as Currency
                holder.onItemClick?.invoke(currency)
            }
            10 -> {
                val holder = target as SupportedSchemaViewHolder
                val scheme = argument as SchemaModel.Supported
                holder.onItemClick?.invoke(scheme)
            }
            // Kinds 11 and 12 share the same holder and the same forwarding. Only the kind value
            // tells a social entry from a link.
            11 -> {
                val holder = target as StoreAboutViewHolder
                val social = argument as StoreAbout
                holder.onItemClick?.invoke(social)
            }
            12 -> {
                val holder = target as StoreAboutViewHolder
                val link = argument as StoreAbout
                holder.onItemClick?.invoke(link)
            }
            // Checks contact input before asking to be told when a product is back. The email
            // check comes first, and each check counts only when that channel is offered.
            13 -> {
                val binding = target as NotifyMeSheetBinding
                val fragment = argument as NotifyMeSheetFragment
                // An invalid email is ignored when the email channel is off. In the same way, an
                // invalid phone is ignored unless SMS is on.
                if (binding.emailInput.isValid().not() && fragment.availability.value.email == true) {
                    fragment.showError(ErrorState(ApplicationError(fragment.localization().mobileApp.strings["incorrect_email"])))
                } else if (binding.phoneView.validator.isValid()
                        .not() && fragment.availability.value.sms == true
                ) {
                    fragment.showError(ErrorState(ApplicationError(fragment.localization().mobileApp.strings["incorrect_mobile"])))
                } else {
                    binding.phoneView.binding?.phoneInput?.let { com.bumptech.glide.d_2.u(it) }
                    // Both the phone data and the email data are sent whether or not their channel
                    // is on. The request needs non-null productId and variantId.
                    val model = binding.phoneView.data
                    fragment.viewModel.value.apply {
                        launchRequest(
                            repository.notifyMe(
                                fragment.productId.value!!.toLong(),
                                model.countryCode,
                                model.mobile,
                                binding.emailInput.data.email,
                                fragment.variantId.value!!.toLong(),
                            ),
                            NotifyMeCallback(this, 0)
                        )
                    }
                }
            }
            // Forwards the store link entry to the holder's link callback.
            14 -> {
                val holder = target as StoreInfoViewHolder
                holder.onLinkClick?.invoke(argument as StoreAbout)
            }
            // Wraps the bare URL in a StoreAbout that has only its link set, so the share callback
            // gets the same type as the link callback.
            15 -> {
                val holder = target as StoreInfoViewHolder
                val url = argument as String
                holder.onShareClick?.invoke(StoreAbout(link = url))
            }
            // Opens the app's base URL. It is skipped when the text view has no context, and uses
            // an empty string when baseURL is null.
            16 -> {
                val v = target as ElmerioTextView
                val fragment = argument as HostMenuFragment
                v.context?.let { IntentUtils.openLink(it, fragment.appData.baseURL.orEmpty()) }
            }
            // Opens the invoice link with the order screen's context. requireContext throws if the
            // fragment is not attached.
            17 -> {
                val fragment = target as OrderDetailsFragment
                val invoiceLink = argument as String
                IntentUtils.openLink(fragment.requireContext(), invoiceLink)
            }
            // Checks only the input that matches the current auth type, mobile or email, then asks
            // for a verification code.
            18 -> {
                val fragment = target as UpdateUserInfoFragment
                val binding = argument as UpdateUserInfoBinding
                // An auth type that is neither Mobile nor Email skips both checks and goes
                // straight to the email data.
                if (fragment.authModel.authType == AuthModel.TabType.Mobile && !binding.phoneView.validator.isValid()) {
                    fragment.showError(ErrorState(ApplicationError(fragment.localization().mobileApp.strings["incorrect_mobile"])))
                } else if (fragment.authModel.authType == AuthModel.TabType.Email && !binding.emailInput.isValid()) {
                    fragment.showError(ErrorState(ApplicationError(fragment.localization().mobileApp.strings["incorrect_email"])))
                } else {
                    (if (fragment.authModel.authType == AuthModel.TabType.Mobile) binding.phoneView.data else binding.emailInput.data).let { authModel ->
                        fragment.authModel = authModel
                        // fragment.authModel is replaced with the entered data before the request,
                        // so later steps read the new number or email.
                        fragment.viewModel.value.apply {
                            launchRequest(
                                repository.requestVerification(authModel),
                                AuthCallback(20, this, authModel)
                            )
                        }
                    }
                }
            }
            // Shows a full-screen, read-only map sheet for a product option's location. It is
            // shown over the parent fragment manager of the options sheet.
            19 -> {
                val fragment = target as OrderProductOptionsSheetFragment
                MapFragment().apply {
                    (argument as LatLng?)?.let {
                        // The bundle is set only when a LatLng is given. With a null argument the
                        // map sheet still opens, but with no arguments.
                        arguments = bundleOf(
                            Pair(
                                "location_details",
                                MapLocation(it.latitude, it.longitude, "", false)
                            ),
                            Pair("is_read_only", true),
                            Pair("title", "${fragment.localization().common.elements.get("show")} ${fragment.localization().common.elements.get("location")}"),
                            Pair("is_full_screen", true),
                        )
                    }
                }.show(fragment.parentFragmentManager, "MapFragment")
            }
            // Forwards the wallet transaction to the holder's item callback.
            20 -> {
                val holder = target as WalletTransactionViewHolder
                val walletTransaction = argument as Wallet.WalletTransaction
                holder.onItemClick?.invoke(walletTransaction)
            }
            // A product row passes its product only while the selection view is gone.
            21 -> {
                val holder = target as ProductViewHolder
                val product = argument as Product
                // While the selection view is visible or invisible, the callback receives null in
                // place of the product.
                if (holder.binding.selectionView.visibility == View.GONE)
                    holder.onItemClick?.invoke(product)
                else
                    holder.onItemClick?.invoke(null)
            }
            // Unwraps the favorite and forwards only its product.
            22 -> {
                val holder = target as FavoriteViewHolder
                val item = argument as Product.Favorite
                holder.onItemClick?.invoke(item.product)
            }
            // Forwards the installment block to the holder's item callback.
            23 -> {
                val holder = target as InstallmentViewHolder
                val installment = argument as ProductDetails.ServicesBlocks.Installment
                holder.onItemClick?.invoke(installment)
            }
            else -> {
                // Fallback for any kind outside 0 to 23. It expects a product card holder and a
                // product, and throws on other types.
                val holder = target as ProductCardViewHolder
                val item = argument as Product
                holder.onItemClick?.invoke(item)
            }
        }
    }
}
