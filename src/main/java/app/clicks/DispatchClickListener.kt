/*
 * Routes one click to a handler picked by the integer action, after casting owner and payload to
 * the types that branch expects. Many branches pass the payload, or part of it, to a nullable
 * callback held by an adapter, holder or fragment. Others first check form input and then either
 * show an error through the fragment or build a request that a view model launches. The rest open
 * a picker dialog, open a link, change the UI, or move the gift sheet between steps. The gift
 * sheet's branch reads the stepper's current state, so which of its two parts runs depends on
 * earlier clicks.
 */
package app.clicks

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import availability.AvailabilityAdapter
import availability.UnavailableProductAdapter
import base.BaseActivity
import branches.BranchesCallback
import brands.BrandsAdapter
import callbacks.ViewModelCallback
import cart.ProductCartHolder
import categories.CategoryAdapter
import categories.CategorySettingsAdapter
import categories.CustomCategoryAdapter
import com.google.gson.JsonObject
import com.elmerio.R
import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.features.authentication.login.LoginFragment
import com.elmerio.features.authentication.verification.VerificationFragment
import com.elmerio.features.hostStoreFragment.branches.BranchesSheetFragment
import com.elmerio.features.store.cart.subControllers.AddCouponSheetFragment
import com.elmerio.features.store.productDetails.subControllers.DigitalProductDetailsSheetFragment
import com.elmerio.features.store.productDetails.subControllers.QuickOrderSheetFragment
import com.elmerio.features.store.productDetails.subControllers.customFields.CustomFieldsSheetFragment
import com.elmerio.features.store.productDetails.subControllers.giftingSystem.GiftingSystemSheetFragment
import com.elmerio.features.store.productOptions.subControllers.SelectColorBottomSheetFragment
import com.elmerio.models.Brand
import com.elmerio.models.CustomCategoriesModel
import com.elmerio.models.Product
import com.elmerio.models.ProductDetails
import com.elmerio.models.ProductOption
import com.elmerio.views.CustomToast
import com.elmerio.views.MaintenanceView
import com.elmerio.views.QuantityItemView
import com.elmerio.views.timeInputView.DateView
import com.elmerio.views.timeInputView.TimeView
import com.elmerio.views.widgets.ElmerioButtonView
import com.elmerio.views.widgets.ElmerioTextView
import comments.ProductCommentsHolder
import comments.ProductCommentsPresenter
import databinding.AddCouponBinding
import databinding.BranchesSheetBinding
import databinding.GiftingSystemSheetBinding
import databinding.LoginBinding
import databinding.QuantityItemBinding
import databinding.QuickOrderSheetBinding
import databinding.SelectColorBinding
import app.databinding.VerificationFragmentBinding
import events.ErrorEvent
import flows.RequestFlow
import gifting.GiftSentHandler
import handlers.ResultHandler
import options.ColorOptionAdapter
import options.OptionAdapter
import products.ProductConverter
import repository.BranchRequestFlow
import repository.ChangeBranchCall
import repository.GiftRequestFlow
import repository.SendGiftCall
import stepper.GiftStep
import messages.ToastType
import dimensions.DimensionUtils
import utils.IntentUtils
import utils.PermissionUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Click listener that runs one of several click handlers, chosen by [action],
 * on [owner] with [payload].
 */
