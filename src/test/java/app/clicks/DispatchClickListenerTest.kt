package app.clicks

import android.app.DatePickerDialog
import android.graphics.Canvas
import android.view.*
import android.widget.*
import androidx.core.os.bundleOf
import androidx.fragment.app.*
import com.elmerio.*
import com.elmerio.features.authentication.login.LoginFragment
import com.elmerio.features.authentication.verification.VerificationFragment
import com.elmerio.features.hostStoreFragment.branches.BranchesSheetFragment
import com.elmerio.features.mainActivity.MainActivity
import com.elmerio.features.store.cart.subControllers.AddCouponSheetFragment
import com.elmerio.features.store.productDetails.subControllers.*
import com.elmerio.features.store.productDetails.subControllers.giftingSystem.GiftingSystemSheetFragment
import com.elmerio.features.store.productOptions.subControllers.SelectColorBottomSheetFragment
import com.elmerio.models.*
import com.elmerio.views.*
import com.elmerio.views.timeInputView.DateView
import com.google.gson.JsonObject
import comments.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowDialog.getLatestDialog
import java.text.SimpleDateFormat
import java.util.*

@RunWith(RobolectricTestRunner::class)
class DispatchClickListenerTest {
    private val backend = startBackend()
    private val fm get() = activity.supportFragmentManager
    private val activity: MainActivity
    private val terms = "Accept the terms and conditions"
    private val phone = "0501234567"

    init {
        graph.themeHelper.prefs.edit().putString("language_words", """{"common":{"messages":{"required_fields":"N"}},
            "blocks":{"buyAsGift":{"incorrect_gift_text":"T","select_image_for_your_gift":"I","incorrect_sender_name":"S","incorrect_receiver_name":"R","incorrect_date":"D"}},
            "mobileApp":{"strings":{"incorrect_email":"E","incorrect_mobile":"M","you_cant_increase_quantity":"X"}}}""")
            .putString("app_setting", """{"quickCheckout":{"data":{"emailRequired":1}}}""").commit()
        activity = startMain()
        backend.branches.all["3"] = JsonObject()
    }

    @After fun stop() = backend.close()

    private fun <T : DialogFragment> show(sheet: T) = sheet.also { it.show(fm, null); idle() }
    private fun View.click() = performClick().also { idle() }

    private fun errors(click: () -> String?, vararg fixes: () -> Unit) = fixes.map { f -> click().also { f() } }

    @Test fun commentsAboveThreeOpenAll() {
        val clicks = ArrayList<String>()
        val button = View(activity)
        val holder = ProductCommentsHolder(View(activity)).apply { commentsClick = { clicks += "few" }; allCommentsClick = { clicks += "all" } }
        val presenter = ProductCommentsPresenter(button).apply { commentsClick = holder.commentsClick; allCommentsClick = holder.allCommentsClick }
        listOf(null, 3, 4).forEach { n ->
            ProductDetails(comments = n?.let { List(it) { "ok" } }).let { holder.bind(it); presenter.present(it) }
            holder.itemView.click()
            button.click()
        }
        assertEquals(List(4) { "few" } + "all" + "all", clicks)
    }

    @Test fun upGoesBackOrOpensDrawer() {
        val nav = activity.navController
        nav.navigate(R.id.login_fragment)
        activity.findViewById<View>(R.id.toolbarUp).click()
        assertEquals(R.id.cart_fragment, nav.currentDestination!!.id)
        val drawer = S3.k_2(activity).apply { visibility = View.GONE }
        DispatchClickListener(7, nav, r4.t_2(setOf(R.id.cart_fragment), drawer)).onClick(drawer)
        assertEquals(View.VISIBLE, drawer.visibility)
    }

    @Test fun quickOrderChecksThenOrders() {
        val sheet = show(QuickOrderSheetFragment().apply { arguments = bundleOf("product_id" to 7L) })
        sheet.binding!!.run {
            assertEquals(listOf(terms, "E", "M", "N"), errors({ btnSubmit.click(); sheet.childFragmentManager.toast() },
                { cbTermsAndCondition.isChecked = true }, { emailView.setText("a@b.co") }, { phoneNumberView.numberInput.setText(phone) },
                { nameInput.setText("Ann") }))
            btnSubmit.click()
        }
        waitFor { !sheet.isAdded }
        assertEquals("""{"country_code":"SA","mobile":"$phone","email":"a@b.co","name":"Ann","product_id":7}""", backend.products.quickOrders.single().toString())
    }

    @Test fun plusStopsAtMax() {
        QuantityItemView(activity, null).apply { maxQuantity = 2 }.binding.run {
            repeat(2) { btnIncrease.click() }
            assertEquals("2", etQuantity.text.toString())
        }
        assertEquals("X", fm.toast())
    }

