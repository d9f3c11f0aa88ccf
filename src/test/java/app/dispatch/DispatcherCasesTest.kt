/*
 * Exercises ActionDispatcher and SwitchLambda, each built from a receiver object and an integer
 * case number, by calling them with one argument and checking what the receiver records, emits or
 * posts. View models come straight from the app graph's factory. Fragments are attached to a
 * Robolectric main activity. A local backend serves product and schema JSON and is closed after
 * every test. Asynchronous results are awaited with waitFor, or by advancing the looper with idle,
 * so assertions run only after the posted work has run.
 */
package app.dispatch

import actions.BaseAction
import android.os.*
import android.view.*
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.*
import app.ui.dispatch.*
import appstate.AppDataEvent
import com.elmerio.*
import com.elmerio.bases.BaseViewModel
import com.elmerio.features.menuTheme.productsListRestaurant.*
import com.elmerio.features.menuTheme.search.*
import com.elmerio.features.splash.SplashViewModel
import com.elmerio.features.store.notifyMe.*
import com.elmerio.features.store.paymentSheetFragment.*
import com.elmerio.features.store.productDetails.subControllers.*
import com.elmerio.features.store.productDetails.subControllers.giftingSystem.GiftingSystemSheetFragment
import com.elmerio.features.store.settings.subControllers.*
import com.elmerio.models.*
import databinding.*
import descriptors.*
import observation.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import paging.*
import presenters.*
import screens.*
import search.*

@RunWith(RobolectricTestRunner::class)
class DispatcherCasesTest {
    // Product 7 is seeded before any test runs, so notifyMe(Product(7)) can resolve the name "Hat"
    // that the expected message contains.
    private val backend = startBackend().apply { content.products["7"] = json("""{"id":7,"name":"Hat","tags":[{"name":"wool"}]}""") }
    // Lazy, so only tests that host fragments start an activity, and only after the backend field
    // is initialized.
    private val activity by lazy { startMain() }

    @After fun stop() = backend.close()

    // Builds the view model through the graph's factory directly, with no ViewModelProvider or
    // owner involved.
    private inline fun <reified T : androidx.lifecycle.ViewModel> model() = graph.viewModelFactory.create(T::class.java)
    // observeForever has no lifecycle, so the observer stays attached for the whole test and
    // collects every action emitted after the call.
    private fun BaseViewModel.events() = ArrayList<BaseAction>().also { list -> actions.observeForever { list += it } }
    private fun <F : Fragment> host(fragment: F, args: Bundle? = null) = fragment.also {
        it.arguments = args
        // A DialogFragment must go through show() to get its window. Other fragments are added to
        // the content container with commitNow, so their views exist synchronously.
        if (it is DialogFragment) it.show(activity.supportFragmentManager, null)
        else activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        // show() commits asynchronously, so the helper waits until a view has been created before
        // returning the fragment.
        waitFor { it.view != null }
    }

    @Test fun notifyMeMessageBeforeCompleted() {
        val vm = model<NotifyMeSheetViewModel>()
        var message: String? = null
        // The message is read at the moment completed arrives, so the test checks that updates
        // already holds the MessageEvent before the completed action is emitted.
        vm.actions.observeForever { if (it == NotifyMeSheetEvent.completed) message = (vm.updates.value as events.MessageEvent).message }
        vm.notifyMe(Product(7))
        // waitFor is needed because the completed action arrives only after the backend request
        // finishes.
        waitFor { message == "We will tell you when Hat is back" }
    }

    // Case 5 serves the restaurant list view model and case 13 the search view model. Each pair
    // runs the same empty-then-filled check.
    @Test fun nullProductDataSendsNothing() = listOf(model<ProductsListRestaurantViewModel>() to 5, model<MenuSearchViewModel>() to 13).forEach { (vm, case) ->
        ActionDispatcher(vm, case)(ResponseModel<ProductDetails>())
        // A response with no data must leave actions untouched, so the value stays null.
        assertNull(vm.actions.value)
        ActionDispatcher(vm, case)(ResponseModel(ProductDetails()))
        // Either event type is accepted because one loop body serves both view models.
        assertTrue(vm.actions.value is restaurant.RestaurantProductLoaded || vm.actions.value is SearchProductLoaded)
    }

    @Test fun onlyTrackedValuesFlagged() {
        val recorder = recording.ValueRecorder()
        val tracked = tracking.TrackedValue().apply { mask = 1 }
        // Every argument, null included, is recorded in order, but only the TrackedValue has its
        // mask changed, from 1 to 5.
        listOf(tracked, "plain", null).forEach { ActionDispatcher(recorder, 10)(it) }
        assertEquals(listOf(5, listOf(tracked, "plain", null)), listOf(tracked.mask, recorder.values))
    }

