package app.ui.listeners

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.*
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.audio.*
import app.textfield.*
import app.ui.settings.SettingsItem
import backend.putCart
import com.akexorcist.roundcornerprogressbar.IconRoundCornerProgressBar
import com.elmerio.R
import com.elmerio.features.hostStoreFragment.branches.BranchesSheetFragment
import com.elmerio.features.mainActivity.MainActivity
import com.elmerio.features.menuTheme.addNewAddress.AddNewAddressFragment
import com.elmerio.features.menuTheme.branches.BranchesFragment
import com.elmerio.features.store.cart.CartFragment
import com.elmerio.features.store.cart.subControllers.*
import com.elmerio.features.store.hostProfile.HostEditProfileFragment
import com.elmerio.features.store.notifyMe.NotifyMeSheetFragment
import com.elmerio.features.store.orderDetails.subControllers.*
import com.elmerio.features.store.pageInfo.PageInfoFragment
import com.elmerio.features.store.productOptions.subControllers.SelectColorBottomSheetFragment
import com.elmerio.features.store.profile.subControllers.DeleteAccountSheetFragment
import com.elmerio.features.store.settings.subControllers.SettingsOptionsSheetFragment
import com.elmerio.features.store.sortSheet.SortingSheetFragment
import com.elmerio.graph
import com.elmerio.models.Branch
import com.elmerio.models.LanguageWords
import com.elmerio.models.OrderProduct.Files
import com.elmerio.startBackend
import com.elmerio.views.CustomToast
import com.elmerio.waitFor
import com.google.android.material.datepicker.*
import com.google.gson.JsonParser
import io.intercom.android.sdk.activities.IntercomCarouselActivity
import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ClickDispatcherTest {
    private val backend = startBackend()
    private val main by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    @After fun stop() = backend.close()

    private fun json(text: String) = JsonParser.parseString(text).asJsonObject
    private fun here() = main.navController.currentDestination?.id
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun words(change: LanguageWords.() -> Unit) = graph.languageWordsRepo.run { insert(words.apply(change)) }
    private fun shown() = main.supportFragmentManager.findFragmentById(R.id.navHostContainer)!!.childFragmentManager.primaryNavigationFragment!!

    @Suppress("UNCHECKED_CAST")
    private fun <F : Fragment> open(destination: Int, args: android.os.Bundle? = null) = main.navController.navigate(destination, args).let { idle(); shown() as F }

    private fun <S : DialogFragment> S.showIn(fragment: Fragment? = null) = apply { show(fragment?.childFragmentManager ?: main.supportFragmentManager, "sheet"); idle() }

    private fun DialogFragment.confirm() = requireView().findViewById<View>(R.id.btnConfirm).performClick()

    @Test fun sheetsConfirmCloseOrGoBack() {
        val done = ArrayList<String>()
        val sheets = listOf(
            DeleteCartProductSheetFragment().apply { onDeleteConfirmed = { done += "product" } },
            DeleteAccountSheetFragment().apply { onDeleteConfirmed = { done += "account" } },
            CancelOrderSheetFragment().apply { onCancelConfirmed = { done += "order" } },
            SelectColorBottomSheetFragment(), BranchesSheetFragment(), NotifyMeSheetFragment(),
            SettingsOptionsSheetFragment(), SortingSheetFragment(), OrderProductOptionsSheetFragment()
        ).onEach { it.showIn().confirm() }
        idle()
        assertEquals(listOf("product", "account", "order"), done)
        assertTrue(sheets.none { it.isAdded })

        val price = SpecialPriceSheetFragment().apply { onConfirm = { done += "price" } }.showIn().apply { confirm() }
        assertEquals("price", done.last())
        assertTrue(price.isAdded)

        val color = SelectColorBottomSheetFragment().showIn().requireView()
        color.findViewById<View>(R.id.btnReset).performClick()
        assertEquals(Color.WHITE, (color.findViewById<View>(R.id.colorPicker).background as ColorDrawable).color)

        main.navController.navigate(R.id.loyalty_program_sheet)
        idle()
        (main.supportFragmentManager.findFragmentById(R.id.navHostContainer)!!.childFragmentManager.fragments.last() as DialogFragment).confirm()
        idle()
        assertEquals(R.id.cart_fragment, here())
        open<Fragment>(R.id.menu_search_fragment).requireView().performClick()
        idle()
        assertEquals(R.id.cart_fragment, here())
    }

    @Test fun iconsViewsAndLibraryScreensTakeClicks() {
        val field = EditText(main).apply { setText("abc") }
        val clear = ClearTextIconDelegate(field, ImageView(main)).icon.apply { performClick() }
        assertEquals("", field.text.toString())
        assertEquals(View.GONE, clear.visibility)

        val dropdown = AutoCompleteTextView(main).also { main.findViewById<ViewGroup>(android.R.id.content).addView(it) }
        val arrow = DropdownIconDelegate(dropdown, ImageView(main)).icon
        arrow.performClick()
        assertTrue(dropdown.isPopupShowing)
        arrow.performClick()
        assertFalse(dropdown.isPopupShowing)

        var clicks = 0
        IconRoundCornerProgressBar(main).apply { onIconClickListener = { clicks++ } }.icon.performClick()
        SettingsItem(main).apply { onItemClick = { clicks++ } }.performClick()
        assertEquals(2, clicks)
        assertTrue(AudioLayout(main).performClick() && AudioControlsLayout(main).performClick())

        val carousel = Robolectric.buildActivity(IntercomCarouselActivity::class.java).setup().get()
        carousel.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        assertTrue(carousel.isFinishing)
        val search = Robolectric.buildActivity(IntercomArticleSearchActivity::class.java).setup().get()
        search.binding.searchBar.setText("q")
        search.binding.clearButton.performClick()
        assertEquals("", search.binding.searchBar.text.toString())
        search.binding.backButton.performClick()
        assertTrue(search.isFinishing)
    }

    @Test fun imageUploadsOnlyWithAFileAndAName() {
        backend.putCart(null, "c1", json("""{"items":[{"id":4,"name":"Mug","quantity":1,"price":3.0}]}"""))
        val cart = shown() as CartFragment
        val sheet = UploadImagesSheetFragment().apply { arguments = bundleOf("product_id" to 4L) }.showIn(cart)
        val png = File.createTempFile("mug", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        sheet.file = png
        sheet.confirm()
        sheet.apply { file = null; imageName = "front"; confirm() }
        sheet.apply { file = png; confirm() }
        val item = backend.carts["c1"]!!.getAsJsonArray("items")[0].asJsonObject
        waitFor { item.has("images") }
        assertEquals("""[{"name":"front"}]""", item.get("images").toString())
        assertNull(cart.childFragmentManager.findFragmentByTag("MessagesDialog"))
    }

    @Test fun passwordToggleKeepsTheCursor() {
        val field = EditText(main).apply { setText("secret"); transformationMethod = PasswordTransformationMethod.getInstance(); setSelection(3) }
        val eye = PasswordToggleIconDelegate(field, ImageView(main)).icon
        eye.performClick()
        assertNull(field.transformationMethod)
        assertEquals(3, field.selectionEnd)
        assertTrue(eye.isSelected)
        eye.performClick()
        assertTrue(field.transformationMethod is PasswordTransformationMethod)
        assertEquals(3, field.selectionEnd)
        assertFalse(eye.isSelected)
    }

    @Test fun datePickerToggleSwitchesInputMode() {
        val picker = MaterialDatePicker<Long>().showIn()
        picker.c1.performClick()
        assertEquals(MaterialDatePicker.INPUT_MODE_TEXT, picker.F)
        assertTrue(picker.c1.isChecked)
        assertFalse(picker.e1.isEnabled)
        (picker.r() as w_2).d = 1_700_000_000_000
        picker.c1.performClick()
        assertEquals(MaterialDatePicker.INPUT_MODE_CALENDAR, picker.F)
        assertFalse(picker.c1.isChecked)
        assertTrue(picker.e1.isEnabled)
    }

    @Test fun editProfileBackLeavesTheInnerScreensFirst() {
        val profile = open<HostEditProfileFragment>(R.id.host_edit_profile_fragment)
        val inner = app.views.ViewNavigation.getNavController(profile.binding!!.navHostContainer)
        inner.navigate(R.id.navigation_edit_user_info)
        idle()
        profile.binding!!.btnBack.performClick()
        idle()
        assertEquals(R.id.navigation_host_profile, inner.currentDestination?.id)
        assertEquals(R.id.host_edit_profile_fragment, here())
        profile.binding!!.btnBack.performClick()
        idle()
        assertEquals(R.id.cart_fragment, here())
    }

    @Test fun addressNameSheetStartsFromTheBranchName() {
        val screen = open<AddNewAddressFragment>(R.id.add_new_address_fragment, bundleOf("branch" to Branch(1, "Downtown")))
        screen.binding!!.tvAddressName.performClick()
        idle()
        val sheet = screen.childFragmentManager.findFragmentByTag("AddAddressNameBottomSheetFragment")!!
        assertEquals("Downtown", sheet.requireArguments().getString("name"))
        (sheet.requireView() as ViewGroup).run { (getChildAt(0) as EditText).setText("Home"); getChildAt(1).performClick() }
        idle()
        assertEquals("Home", screen.binding!!.tvAddressName.text.toString())

        val plain = open<AddNewAddressFragment>(R.id.add_new_address_fragment)
        plain.binding!!.tvAddressName.performClick()
        assertNull(plain.addressNameSheet!!.arguments)
    }

    @Test fun onlyAnOpenBranchIsAdded() {
        words { pages.checkout["the_branch_is_closed"] = "Closed" }
        backend.branches.all["2"] = json("""{"id":2,"name":"Mall","isOpen":true}""")
        val screen = open<BranchesFragment>(R.id.branches_fragment)
        screen.selectedBranch = Branch(5, "Old town", false)
        screen.binding!!.btnAdd.performClick()
        idle()
        val toast = screen.childFragmentManager.findFragmentByTag("MessagesDialog") as CustomToast
        assertEquals("Closed", toast.requireArguments().getString("message"))
        screen.selectedBranch = Branch(2, "Mall", true)
        screen.binding!!.btnAdd.performClick()
        waitFor { backend.branches.added["guest"] == "2" }
    }

    @Test fun orderFileOpensOnlyWithAUrl() {
        val files = arrayListOf(Files("a.pdf", null), Files("b.pdf", "https://f.example/b"))
        val rows = OrderProductOptionsSheetFragment().apply { arguments = bundleOf("files" to files) }.showIn().requireView() as ViewGroup
        rows.getChildAt(2).performClick()
        assertNull(shadowOf(main).nextStartedActivity)
        rows.getChildAt(3).performClick()
        assertEquals("https://f.example/b", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test fun pageCommentsOpenWithThePageAndTheTitle() {
        words { blocks.comments["title"] = "Comments" }
        open<PageInfoFragment>(R.id.page_info_fragment, bundleOf("page_id" to 7)).binding!!.btnComments.performClick()
        idle()
        assertEquals(R.id.navigation_comments, here())
        val args = shown().requireArguments()
        assertEquals(7L, args.getLong("itemId"))
        assertEquals("Comments", args.getString("arg_title"))
        assertFalse(args.getBoolean("is_product"))
    }
}
