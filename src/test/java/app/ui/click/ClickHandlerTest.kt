/*
 * Drives click handling in row holders and in screens hosted by the main activity, while a local
 * backend records what gets sent. Language words with the error and label texts are inserted in
 * init, before any screen or holder reads them. Screens are opened with main.open or shown as
 * sheets. Each test then performs clicks and drains the looper with idle or waitFor before
 * checking toasts, the current destination from main.here and the requests the backend stored.
 */
package app.ui.click

import adapters.RowHolder
import android.view.*
import androidx.core.os.bundleOf
import androidx.fragment.app.*
import bindings.*
import com.elmerio.*
import com.elmerio.features.store.notifyMe.NotifyMeSheetFragment
import com.elmerio.features.store.ratingDetails.RatingDetailsFragment
import com.elmerio.features.store.updateUserInfo.UpdateUserInfoFragment
import com.elmerio.models.*
import com.elmerio.models.AuthModel.TabType.*
import com.elmerio.models.CustomCategoriesModel.*
import com.elmerio.views.StepView.Step
import databinding.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import products.*

@RunWith(RobolectricTestRunner::class)
class ClickHandlerTest {
    private val backend = startBackend()
    private val main by lazy { startMain() }
    // Collects every item that click() passes to onItemClick, across all binds in a test.
    private val got = ArrayList<Any?>()

    init {
        graph.languageWordsRepo.insert(LanguageWords(LanguageWords.Common(elements = hashMapOf("show" to "Show", "location" to "location")),
            mobileApp = LanguageWords.MobileApp(strings = hashMapOf("incorrect_email" to "Bad email", "incorrect_mobile" to "Bad phone",
                "please_rate_products" to "Rate all"))))
    }

    @After fun stop() = backend.close()

    // Shows the sheet in the child manager of the currently shown screen; idle lets the show
    // transaction run before any clicks.
    private fun <S : DialogFragment> S.showIn() = apply { show(main.shown().childFragmentManager, "sheet"); idle() }
    // Binds the form around the parent of phoneView, so the binding covers the fields next to the
    // phone input.
    private fun Fragment.form() = ContactFormBinding(requireView().findViewById<View>(R.id.phoneView).parent as View)
    @Suppress("UNCHECKED_CAST")
    private fun RowHolder<*>.click(item: Any?) = (this as RowHolder<Any?>).run { onItemClick = { got += it }; bind(item); itemView.performClick() }

    @Test fun collapsibleCategoryOpensAndClosesItsItems() {
        val items = arrayListOf(CategorySettings("Red"), CategorySettings("Blue"))
        val category = CustomCategory("Colors", CategorySettings(collapsible = true, items = items))
        val holder = CollapsibleCategoryViewHolder(CollapsibleCategoryBinding.inflate(main.layoutInflater, null)).apply { bind(category) }
        fun icon() = shadowOf(holder.binding.arrowIcon.drawable).createdFromResId
        // The first click opens the category: the adapter receives its items and the arrow turns
        // to point up.
        holder.itemView.performClick()
        assertEquals(items, holder.adapter.currentList)
        assertEquals(R.drawable.ic_arrow_up_ios, icon())
        holder.itemView.performClick()
        // Closing clears the list asynchronously, so the test waits before checking isOpened and
        // the down arrow.
        waitFor { holder.adapter.currentList.isEmpty() }
        assertFalse(category.isOpened)
        assertEquals(R.drawable.ic_arrow_down_ios, icon())
        val fixed = CustomCategory("Fixed", CategorySettings(items = items))
        // A category that is not collapsible stays closed when clicked.
        holder.apply { bind(fixed); itemView.performClick() }
        assertFalse(fixed.isOpened)
    }

    @Test fun productClickHandsOnNullWhileSelecting() {
        val holder = ProductViewHolder(ProductItemBinding.inflate(main.layoutInflater, null)).apply { click(Product(1)) }
        holder.binding.selectionView.visibility = View.VISIBLE
        // Once selectionView is visible, a click hands on null instead of the product, so got
        // holds id 1 and then null.
        holder.itemView.performClick()
        assertEquals(listOf(1L, null), got.map { (it as Product?)?.id })
    }