    // There are three loads. USD with a matching currencies entry gives "$". EUR with no
    // currencies list falls back to "SAR". USD with no schema at all also ends at "SAR" and still
    // emits an AppDataEvent.
    @Test fun schemaSymbolFallbackAndCachedAppData() {
        val vm = model<SplashViewModel>()
        val events = vm.events()
        val symbols = listOf("USD" to """{"currencies":[{"code":"USD","symbol":"$"}],"appData":{"notificationsSound":["bell"]}}""", "EUR" to """{"appData":{"notificationsSound":["bell"]}}""", "USD" to null).map { (code, schema) ->
            graph.themeHelper.prefs.edit().putString("currency_code", code).commit()
            backend.content.schema = schema?.let(::json)
            // Cleared so each run waits for its own AppDataEvent rather than one left over from
            // the previous load.
            events.clear()
            vm.loadSchema()
            waitFor { events.any { it is AppDataEvent } }
            graph.themeHelper.prefs.getString("current_symbol", null)
        }
        assertEquals(listOf("$", "SAR", "SAR"), symbols)
        assertEquals(listOf("bell"), (vm.updates.value as notifications.NotificationSoundsEvent).sounds)
        // events holds only the third run's actions, where the backend sent no schema. The "bell"
        // sound therefore comes from app data kept from an earlier load, and it is expected as the
        // second action emitted.
        assertEquals(listOf("bell"), (events[1] as AppDataEvent).appData!!.notificationsSound)
    }

    @Test fun paymentPageRefreshesWhileLoading() {
        val sheet = host(PaymentSheetFragment(), bundleOf("payment_url" to "https://pay.example/1"))
        val swipe = (sheet.binding as PaymentSheetBinding).swipeRefresh
        val web = sheet.requireView().findViewById<WebView>(R.id.webView)
        // The WebViewClient callbacks are called directly through the shadow, so no page actually
        // loads. Started must turn the swipe refresh on and refreshing, and finished must turn
        // both off.
        shadowOf(web).webViewClient.onPageStarted(web, "", null)
        assertTrue(swipe.isEnabled && swipe.isRefreshing)
        shadowOf(web).webViewClient.onPageFinished(web, "")
        assertFalse(swipe.isEnabled || swipe.isRefreshing)
    }

    @Test fun polymorphicDescriptorOrder() {
        val metadata = listOf<Annotation>(Deprecated("old"))
        // Case 22 makes the serializer fill the builder with a "type" element, then a "value"
        // element whose serial name wraps the base name "Shape" in Polymorphic<...>, and copy the
        // metadata annotations.
        val builder = DescriptorBuilder().also { ActionDispatcher(polymorphic.PolymorphicTypeSerializer({ "Shape" }, metadata), 22)(it) }
        // The empty-key pair appends builder.metadata, so element order and metadata are compared
        // in one assertion.
        assertEquals(listOf("type" to "kotlin.String", "value" to "kotlinx.serialization.Polymorphic<Shape>", "" to metadata),
            builder.elements.map { it.key to it.value.serialName } + ("" to builder.metadata))
    }

    @Test fun refreshPostedWithDelay() {
        var refreshed = 0
        SwitchLambda(RefreshPresenter { refreshed++ }, 3)(null)
        // Nothing has run after 499 and the refresh runs once after one more, which pins the
        // posting delay at exactly 500.
        idle(499)
        assertEquals(0, refreshed)
        idle(1)
        assertEquals(1, refreshed)
    }

    // Case 4 formats element 0 as "name: serialName". Case 14 looks up index 1 in the parallel
    // name and descriptor lists, giving "id" and "kotlin.Int", so both produce the same string.
    @Test fun elementNames() = assertEquals(listOf("id: kotlin.Int", "id: kotlin.Int"), listOf(
        SwitchLambda(ElementsHolder(listOf("id"), listOf(Descriptor("kotlin.Int"))), 4)(0),
        SwitchLambda(serializers.IndexedDescriptors(listOf("x", "id"), listOf(Descriptor("a"), Descriptor("kotlin.Int"))), 14)(1)))

    @Test fun stateSaverKeepsPolicy() {
        val policy = object : state.MutationPolicy<Any?> {}
        val saver = SwitchLambda(savers.MutableStateSaver { "saved $it" }, 5)
        // Only the value passes through the saver lambda ("saved 3") while the record's policy is
        // kept. A null value is never given to the lambda, since it would otherwise become "saved
        // null".
        val records = listOf(3, null).map { saver(MutableValueRecord<Any?>(it, policy)) as MutableValueRecord<*> }
        assertEquals(listOf("saved 3", policy, null, policy), records.flatMap { listOf(it.value, it.policy) })
        // A plain StateRecord that is not a MutableValueRecord is rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { saver(state.StateRecord<Any?>()) }
    }

