/*
 * Acts as one shared click listener for many screens: the type code picks a branch, and that
 * branch casts target to the class it expects. A code paired with the wrong target throws
 * ClassCastException when the view is clicked, not when the listener is built. Most branches
 * finish a bottom sheet by running its confirm callback and dismissing it, drive text-field icons,
 * or move through navigation. A few pass the click to static members of the target's class. Codes
 * outside 0–28 fall through to the PageInfoFragment branch.
 */
package app.ui.listeners

import android.graphics.Color
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.elmerio.R
import app.address.AddressNameDispatcher
import app.audio.AudioControlsLayout
import app.audio.AudioLayout
import app.databinding.ColorPickerSheetBinding
import androidx.navigation.fragment.NavHostFragment
import androidx.core.os.bundleOf
import states.ErrorState
import app.textfield.ClearTextIconDelegate
import app.textfield.DropdownIconDelegate
import app.textfield.PasswordToggleIconDelegate
import app.ui.settings.SettingsItem
import utils.IntentUtils
import androidx.navigation.Navigation
import com.akexorcist.roundcornerprogressbar.IconRoundCornerProgressBar
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.w_2
import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.features.menuTheme.addNewAddress.AddAddressNameSheetFragment
import com.elmerio.features.menuTheme.addNewAddress.AddNewAddressFragment
import com.elmerio.features.menuTheme.branches.BranchesFragment
import com.elmerio.features.store.cart.subControllers.DeleteCartProductSheetFragment
import com.elmerio.features.store.cart.subControllers.SpecialPriceSheetFragment
import com.elmerio.features.store.cart.subControllers.UploadImagesSheetFragment
import com.elmerio.features.store.hostProfile.HostEditProfileFragment
import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramSheetFragment
import com.elmerio.features.store.orderDetails.subControllers.CancelOrderSheetFragment
import com.elmerio.features.store.orderDetails.subControllers.OrderProductOptionsSheetFragment
import com.elmerio.features.store.pageInfo.PageInfoFragment
import com.elmerio.models.OrderProduct
import com.elmerio.features.menuTheme.search.MenuSearchFragment
import com.elmerio.features.store.profile.subControllers.DeleteAccountSheetFragment
import com.elmerio.features.store.notifyMe.NotifyMeSheetFragment
import com.elmerio.features.store.settings.subControllers.SettingsOptionsSheetFragment
import com.elmerio.features.store.sortSheet.SortingSheetFragment
import com.elmerio.features.hostStoreFragment.branches.BranchesSheetFragment
import com.elmerio.features.store.productOptions.subControllers.SelectColorBottomSheetFragment
import io.intercom.android.sdk.activities.IntercomCarouselActivity
import io.intercom.android.sdk.databinding.IntercomActivityArticleSearchBinding
import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchActivity

/**
 * target is untyped, and its real class is fixed by type, so callers must pass matching pairs. For
 * example, ClickDispatcher(sheet, 0) needs a DeleteCartProductSheetFragment.
 */
