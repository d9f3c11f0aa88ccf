/*
 * Exercises click listeners in sheets, the cart screen, a password field, the date picker and
 * screens that navigate, all running in the main activity against a local backend. Sheets are
 * shown into the activity's manager or a given fragment's manager, and idle lets the show run
 * before any click. Results are checked through callbacks, view state, the carts the backend
 * stores and the current destination.
 */
package app.ui.listeners

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.*
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.textfield.*
import backend.putCart
import com.elmerio.*
import com.elmerio.features.store.cart.CartFragment
import com.elmerio.features.store.cart.subControllers.*
import com.elmerio.features.store.hostProfile.HostEditProfileFragment
import com.elmerio.features.store.pageInfo.PageInfoFragment
import com.elmerio.models.LanguageWords
import com.google.android.material.datepicker.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ClickDispatcherTest {
    private val backend = startBackend()
    private val main by lazy { startMain() }

    @After fun stop() = backend.close()

    /**
     * Applies the change to the repo's current words and inserts the result, so earlier words stay
     * in place.
     */
    private fun words(change: LanguageWords.() -> Unit) = graph.languageWordsRepo.run { insert(words.apply(change)) }

    /**
     * With no fragment given, the sheet goes into the activity's own manager.
     */
    private fun <S : DialogFragment> S.showIn(fragment: Fragment? = null) = apply { show(fragment?.childFragmentManager ?: main.supportFragmentManager, "sheet"); idle() }

    /**
     * Clicks whichever view has the id btnConfirm inside the dialog's view.
     */
    private fun DialogFragment.confirm() = requireView().findViewById<View>(R.id.btnConfirm).performClick()

    @Test fun specialPriceConfirmKeepsTheSheetOpen() {
        var confirmed = 0
        // Confirming calls onConfirm exactly once and does not dismiss the sheet.
        val price = SpecialPriceSheetFragment().apply { onConfirm = { confirmed++ } }.showIn().apply { confirm() }
        assertEquals(1, confirmed)
        assertTrue(price.isAdded)
    }

    @Test fun imageUploadsOnlyWithAFileAndAName() {
        // The cart is stored before main is first used, so the cart screen shown at start can load
        // item 4.
        backend.putCart(null, "c1", json("""{"items":[{"id":4,"name":"Mug","quantity":1,"price":3.0}]}"""))
        val cart = main.shown() as CartFragment
        val sheet = UploadImagesSheetFragment().apply { arguments = bundleOf("product_id" to 4L) }.showIn(cart)
        val png = File.createTempFile("mug", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        sheet.file = png
        // There are three confirms: a file without a name, then a name without a file, then both.
        // Only the last one uploads, so images ends with a single entry named "front".
        sheet.confirm()
        sheet.apply { file = null; imageName = "front"; confirm() }
        sheet.apply { file = png; confirm() }
        val item = backend.carts["c1"]!!.getAsJsonArray("items")[0].asJsonObject
        waitFor { item.has("images") }
        assertEquals("""[{"name":"front"}]""", item.get("images").toString())
        // A successful upload must not open a MessagesDialog in the cart's child manager.
        assertNull(cart.childFragmentManager.findFragmentByTag("MessagesDialog"))
    }

    @Test fun passwordToggleKeepsTheCursor() {
        // The cursor is placed at 3 so the test can check that both toggles keep the selection
        // there.
        val field = EditText(main).apply { setText("secret"); transformationMethod = PasswordTransformationMethod.getInstance(); setSelection(3) }
        val eye = PasswordToggleIconDelegate(field, ImageView(main)).icon
        // The first click removes the password transformation and selects the icon; the second
        // restores PasswordTransformationMethod and deselects it.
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
        // Two clicks on the same view switch the picker to INPUT_MODE_TEXT and then back to
        // INPUT_MODE_CALENDAR, with the checked and enabled states flipping each time.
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
        val profile = main.open<HostEditProfileFragment>(R.id.host_edit_profile_fragment)
        val inner = androidx.navigation.Navigation.findNavController(profile.binding!!.navHostContainer)
        inner.navigate(R.id.navigation_edit_user_info)
        idle()
        // The first back pops the inner graph back to its host profile destination while the outer
        // screen stays. Only the second back leaves for the cart.
        profile.binding!!.btnBack.performClick()
        idle()
        assertEquals(R.id.navigation_host_profile, inner.currentDestination?.id)
        assertEquals(R.id.host_edit_profile_fragment, main.here())
        profile.binding!!.btnBack.performClick()
        idle()
        assertEquals(R.id.cart_fragment, main.here())
    }

    @Test fun pageCommentsOpenWithThePageAndTheTitle() {
        words { blocks.comments["title"] = "Comments" }
        // Opening comments must pass the page id 7 as a Long itemId, the title from
        // blocks.comments and is_product false.
        main.open<PageInfoFragment>(R.id.page_info_fragment, bundleOf("page_id" to 7)).binding!!.btnComments.performClick()
        idle()
        assertEquals(R.id.navigation_comments, main.here())
        val args = main.shown().requireArguments()
        assertEquals(7L, args.getLong("itemId"))
        assertEquals("Comments", args.getString("arg_title"))
        assertFalse(args.getBoolean("is_product"))
    }
}