    @Test fun observedValuesMapUnlessDisposed() {
        val holder = EntryHolder().apply { currentEntry = EntryHolder.Entry("scope", 2) }
        // Each value observed while not disposed is stored with the current entry's number 2.
        // After disposed is set, "c" is ignored.
        listOf("a", "b").forEach { SwitchLambda(holder, 8)(it) }
        holder.disposed = true
        SwitchLambda(holder, 8)("c")
        val entry = holder.currentEntry!!
        // The map under the entry's scope key must be the very object holding values, not a copy.
        assertSame(entry.values, entry.map["scope"])
        assertEquals(mapOf("a" to 2, "b" to 2), entry.values)
    }

    @Test fun firstNonBlankTitleQueried() {
        val queries = ArrayList<String>()
        // Items are scanned in order. The null item, the blank " " title and the null title are
        // skipped, and the first non-blank title "Tea" is queried. Scanning stops there, so "Cake"
        // is never sent.
        SwitchLambda(SearchHandler { queries += it }, 12)(listOf(null, SearchResultItem { " " }, SearchResultItem { null }, SearchResultItem { "Tea" }, SearchResultItem { "Cake" }))
        assertEquals(listOf("Tea"), queries)
    }

    @Test fun tripleElementOrder() = assertEquals(listOf("first", "second", "third"), DescriptorBuilder().also {
        // The same descriptor holder is passed three times, so only the element names first,
        // second and third tell the elements apart, and they must be added in that order.
        SwitchLambda(primitives.StringDescriptorHolder.let { s -> serializers.TripleSerializer(s, s, s) }, 15)(it) }.elements.keys.toList())

    @Test fun loadStatesBusyVersusIdle() {
        val seen = ArrayList<String>()
        val dispatcher = LoadStateDispatcher().apply { listeners += { seen += "1${it.state}" }; listeners += { seen += "2${it.state}" } }
        // While not busy, an event is handed at once to each listener in registration order.
        SwitchLambda(dispatcher, 18)(LoadStateEvent("i"))
        dispatcher.busyState.value = true
        // While busy, events are held back. Only the latest ("b") is delivered once the looper
        // runs, so "a" never reaches the listeners.
        listOf("a", "b").forEach { SwitchLambda(dispatcher, 18)(LoadStateEvent(it)) }
        assertEquals(listOf("1i", "2i"), seen)
        // idle(0) runs the posted work without advancing time.
        idle(0)
        assertEquals(listOf("1i", "2i", "1b", "2b"), seen)
    }

    @Test fun stepperSetup() = host(GiftingSystemSheetFragment(), bundleOf("product" to "{}")).run {
        assertEquals(listOf(R.id.motion_layout, R.id.stepper_motion_layout, stepper.StepperStep.STEP_1), listOf(motionLayout.id, stepperMotionLayout.id, stepperViewModel.step.value))
    }

    @Test fun layoutValuesCopied() {
        // The sixteen arguments are numbered in order so the assertion shows where each one lands.
        // 1, 2, 3, 6, 11, 12, 14, 15 and true go into values in that order. rotationZ gets 4,
        // rotationX 5, translationX 7, translationY 8, translationZ 9, scaleX 10 and
        // visibilityMode 13.
        val writer = layers.ConstraintSetWriter().also { SwitchLambda(layers.ConstraintValues(1, 2, 3, 4f, 5f, 6f, 7f, 8f, 9f, 10f, 11, 12, 13, 14f, 15, true), 29)(it) }
        assertEquals(listOf(1, 2, 3, 6f, 11, 12, 14f, 15, true, 4f, 5f, 7f, 8f, 9f, 10f, 13),
            writer.run { values.values.toList() + listOf(rotationZ, rotationX, translationX, translationY, translationZ, scaleX, visibilityMode) })
    }

    // A holder with no registry accepts any value (true). With a registry that accepts only
    // Strings, the Int 1 is refused (false).
    @Test fun noRegistrySavesAnything() = assertEquals(listOf(true, false),
        listOf(saveable.RegistryHolder(null), saveable.RegistryHolder { it is String }).map { SwitchLambda(it, 6)(1) })

    // The node is stored under the last key of the list, "b", and "a" gets nothing.
    @Test fun nodeGoesUnderTheLastKey() = assertEquals(setOf("b"), encoding.NodeCollector(listOf("a", "b")).also { SwitchLambda(it, 21)(jsontree.Node(1)) }.nodes.keys)
}