    @Test fun ratingStepsSendOnlyCommentsOfFourCharacters() {
        // The shipping step carries company 4, which the stored shipping rating must echo as
        // company_id.
        val rating = OrderDetailsRating(OrderDetailsRating.Step(), OrderDetailsRating.Step(company = OrderDetailsRating.Company(4)))
        // The order is stored for customer "u" with one product (id 7), so the products step has
        // exactly one form.
        backend.customer.orders["u"] = arrayListOf(json("""{"id":12,"products":[{"id":7}]}"""))
        val screen = main.open<RatingDetailsFragment>(R.id.rating_details_fragment, bundleOf("order_id" to "12", "order_rating" to rating))
        val b = screen.binding!!
        fun send(form: RatingFormBinding, comment: String) = form.run { commentInput.setText(comment); ratingBar.rating = 4f; b.btnSubmit.performClick(); idle() }
        // Each form is sent twice. The three-character "bad" keeps the write-opinion view visible
        // and the step unchanged. "Good job" moves the step view on (store to Shipping, shipping
        // to Products) and hides that view.
        for ((form, next) in listOf(b.storeRatingBinding to Step.Shipping, b.shippingRatingBinding to Step.Products)) {
            send(form, "bad")
            assertEquals(View.VISIBLE, form.writeOpinionView.visibility)
            send(form, "Good job")
            waitFor { b.stepView.currentStep == next }
            assertEquals(View.INVISIBLE, form.writeOpinionView.visibility)
        }
        assertEquals("Good job", b.orderRating!!.store!!.feedback!!.comment)
        val rated = backend.customer.ratings["12"]!!
        assertEquals(4, rated["shipping"].asJsonObject["company_id"].asInt)
        val product = screen.productRatings.single().second
        // An empty product comment shows the "Rate all" toast, and nothing for products reaches
        // the backend.
        send(product, "")
        assertEquals("Rate all", screen.childFragmentManager.toast())
        assertFalse(rated.has("products"))
        send(product, "Great")
        // After a valid product rating the app navigates to the cart, and the comment is stored
        // under products.
        waitFor { main.here() == R.id.cart_fragment }
        assertEquals("Great", rated["products"].asJsonObject["products"].asJsonArray[0].asJsonObject["comment"].asString)
    }

    @Test fun notifyMeChecksEmailThenMobileThenSends() {
        // Both email and mobile are required, and the ids in the arguments travel into the stored
        // request.
        val sheet = NotifyMeSheetFragment().apply {
            arguments = bundleOf("availability" to AvailabilityNotify(true, true), "product_id" to "5", "variant_id" to "9")
        }.showIn()
        fun send(email: String, mobile: String) = sheet.form().run {
            // The toast is read only while the sheet is still added; after a successful send the
            // sheet is gone and this yields null.
            emailInput.setText(email); phoneView.validator.setText(mobile); btnSend.performClick(); idle(); sheet.takeIf { it.isAdded }?.childFragmentManager?.toast()
        }
        // Email is checked first: "bad" fails even though the phone "1" is also invalid. Only with
        // a valid email does "1" give Bad phone.
        assertEquals("Bad email", send("bad", "1"))
        assertEquals("Bad phone", send("a@b.co", "1"))
        send("a@b.co", "555")
        waitFor { !sheet.isAdded }
        assertEquals(listOf("5", "9", "555", "a@b.co"), backend.customer.notifyRequests.single().run { listOf("product_id", "variant_id", "mobile", "email").map { this[it].asString } })
    }

    @Test fun updateUserInfoChecksTheFieldOfItsAuthType() {
        // Only the field matching the auth type is checked. Mobile rejects phone "1" beside a
        // valid email, and Email rejects "bad" beside the valid phone "556".
        for ((type, error) in listOf(Mobile to "Bad phone", Email to "Bad email")) {
            val screen = main.open<UpdateUserInfoFragment>(R.id.update_user_info_fragment, bundleOf("auth_type" to type))
            val mobile = type == Mobile
            fun send(phone: String, email: String) = screen.binding!!.run {
                phoneView.validator.setText(phone); emailInput.setText(email); btnSend.performClick(); idle()
            }
            send(if (mobile) "1" else "556", if (mobile) "c@d.co" else "bad")
            assertEquals(error, screen.childFragmentManager.toast())
            // The mobile pass stops after its error toast; only the email pass goes on to a
            // successful send.
            if (mobile) continue
            send("556", "c@d.co")
            waitFor { main.here() == R.id.verification_fragment }
            // The backend records "Email" under the address, matching the auth type of the screen.
            assertEquals("Email", backend.auth.sentBy["c@d.co"])
        }
    }
}