    @Test fun giftChecksTwoStepsThenSends() {
        val sheet = show(GiftingSystemSheetFragment().apply { arguments = bundleOf("product" to """{"id":7,"images":[{"url":"u1"}]}""") })
        val next = { sheet.binding!!.btnNext.click(); sheet.childFragmentManager.toast() }
        sheet.binding!!.run {
            assertEquals(listOf("T", "I"), errors(next, { giftMessageLayout.etGiftText.setText("Hi") }, { giftMessageLayout.imagesContainer.getChildAt(0).click() }))
            next()
            waitFor { listOf(stepperMotionLayout, motionLayout).all { it.draw(Canvas()); it.progress == 1f } }
            assertEquals(listOf(R.id.stepper_step_two, R.id.gift_step_two, "2 / 2"), listOf(stepperMotionLayout.currentState, motionLayout.currentState, stepperView.text))
            giftReceiverLayout.run {
                assertEquals(listOf("S", "R", "M", "D"), errors(next, { etSenderName.setText("Ann") }, { etReceiverName.setText("Bob") },
                    { etReceiverPhoneNumber.numberInput.setText(phone); cbScheduleDelivery.isChecked = true },
                    { deliveryDateView.text = "2030-01-02 10:30 PM" }))
            }
            btnNext.click()
        }
        waitFor { !sheet.isAdded }
        assertEquals("""{"text":"Hi","sender_name":"Ann","receiver":{"name":"Bob","country_code":"SA","mobile":"$phone"},"quantity":1,""" +
            """"deliver_at":"2030-01-02 10:30 pm","image_url":"u1","time_zone":"${TimeZone.getDefault().id}"}""", backend.products.gifts.single().toString())
    }

    @Test fun loginChecksThenVerifies() {
        activity.navController.navigate(R.id.login_fragment)
        idle()
        val login = activity.shown() as LoginFragment
        login.binding!!.run {
            val error = { btnLogin.click(); tvError.visibility }
            assertEquals(View.VISIBLE, error())
            phoneView.setText(phone)
            assertEquals(View.GONE, error())
            assertEquals(terms, login.childFragmentManager.toast())
            cbTermsAndCondition.isChecked = true
            btnLogin.click()
        }
        waitFor { activity.shown() is VerificationFragment }
        (activity.shown() as VerificationFragment).binding!!.run { pinView.setText(backend.auth.codes[phone]); btnVerify.click() }
        waitFor { graph.themeHelper.token != null }
    }

    @Test fun datePickerBounds() {
        fun pick(option: ProductOption) = DateView(activity, null).apply { this.option = option }.click().let { (getLatestDialog() as DatePickerDialog).datePicker }
        val (from, to) = listOf("2030-01-01 00:00:00", "2030-02-01 00:00:00")
        assertEquals(listOf(from, to).map { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(it)!!.time },
            pick(ProductOption(fromDateTime = from, toDateTime = to)).run { listOf(minDate, maxDate) })
        val now = System.currentTimeMillis()
        assertTrue(pick(ProductOption(isBirthDate = false)).minDate >= now)
        assertTrue(pick(ProductOption(toDateTime = to, isBirthDate = true)).maxDate < now + 60000)
    }

    @Test fun emptyCouponIgnored() {
        val coupons = ArrayList<String>()
        val sheet = show(AddCouponSheetFragment().apply { addCouponClick = { coupons += it } })
        sheet.binding!!.run { btnConfirm.click(); assertTrue(sheet.isAdded); etCoupon.setText("S10"); btnConfirm.click() }
        assertEquals(listOf("S10"), coupons)
        assertFalse(sheet.isAdded)
    }

    @Test fun onlyValidColours() {
        val colours = ArrayList<String>()
        show(SelectColorBottomSheetFragment().apply { colorSelected = { colours += it } }).requireView().run {
            listOf("zz1234", "FF0000", "12345", "80FF0000").forEach { findViewById<EditText>(R.id.etInput).setText(it); findViewById<View>(R.id.btnApply).click() }
        }
        assertEquals(listOf("#FF0000", "#80FF0000"), colours)
    }

    @Test fun branchChange() {
        val sheet = show(BranchesSheetFragment().apply { scopes = listOf(StoreScope(3, name = "N"), StoreScope(4, name = "S")) })
        sheet.requireView().findViewById<View>(R.id.btnApply).run {
            val rows = parent as ViewGroup
            click()
            assertTrue(isEnabled)
            rows.getChildAt(2).click()
            click()
            assertEquals(4L, graph.themeHelper.scope()!!.id)
            waitFor { isEnabled }
            rows.getChildAt(1).click()
            click()
        }
        waitFor { !sheet.isAdded }
        assertEquals("3", backend.branches.selected["guest"])
    }
}