class ClickDispatcher(
    val target: Any,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            // The callback runs before dismiss, and the sheet is dismissed even when no callback
            // is set. Codes 6 and 26 follow the same order.
            0 -> (target as DeleteCartProductSheetFragment).let {
                it.onDeleteConfirmed?.invoke()
                it.dismiss()
            }
            1 -> {
                (target as SpecialPriceSheetFragment).let {
                    it.onConfirm?.invoke()
                }
            }
            2 -> {
                (target as UploadImagesSheetFragment).let {
                    // The upload starts only when both file and imageName are set; otherwise the
                    // click does nothing.
                    if (it.file != null && it.imageName != null) {
                        val viewModel = it.cartViewModel.value
                        val productId = it.productId
                        val file = it.file
                        val imageName = it.imageName!!
                        viewModel.uploadImage(file, imageName, productId)
                    }
                }
            }
            3 -> (target as SelectColorBottomSheetFragment).let {
                it.dismiss()
            }
            4 -> (target as ColorPickerSheetBinding).let {
                // This branch takes a binding rather than a fragment and resets the picker to
                // white.
                it.colorPicker.setInitialColor(Color.WHITE)
            }
            5 -> (target as BranchesSheetFragment).let {
                it.dismiss()
            }
            6 -> (target as DeleteAccountSheetFragment).let {
                it.onDeleteConfirmed?.invoke()
                it.dismiss()
            }
            7 -> (target as ClearTextIconDelegate).let { item ->
                item.editText?.let {
                    it.text?.clear()
                    item.refreshIconState()
                }
            }
            8 -> (target as DropdownIconDelegate).let {
                it.toggleDropdown()
            }
            9 -> {
                (target as PasswordToggleIconDelegate).let { item ->
                    item.editText?.let { editText ->
                        val selection: Int = editText.selectionEnd
                        // Each click flips between masked and plain text. selectionEnd is read
                        // before the switch and put back only when it is not negative, since -1
                        // means there is no selection.
                        if (editText.transformationMethod is PasswordTransformationMethod) {
                            editText.transformationMethod = null
                        } else {
                            editText.transformationMethod =
                                PasswordTransformationMethod.getInstance()
                        }
                        if (selection >= 0) {
                            editText.setSelection(selection)
                        }
                        item.refreshIconState()
                    }
                }
            }
            // Passes the target and the clicked view to a static member of the progress bar class.
            10 -> IconRoundCornerProgressBar.f(target as IconRoundCornerProgressBar, view)
            11 -> {
                (target as MaterialDatePicker<*>).let {
                    it.e1.isEnabled = (it.r() as w_2).d != null
                    it.c1.toggle()
                    // The expression yields INPUT_MODE_TEXT unless the value already equals it, in
                    // which case it yields INPUT_MODE_CALENDAR, so repeated clicks alternate
                    // between the two.
                    it.F =
                        if (it.F != MaterialDatePicker.INPUT_MODE_TEXT) MaterialDatePicker.INPUT_MODE_TEXT
                        else MaterialDatePicker.INPUT_MODE_CALENDAR
                    it.x(it.c1)
                    it.v()

                }
            }
            12 -> {

                (target as HostEditProfileFragment).let {
                    // destinationId is the current destination of the nested nav host inside the
                    // fragment's layout. It is null when the binding, the container or the current
                    // destination is missing.
                    val destinationId = it.binding?.navHostContainer?.let { container ->
                        Navigation.findNavController(container).currentDestination?.id
                    }
                    // Anywhere other than navigation_host_profile in the nested graph, back goes
                    // up within that nested graph. At navigation_host_profile, back goes up
                    // through the fragment's own controller instead. With no binding, the first
                    // branch runs and does nothing.
                    if (destinationId == null || destinationId != R.id.navigation_host_profile) {
                        it.binding?.navHostContainer?.let { container ->
                            Navigation.findNavController(container).navigateUp()
                        }
                    } else {
                        NavHostFragment.findNavController(it).navigateUp()
                    }
                }

            }
            13 -> {
                NavHostFragment.findNavController(target as LoyaltyProgramSheetFragment).navigateUp()
            }
            14 -> {
                (target as AddNewAddressFragment).let { item ->
                    item.addressNameSheet = AddAddressNameSheetFragment(AddressNameDispatcher(item, 1))
                    item.addressNameSheet?.let { bottomSheet ->
                        val branch = item.branch.value
                        // When a branch is selected, its name goes under "name", or an empty
                        // string if the name is null. Otherwise the sheet gets no arguments.
                        if (branch != null) {
                            val bundle = Bundle()
                            bundle.putString("name", branch.name ?: "")
                            bottomSheet.arguments = bundle
                        }
                    }
                    item.addressNameSheet?.show(
                        item.childFragmentManager,
                        "AddAddressNameBottomSheetFragment"
                    )
                }
            }
            // Codes 15–17 likewise pass target and view to static members of the Intercom activity
            // classes. Code 17 passes a binding rather than an activity.
            15 -> IntercomCarouselActivity.g(target as IntercomCarouselActivity, view)
            16 -> IntercomArticleSearchActivity.h(target as IntercomArticleSearchActivity, view)
            17 -> IntercomArticleSearchActivity.i(target as IntercomActivityArticleSearchBinding, view)
            18 -> {
                (target as BranchesFragment).let {
                    // The == true test treats a null selectedBranch and a null isOpen both as
                    // closed, so those cases show the branch-closed error instead of adding a
                    // branch.
                    if (it.selectedBranch?.isOpen == true) {
                        it.selectedBranch?.let { branch ->
                            it.viewModel.addStoreBranch(branch)
                        }
                    } else {
                        it.handleState(
                            ErrorState(
                                ApplicationError(
                                    it.languageWords.pages.checkout["the_branch_is_closed"]
                                )
                            )
                        )
                    }
                }
            }
            19 -> target as AudioLayout
            20 -> target as AudioControlsLayout
            21 -> (target as NotifyMeSheetFragment).let {
                it.dismiss()
            }
            22 -> {
                (target as SettingsItem).let {
                    it.onItemClick?.invoke()
                }
            }
            23 -> (target as SettingsOptionsSheetFragment).let {
                it.dismiss()
            }
            24 -> (target as SortingSheetFragment).let {
                it.dismiss()
            }
            25 -> {
                (target as OrderProduct.Files).let {
                    // Files without a URL ignore the click.
                    it.url?.let { url ->
                        IntentUtils.openLink(view.context, url)
                    }

                }
            }
            26 -> (target as CancelOrderSheetFragment).let {
                it.onCancelConfirmed?.invoke()
                it.dismiss()
            }
            27 -> (target as OrderProductOptionsSheetFragment).let {
                it.dismiss()
            }
            28 -> {
                NavHostFragment.findNavController(target as MenuSearchFragment).popBackStack()
            }
            else -> {
                (target as PageInfoFragment).let {
                    val title = it.languageWords.blocks.comments["title"] as String
                    // For the comments screen, is_product is false and itemId carries pageId
                    // widened with toLong().
                    val bundle = bundleOf(
                        "is_product" to false,
                        "itemId" to it.pageId.toLong(),
                        "arg_title" to title
                    )
                    it.navigate(R.id.navigation_comments, bundle)
                }
            }
        }
    }
}
