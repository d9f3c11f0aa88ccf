/*
 * Exercises the product details screen from two entry points against the test backend. The first
 * test reaches it through the wishlist tab and taps its option, image, comment and brand lists.
 * The second opens it directly and fills in the quick order and gift sheets. Each missing field
 * must yield its own error toast, in order, and then the backend must receive exactly one request
 * carrying the entered values. Language words come either through the words repository or as raw
 * JSON in preferences, and are written before the activity starts.
 */
package com.elmerio.features.store.productDetails

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface.BUTTON_POSITIVE
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.*
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.*
import com.elmerio.features.mainActivity.MainActivity
import com.elmerio.features.store.productDetails.subControllers.QuickOrderSheetFragment
import com.elmerio.features.store.productDetails.subControllers.giftingSystem.GiftingSystemSheetFragment
import com.elmerio.features.store.wishList.WishListFragment
import com.elmerio.models.LanguageWords
import com.elmerio.models.appArchitecture.enums.ScreenType
import com.google.gson.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowDialog.getLatestDialog
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ProductDetailsFragmentTest {
    /**
     * Measures the view with an exact 999 by 999 spec and lays it out, so that recycler views
     * create their rows without a real window. The value 1 shl 30 is the EXACTLY mode of a
     * MeasureSpec.
     */
    private fun <V : View> V.laidOut() = apply { measure(1 shl 30 or 999, 1 shl 30 or 999); layout(0, 0, 999, 999) }

    @Test fun openFromWishList() = startBackend().use { backend ->
        backend.content.products["7"] = JsonParser.parseString("""{"id":7,"name":"Mug","images":[{"url":"i"}],"options":[{"id":5,"name":"Red"}],
            "brands":[{"id":3}],"comments":["Hi"]}""").asJsonObject
        backend.content.wishLists["u"] = arrayListOf("7")
        backend.main.users["u"] = json("{}")
        graph.languageWordsRepo.insert(Gson().fromJson("""{"pages":{"products":{"sold_times":"%d"}}}""", LanguageWords::class.java))
        graph.themeHelper.prefs.edit().putString("user_token", "u").apply()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().apply { selectTab(ScreenType.Wishlist) }
        // Other issues' screens
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Any fragment class that fails to instantiate becomes a plain Fragment, so navigating
            // to unrelated screens does not throw during the test.
            override fun instantiate(l: ClassLoader, n: String) = runCatching { super.instantiate(l, n) }.getOrElse { Fragment() }
        }
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostContainer)!!.childFragmentManager
        fun shown() = host.primaryNavigationFragment
        // Waits until the wishlist's recycler, laid out by hand, holds the one seeded row.
        waitFor { (shown() as? WishListFragment)?.binding?.wishlistRecyclerView?.laidOut()?.childCount == 1 }
        shown()!!.view!!.findViewById<View>(R.id.tvName).performClick()
        waitFor { shown() is ProductDetailsFragment }
        val p = shown() as ProductDetailsFragment
        // Lays out the whole screen again before returning the content column, so that rows added
        // since the last pass are measured.
        val col = { p.view!!.laidOut(); p.binding!!.contentLayout }
        waitFor { col().findViewById<TextView>(R.id.nameTV)?.text == "Mug" }
        // Clicks the first item of the i-th recycler in the column. The indexes used below are 2
        // for options, 3 for images and 4 for brands.
        fun tap(i: Int) = col().children.filterIsInstance<RecyclerView>().toList()[i].getChildAt(0).performClick()
        // Reads the message argument of the newest child fragment, which is how the image and
        // report sheets are told apart.
        fun sheet() = p.childFragmentManager.fragments.lastOrNull()?.arguments?.getString("message")

        tap(2)
        // selectedOptions is keyed by option id, so option 5 maps to its name.
        assertEquals("Red", p.selectedOptions[5])
        tap(3)
        waitFor { sheet() == "i" }
        // Clicking the comment text opens a report sheet whose message holds a question and the
        // comment, separated by a newline.
        col().children.first { (it as? TextView)?.text == "Hi" }.performClick()
        waitFor { sheet() == "Report this comment?\nHi" }
        tap(4)
        // The brand tap navigates to the products list with type brand in its arguments.
        assertEquals("brand", activity.navController.getBackStackEntry(R.id.products_list_fragment).arguments!!.getString("type"))
    }

    @Test fun quickOrderAndGiftFromTheirButtons() = startBackend().use { backend ->
        backend.content.products["7"] = json("""{"id":7,"name":"Mug","images":[{"url":"u1"}],"buyAsGift":true}""")
        // Each error message is a single letter, so the assertions below show which check failed.
        // app_setting makes the email required for quick checkout.
        graph.themeHelper.prefs.edit().putString("language_words", """{"common":{"messages":{"required_fields":"N"}},"pages":{"products":{"sold_times":"%d"}},
            "blocks":{"buyAsGift":{"incorrect_gift_text":"T","select_image_for_your_gift":"I","incorrect_sender_name":"S","incorrect_receiver_name":"R","incorrect_date":"D"}},
            "mobileApp":{"strings":{"incorrect_email":"E","incorrect_mobile":"M"}}}""").putString("app_setting", """{"quickCheckout":{"data":{"emailRequired":1}}}""").commit()
        val p = startMain().open<ProductDetailsFragment>(R.id.product_details_fragment, bundleOf("product_id" to 7L))
        val phone = "0501234567"
        // Clicks, then idles the main looper, so dialogs and sheets opened by the click exist
        // afterwards.
        fun View.click() = performClick().also { idle() }
        // For each fix, it clicks and records the toast, then applies the fix. The list therefore
        // holds the error left before each fix. For example, two fixes give the error with nothing
        // fixed, then the error after the first fix.
        fun errors(click: () -> String?, vararg fixes: () -> Unit) = fixes.map { f -> click().also { f() } }
        // Waits for the button with the given text in the content column, clicks it, and returns
        // the newest child fragment as the sheet it opened.
        fun <S> sheet(button: String): S {
            waitFor { p.binding!!.contentLayout.children.any { (it as? TextView)?.text == button } }
            p.binding!!.contentLayout.children.first { (it as? TextView)?.text == button }.click()
            @Suppress("UNCHECKED_CAST") return p.childFragmentManager.fragments.last() as S
        }

        val order = sheet<QuickOrderSheetFragment>("Quick order")
        order.binding!!.run {
            // The expected list gives the validation order: terms first, then email, mobile, and
            // finally the required-fields message for the name.
            assertEquals(listOf("Accept the terms and conditions", "E", "M", "N"), errors({ btnSubmit.click(); order.childFragmentManager.toast() },
                { cbTermsAndCondition.isChecked = true }, { emailView.setText("a@b.co") }, { phoneNumberView.numberInput.setText(phone) }, { nameInput.setText("Ann") }))
            btnSubmit.click()
        }
        waitFor { !order.isAdded }
        // The test never enters the country code SA, so it comes from the phone field. Product id
        // 7 comes from the screen's argument.
        assertEquals("""{"country_code":"SA","mobile":"$phone","email":"a@b.co","name":"Ann","product_id":7}""", backend.products.quickOrders.single().toString())

        val gift = sheet<GiftingSystemSheetFragment>("Buy as a gift")
        val next = { gift.binding!!.btnNext.click(); gift.childFragmentManager.toast() }
        gift.binding!!.run {
            // The first gift step needs a message and then an image before it lets the user move
            // on.
            assertEquals(listOf("T", "I"), errors(next, { giftMessageLayout.etGiftText.setText("Hi") }, { giftMessageLayout.imagesContainer.getChildAt(0).click() }))
            next()
            // Both motion layouts are drawn on a bare Canvas at every check. The wait ends only
            // when both report progress 1.
            waitFor { listOf(stepperMotionLayout, motionLayout).all { it.draw(Canvas()); it.progress == 1f } }
            assertEquals(listOf(R.id.stepper_step_two, R.id.gift_step_two, "2 / 2"), listOf(stepperMotionLayout.currentState, motionLayout.currentState, stepperView.text))
            giftReceiverLayout.run {
                // The receiver step checks the sender name, receiver name, mobile, then the
                // delivery date. The date error appears only once scheduled delivery is ticked
                // along with the phone.
                assertEquals(listOf("S", "R", "M", "D"), errors(next, { etSenderName.setText("Ann") }, { etReceiverName.setText("Bob") },
                    { etReceiverPhoneNumber.numberInput.setText(phone); cbScheduleDelivery.isChecked = true }, {
                        // updateDate takes a zero-based month, so 0 is the first month. Together
                        // with 22:30, the request below shows that day and a 12-hour 10:30 pm
                        // time.
                        deliveryDateView.click()
                        (getLatestDialog() as DatePickerDialog).run { updateDate(2030, 0, 2); getButton(BUTTON_POSITIVE).click() }
                        (getLatestDialog() as TimePickerDialog).run { updateTime(22, 30); getButton(BUTTON_POSITIVE).click() }
                    }))
            }
            btnNext.click()
        }
        waitFor { !gift.isAdded }
        // time_zone is the JVM's default zone id, so the expected text builds it at run time.
        assertEquals("""{"text":"Hi","sender_name":"Ann","receiver":{"name":"Bob","country_code":"SA","mobile":"$phone"},"quantity":1,""" +
            """"deliver_at":"2030-01-02 10:30 pm","image_url":"u1","time_zone":"${TimeZone.getDefault().id}"}""", backend.products.gifts.single().toString())
    }
}