class DispatchClickListener(
    val action: Int,
    val owner: Any?,
    val payload: Any?
) : View.OnClickListener {

    /**
     * Each branch casts owner and payload to the pair its action expects, so a listener built with
     * a mismatched pair fails with ClassCastException when clicked. Callbacks called with ?. are
     * nullable, so an unset one turns the click into a no-op.
     */
    override fun onClick(view: View) {
        // The suppression covers the casts to generic types such as ArrayList<String?> and to a
        // function type, which the runtime can check only against the raw class.
        @Suppress("UNCHECKED_CAST")
        when (action) {
            // Only the video URL of the clicked image reaches the callback, not the image itself.
            0 -> (owner as ProductImagesAdapter).videoClick?.invoke((payload as ProductDetails.Image).videoUrl)
            1 -> (owner as BrandsAdapter).brandClick?.invoke(payload as Brand)
            // Here owner is the callback itself, not an object holding one, so it is invoked
            // directly and cannot be skipped as null.
            2 -> (owner as (ArrayList<String?>) -> Unit).invoke(payload as ArrayList<String?>)
            3 -> (owner as AvailabilityAdapter).availabilityClick?.invoke(payload as ArrayList<String?>)
            4 -> (owner as UnavailableProductAdapter).unavailableProductClick?.invoke(payload as ArrayList<String?>)
            5 -> {
                val product = owner as ProductDetails
                (payload as ProductCommentsHolder).run {
                    // Elvis binds tighter than >, so a null list counts as 0. With 4 comments the
                    // all-comments callback runs; with 3 or fewer the plain comments callback
                    // runs.
                    if (product.comments?.size ?: 0 > 3) allCommentsClick?.invoke() else commentsClick?.invoke()
                }
            }
            6 -> {
                val product = owner as ProductDetails
                (payload as ProductCommentsPresenter).run {
                    // Same threshold as action 5, applied to the presenter's callbacks instead of
                    // the holder's.
                    if (product.comments?.size ?: 0 > 3) allCommentsClick?.invoke() else commentsClick?.invoke()
                }
            }
            7 -> (owner as NavController).run {
                val configuration = payload as r4.t_2
                // A null value here sends the click straight to navigateUp in the else branch.
                val openableLayout = configuration.f as g2.d_2?
                val currentDestination = currentDestination
                // Top-level destinations open the openable layout instead of going back
                if (openableLayout != null && currentDestination != null &&
                    configuration.y(currentDestination)
                ) {
                    (openableLayout as S3.k_2).e()
                } else {
                    // The Boolean returned by navigateUp is dropped.
                    navigateUp()
                }
            }
            8 -> (owner as DigitalProductDetailsSheetFragment).availabilityClick?.invoke(payload as ArrayList<String?>)
            9 -> (owner as QuickOrderSheetBinding).run {
                val fragment = payload as QuickOrderSheetFragment
                // Checks run in a fixed order and only the first failure is reported: the terms
                // box, then the email (only when the checkout data has emailRequired equal to 1),
                // then the phone number, then a non-empty name.
                val errorMessage: String? = if (!cbTermsAndCondition.isChecked) {
                    fragment.getString(R.string.terms_required)
                } else if (!emailView.isValid() &&
                    fragment.quickCheckout.value.data?.emailRequired == 1L
                ) {
                    fragment.languageWords().mobileApp.strings["incorrect_email"]
                } else if (!phoneNumberView.numberInput.isValid()) {
                    fragment.languageWords().mobileApp.strings["incorrect_mobile"]
                } else if (nameInput.text.isNullOrEmpty()) {
                    fragment.languageWords().common.messages["required_fields"]
                } else {
                    null
                }

                if (errorMessage == null) {
                    // Input is read again through the fragment's own binding. If that binding is
                    // null, the click ends with no request and no error.
                    val binding = fragment.binding
                    if (binding != null) {
                        val viewModel = fragment.viewModel.value
                        val productId = fragment.productId.value
                        val name = binding.nameInput.text.toString()
                        val email = binding.emailView.data.email
                        val phoneNumberView = binding.phoneNumberView
                        // Country ISO and full mobile number come from the phone view, and the
                        // product id comes from the fragment's productId value.
                        viewModel.quickOrder(
                            phoneNumberView.countryIso,
                            phoneNumberView.fullMobileNo,
                            productId,
                            email,
                            name
                        )
                    }
                } else {
                    // The first failed check is shown through the fragment's error path, and no
                    // order is sent.
                    fragment.showError(ErrorEvent(ApplicationError(errorMessage)))
                }
            }
            // The payload is the link string; the text view only supplies the context used to open
            // it.
            10 -> IntentUtils.openLink((owner as ElmerioTextView).context, payload as String)
            11 -> (owner as CustomFieldsSheetFragment).run {
                // The field name is stored before the launch, so any code run on the permission
                // result sees the field that was clicked.
                selectedFieldName = payload as String
                permissionLauncher.launch(PermissionUtils.permissions)
            }
            12 -> (owner as MaintenanceView).run {
                val button = payload as ElmerioButtonView
                // When appData has no base URL, the click does nothing.
                appData.baseURL?.let { IntentUtils.openLink(button.context, it) }
            }
            13 -> (owner as QuantityItemBinding).run {
                val quantityView = payload as QuantityItemView
                // An empty or non-numeric field counts as 0.
                val quantity = etQuantity.text.toString().toIntOrNull() ?: 0
                val maxQuantity = quantityView.maxQuantity
                // A maxQuantity of 0 means no cap. With a cap of 5, a field showing 5 or more
                // shows the warning and stays unchanged, while a field showing 4 becomes 5.
                if (quantity >= maxQuantity && maxQuantity != 0) {
                    val context = quantityView.binding.root.context
                    val message =
                        quantityView.languageWords.mobileApp.strings["you_cant_increase_quantity"]
                    // The toast is shown through the activity's fragment manager, so it appears
                    // only when the view's context is a BaseActivity. Otherwise the click does
                    // nothing visible.
                    if (context is BaseActivity) {
                        val toast = CustomToast()
                        val bundle = Bundle()
                        bundle.putString("message", message)
                        bundle.putSerializable("type", ToastType.DANGER)
                        toast.arguments = bundle
                        // Both flags are set before show, so the warning cannot be dismissed by
                        // tapping outside it or pressing back.
                        toast.isCancelable = false
                        toast.dialog?.setCancelable(false)
                        toast.show(context.supportFragmentManager, "MessagesDialog")
                    }
                } else {
                    // The value read at the click goes up by one, so edits typed before it count.
                    // For example, 3 becomes 4.
                    etQuantity.setText((quantity + 1).toString())
                }
            }
            14 -> {
                val ownerBinding = owner as GiftingSystemSheetBinding
                val fragment = payload as GiftingSystemSheetFragment
                // The stepper sits in the state set below only after step one passed
                // validation. In that state this click sends the gift. Otherwise it validates step
                // one and advances.
                if (ownerBinding.stepperMotionLayout.currentState == R.id.stepper_step_two) {
                    val binding = fragment.binding
                    if (binding != null) {
                        val messageLayout = binding.giftMessageLayout
                        val giftText = messageLayout.etGiftText.text
                        // An empty field sends the fragment's default gift text instead.
                        val message = if (giftText != null && giftText.length == 0) {
                            fragment.defaultGiftText
                        } else {
                            messageLayout.etGiftText.text.toString()
                        }
                        val receiverLayout = binding.giftReceiverLayout
                        val senderName = receiverLayout.etSenderName.text.toString()
                        val receiverName = receiverLayout.etReceiverName.text.toString()
                        val phoneNumberView = receiverLayout.etReceiverPhoneNumber
                        val deliverDate = receiverLayout.deliveryDateView.date
                        val quantity = messageLayout.quantityView.quantity

                        // Step-two checks run in this order: sender name, then receiver name (each
                        // must be non-blank after trimming), then a valid phone number, then the
                        // date. Only the first failure is shown.
                        val errorMessage: String? = if (senderName.trim().isEmpty()) {
                            fragment.languageWords().blocks.buyAsGift["incorrect_sender_name"]
                        } else if (receiverName.trim().isEmpty()) {
                            fragment.languageWords().blocks.buyAsGift["incorrect_receiver_name"]
                        } else if (!phoneNumberView.numberInput.isValid()) {
                            fragment.languageWords().mobileApp.strings["incorrect_mobile"]
                        } else if ((receiverLayout.cbScheduleDelivery.isChecked || deliverDate.trim().isNotEmpty()) &&
                            !IntentUtils.isValidDate(deliverDate, "YYYY-MM-dd hh:mm a")
                        ) {
                            fragment.languageWords().blocks.buyAsGift["incorrect_date"]
                        } else {
                            null
                        }

                        if (errorMessage == null) {
                            val viewModel = fragment.viewModel.value
                            val productId = fragment.product().id
                            val countryCode = phoneNumberView.countryIso
                            val mobile = phoneNumberView.fullMobileNo
                            // Lower-casing turns an AM or PM marker into am or pm in the value
                            // sent.
                            val deliverAt = deliverDate.lowercase(Locale.ROOT)
                            val imageUrl = fragment.selectedImageUrl
                            val repository = viewModel.repository

                            // The body holds text, sender_name, a nested receiver object with
                            // name, country_code and mobile, then quantity, deliver_at, image_url
                            // and the device's default time zone id.
                            val receiver = JsonObject()
                            receiver.addProperty("name", receiverName)
                            receiver.addProperty("country_code", countryCode)
                            receiver.addProperty("mobile", mobile)
                            val body = JsonObject()
                            body.addProperty("text", message)
                            body.addProperty("sender_name", senderName)
                            body.add("receiver", receiver)
                            body.addProperty("quantity", quantity)
                            body.addProperty("deliver_at", deliverAt)
                            body.addProperty("image_url", imageUrl)
                            body.addProperty("time_zone", TimeZone.getDefault().id)

                            // The gift call gets the view model's repository, the product id and
                            // the body built above.
                            val request = GiftRequestFlow(
                                null, null, null, 0L,
                                SendGiftCall(repository, productId, body, null),
                                null
                            )
                            // The request is only built above; the view model's launchRequest runs
                            // it, with a handler that is also given the view model.
                            viewModel.launchRequest(RequestFlow(request, 2), GiftSentHandler(viewModel, 0))
                        } else {
                            fragment.showError(ErrorEvent(ApplicationError(errorMessage)))
                        }
                    }
                } else {
                    // Step one uses the same default-text fallback as step two. The message must
                    // then be non-blank after trimming, and an image must have been chosen.
                    val binding = fragment.binding
                    if (binding != null) {
                        val messageLayout = binding.giftMessageLayout
                        val giftText = messageLayout.etGiftText.text
                        val message = if (giftText != null && giftText.length == 0) {
                            fragment.defaultGiftText
                        } else {
                            messageLayout.etGiftText.text.toString()
                        }

                        val errorMessage: String? = if (message.trim().isEmpty()) {
                            fragment.languageWords().blocks.buyAsGift["incorrect_gift_text"]
                        } else if (fragment.selectedImageUrl.isEmpty()) {
                            fragment.languageWords().blocks.buyAsGift["select_image_for_your_gift"]
                        } else {
                            null
                        }

                        if (errorMessage == null) {
                            // Both motion layouts and the stepper view move to step two together.
                            // The stepper layout's new state is what sends the next click into the
                            // sending branch above.
                            DimensionUtils.transitionTo(binding.motionLayout, R.id.gift_step_two)
                            DimensionUtils.transitionTo(binding.stepperMotionLayout, R.id.stepper_step_two)
                            binding.stepperView.setStep(GiftStep.STEP_2)
                        } else {
                            fragment.showError(ErrorEvent(ApplicationError(errorMessage)))
                        }
                    }
                }
            }
            15 -> (owner as LoginFragment).run {
                val binding = payload as LoginBinding
                // && binds tighter than ||, so only the active mode's field is checked: the phone
                // in phone mode, the email in email mode.
                if (!isPhoneValid && !isEmailLogin || !isEmailValid && isEmailLogin) {
                    // The error label is reached through the fragment's own binding via this,
                    // while the payload binding supplies the inputs.
                    this.binding?.tvError?.visibility = View.VISIBLE
                } else {
                    this.binding?.tvError?.visibility = View.GONE
                    val termsCheckBox = binding.cbTermsAndCondition
                    // A terms box that is gone is skipped. Otherwise the box must be visible and
                    // checked to continue.
                    if ((termsCheckBox.visibility != View.VISIBLE || !termsCheckBox.isChecked) &&
                        termsCheckBox.visibility != View.GONE
                    ) {
                        showError(ErrorEvent(ApplicationError(getString(R.string.terms_required))))
                        // run is inline, so this return leaves onClick itself, and no login
                        // request is sent.
                        return
                    }
                    val viewModel = viewModel.value
                    // The auth model comes from whichever input view matches the mode, and the
                    // same object is handed to the result handler.
                    val authModel = if (isEmailLogin) binding.emailView.data else binding.phoneView.data
                    viewModel.launchRequest(
                        viewModel.repository.login(authModel),
                        ResultHandler(17, viewModel, authModel)
                    )
                }
            }
            16 -> (owner as Context).run {
                val view = payload as DateView
                val calendar = Calendar.getInstance()
                // The DateView is the date-set listener, and the picker opens on today's date.
                DatePickerDialog(
                    this,
                    R.style.PickerDialog,
                    view,
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH]
                ).apply {
                    // Bounds come from the view's option strings in yyyy-MM-dd HH:mm:ss form. A
                    // string in any other form makes parse throw ParseException.
                    if (!view.option?.toDateTime.isNullOrEmpty()) {
                        val maxCalendar = Calendar.getInstance()
                        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                        maxCalendar.time = format.parse(view.option?.toDateTime)
                        datePicker.maxDate = maxCalendar.timeInMillis
                    }
                    if (!view.option?.fromDateTime.isNullOrEmpty()) {
                        val minCalendar = Calendar.getInstance()
                        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                        minCalendar.time = format.parse(view.option?.fromDateTime)
                        datePicker.minDate = minCalendar.timeInMillis
                    } else {
                        // Without a from date, a picker that is not for a birth date starts at
                        // now, so past days are blocked. A null option sets neither bound here.
                        if (view.option?.isBirthDate == false) {
                            datePicker.minDate = calendar.timeInMillis
                        }
                    }
                    // This runs last, so for a birth date today replaces any maximum taken from
                    // toDateTime, and future days are blocked.
                    if (view.option?.isBirthDate == true) {
                        datePicker.maxDate = calendar.timeInMillis
                    }
                    show()
                }
            }
            17 -> (owner as Context).run {
                val view = payload as TimeView
                val calendar = Calendar.getInstance()
                // The TimeView is the time-set listener. false selects the 12-hour clock, and the
                // picker starts at the current hour and minute.
                TimePickerDialog(this, R.style.PickerDialog, view, calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], false).show()
            }
            18 -> (owner as ProductCartHolder).run {
                // The payload is already a ProductDetails, so it is passed through unchanged.
                productClick?.invoke(payload as ProductDetails)
            }
            19 -> (owner as ProductConverter).run {
                // The list model is converted to a ProductDetails first, so this callback gets the
                // same type as the cart holder's.
                productClick?.invoke((payload as Product).convertProductModelToProductDetails())
            }
            20 -> (owner as VerificationFragmentBinding).run {
                val fragment = payload as VerificationFragment
                com.bumptech.glide.d_2.u(pinView)
                // The pin text becomes the auth model's code before verify, so the request carries
                // whatever was typed at the time of the click.
                fragment.authModel.code = pinView.text.toString()
                // The registration flag is passed along, so the same verify call serves both
                // sign-in and registration.
                fragment.viewModel.verify(fragment.authModel, fragment.isRegistration.value)
            }
            21 -> (owner as AddCouponBinding).run {
                val fragment = payload as AddCouponSheetFragment
                // An empty coupon field ignores the click and keeps the sheet open. Otherwise the
                // code goes to the callback and the sheet closes.
                if (etCoupon.text.toString().isNotEmpty()) {
                    fragment.addCouponClick?.invoke(etCoupon.text.toString())
                    fragment.dismiss()
                }
            }
            // Only the option's id and name are passed on, not the option itself.
            22 -> (owner as OptionAdapter).optionClick?.invoke((payload as ProductOption).id, (payload as ProductOption).name)
            // Same as action 22, with a third argument fixed to false.
            23 -> (owner as ColorOptionAdapter).optionClick?.invoke((payload as ProductOption).id, (payload as ProductOption).name, false)
            24 -> (owner as SelectColorBinding).run {
                val fragment = payload as SelectColorBottomSheetFragment
                // The field holds hex digits without the hash. Color.parseColor accepts #RRGGBB or
                // #AARRGGBB, so ff0000 passes, while fff or zz0000 throws and the click does
                // nothing.
                val colorCode = "#" + etHexColor.text
                var isValidColor = false
                try {
                    Color.parseColor(colorCode)
                    isValidColor = true
                } catch (e: Exception) {
                }
                if (isValidColor) {
                    // The callback receives the string with its hash, for example #ff0000.
                    fragment.colorSelected?.invoke(colorCode)
                }
            }
            25 -> {
                val transientBar = owner as V6.i
                (payload as View.OnClickListener).onClick(view)
                transientBar.a(1)
            }
            26 -> (owner as CategoryAdapter).categoryClick?.invoke(payload as CustomCategoriesModel.CategorySettings)
            27 -> (owner as CategorySettingsAdapter).categoryClick?.invoke(payload as CustomCategoriesModel.CategorySettings)
            28 -> (owner as CustomCategoryAdapter).categoryClick?.invoke(payload as CustomCategoriesModel.CustomCategory)
            else -> (owner as BranchesSheetFragment).run {
                // Any action number without its own branch lands here. Without a selected scope
                // the click does nothing, and the button shows no loading state.
                val binding = payload as BranchesSheetBinding
                selectedScope?.let { scope ->
                    binding.btnConfirm.showLoading(true, true)
                    // The shared scope is set before the change-branch request, so it already
                    // holds the new scope while the request is still running.
                    scopeShared.setScope(scope)
                    val branchesViewModel = viewModel.value
                    // A scope without an id sends branch id 0.
                    val branchId = scope.id ?: 0L
                    val repository = branchesViewModel.repository
                    val request = BranchRequestFlow(
                        null, null, null, 0L,
                        ChangeBranchCall(branchId, repository, null),
                        null
                    )
                    // Two callbacks, both built on the branches view model, are passed along with
                    // the request.
                    branchesViewModel.launchRequest(
                        RequestFlow(request, 2),
                        ViewModelCallback(branchesViewModel, 14),
                        BranchesCallback(branchesViewModel, null)
                    )
                }
            }
        }
    }
}
