package app.callbacks

import android.os.Looper.getMainLooper
import android.widget.TextView
import app.input.*
import app.login.callbacks.CallbackDispatcher
import b4.a_2.f
import com.elmerio.R
import com.elmerio.bases.BaseViewModel
import com.elmerio.features.menuTheme.contactRestaurantSheet.*
import com.elmerio.features.store.cart.subControllers.*
import com.elmerio.models.*
import io.sentry.Q_2
import io.sentry.SpanStatus.*
import okhttp3.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import t0.g0_2
import java.util.concurrent.CancellationException

@RunWith(RobolectricTestRunner::class)
class CallbacksTest {
    private fun mc(t: Any, k: Int) = MultiCaseLambda(t, k)
    private fun cd(t: Any, k: Int) = CallbackDispatcher(t, k)
    private val log = ArrayList<Any?>()
    private val remeasure = object : androidx.compose.ui.node.a_2() { override fun k() { log += "k" } }
    private fun owner(o: Any?) = object : d0_2(N(o)) {
        override fun S0(s: e_2, t: Long, c: u_2, a: Boolean, i: Boolean) { log += "S0" }
        override fun D(c: L0.r_2) { log += c }
        override fun c1(r: F0.l_2?, s: e_2, t: Long, c: u_2, a: Boolean, i: Boolean, v: Float) { log += r }
    }

    @Test fun scrollConsumers() {
        val scroll = X.H0_2(g0_2(), g0_2(10f))
        assertEquals(listOf(2.5f, -.5f, 7f, 10f), listOf(cd(scroll, 19)(2.5f), scroll.e, cd(scroll, 19)(20f), scroll.a.g()))
        assertEquals(listOf(3f, 2f, -5f), listOf(3f, 4f, -9f).map(mc(i0.B0_2(g0_2(), g0_2(5f)), 18)::invoke))
        val grid = c0.A_2().apply { e.value = c0.r_2(true) }
        assertEquals(listOf(-.25f, -.5f, -.25f), listOf(-.25f, -.5f).map(mc(grid, 7)::invoke) + grid.g)
        assertEquals(listOf(0f, 0f), listOf(c0.A_2().apply { e.value = c0.r_2(false); n = remeasure }, c0.A_2().apply { fwd = false }).map { mc(it, 7)(-2f) as Float + 0f })
        fun list(at: Long) = e0.C_2().apply { f = remeasure; b.value = e0.q_2(listOf(e0.t_2(at, 50, i = 4)), IntArray(1), 0, 500) }
        val moved = list(10)
        assertEquals(listOf(-3f, 0f, 13, -3, 3), listOf(mc(moved, 12)(-3f), mc(list(0), 12)(-3f) as Float + 0f) + (moved.b.value as e0.q_2).let { listOf(it.h[0].a(), it.b[0], moved.p) })
        fun pager() = f0.E_2(1000f, 100).apply { x.value = remeasure; p.value = f0.v_2(listOf(f0.g_2(0, IntArray(2)), f0.g_2(100, IntArray(2))), 90, 10, 0, 150) }
        val pager = pager()
        assertEquals(listOf(30.5f, -.5f, -31, 69, -31), listOf(mc(pager, 13)(30.5f), pager.i) + (pager.p.value as f0.v_2).a.let { listOf(it[0].m, it[1].m, it[0].l[1]) })
        val far = pager()
        assertEquals(listOf(1000f, 10f, 3), listOf(mc(far, 13)(2000f), (far.e.d as g0_2).g(), log.size))
    }

    private fun border(width: Float, size: Long, outline: L0.I_2) =
        (cd(X.r_2(width, L0.U_2(0), L0.Shape { _, _, _ -> outline }), 16)(I0.c_2(size)) as I0.f_2).a

    @Test fun border() {
        assertEquals(3f, ((border(8f, f(10f, 6f), L0.G_2()) as V.F_2).v[3] as N0.i).a)
        assertSame(N0.h_2, (border(3f, f(10f, 5f), L0.G_2()) as V.F_2).v[3])
        assertSame(X.o_2, border(3f, f(0f, 5f), L0.G_2()))
        assertEquals(7, (border(1f, f(10f, 6f), L0.H_2(K0.e_2(0f, 0f, 10f, 6f, 1, 1, 1, 0))) as Va.G_2).v[0])
        val drawn = border(2f, f(10f, 6f), L0.F_2(L0.h_2().apply { b(K0.d_2(0f, 0f, 10f, 6f)) })) as X.p_2
        assertEquals(10, ((drawn.v[1] as kotlin.jvm.internal.Ref.ObjectRef<*>).element as L0.e_2).a.width)
        val node = object : X.h_2(org.robolectric.RuntimeEnvironment.getApplication()) { override fun i() { log += "i" } }
        repeat(2) { cd(node, 15)(u1.k_2((100L shl 32) or 50L)) }
        assertEquals(listOf("i", 50, 100), listOf(log.single(), node.c.maxHeight, node.e.maxHeight))
        fun colour(vararg v: Float) = (cd(M0.d_2.t, 12)(W.q_2(v[0], v[1], v[2], v[3])) as L0.t_2).a
        assertEquals(colour(1f, 1f, .5f, -.5f), colour(2f, 3f, 1f, -1f))
    }

    @Test fun disposeAndRescheduling() {
        val state = Y0.E_2(Y0.Keys(listOf("a", "b", "c")), 2)
        assertEquals(listOf(false, true, true), listOf("b", "c", "z").map { k -> cd(state, 25)(mapOf(k to Y0.a0_2 { log += k }).entries.first()) })
        val step = u_2 { _, v, _, next -> log += v; next() }
        val chain = F0.l_2(F0.l_2(F0.l_2(), 1))
        val o = owner(null)
        DeferredNodeAction(o, chain, e_2(), 0, step, false, false)()
        DeferredScrollAction(o, chain, e_2(), 0, step, false, false, 5f, 0)()
        DeferredScrollAction(o, chain, e_2(), 0, step, false, false, 5f, 1)()
        assertEquals(listOf("c", "z", -1f, "S0", 5f, "S0", chain.n!!.n), log)
    }

    @Test fun nodeState() {
        val top = Wrapper(null)
        val tracker = I_2(b_2(top, Lines(false, emptyMap())))
        val lines = Lines(true, mapOf(Y0.o_2() to 1))
        NodeSnapshotVisitor(tracker)(b_2(Wrapper(Wrapper(top, mapOf(Y0.o_2() to 2)), y = 10), lines))
        assertEquals(listOf(11, 2, false), tracker.r.values + lines.b)
        val node = object : app.focus.FocusAwareNode() {}
        assertEquals(listOf(null, FocusStateSetter.Active), FocusStateSetter.values().reversed().map { node.onFocusStateChanged(it); node.activeFocusState })
        val holder = app.state.RestorableStateHolder(null, null)
        holder.register("a") { 2 }
        val b = holder.register("b") { 3 }
        assertThrows(IllegalArgumentException::class.java) { holder.removeState("b") }
        holder.wrappedHolder.value = object : saveable.SaveableStateHolder {
            override fun provideState(key: Any?, content: Function2<*, *, *>, composer: runtime.Composer, changed: Int) {}
            override fun removeState(key: Any?) { b.unregister() }
        }
        runtime.ComposerImpl().let { c -> listOf("b", "a").forEach { holder.provideState(it, { _: Any?, _: Any? -> }, c, 0) } }
        assertEquals(mapOf("a" to 2), holder.saveAll())
    }

    @Test fun onceFutureAndSpan() {
        b1.s0_2.b.set(false)
        repeat(2) { mc(rf.l_2<Unit> { log += it }, 5)(null) }
        assertEquals(1, log.size)
        assertTrue(o7.o_2().also { mc(i4.m_2<Any>(it), 19)(CancellationException()) }.isCancelled)
        val cause = Exception()
        val failed = o7.o_2().also { mc(i4.m_2<Any>(it), 19)(RuntimeException(cause)) }
        assertSame(cause, runCatching { failed.get() }.exceptionOrNull()!!.cause)
        val response = Response.Builder().request(Request.Builder().url("http://a/").build()).protocol(Protocol.HTTP_1_1).code(404).message("").build()
        val span = Q_2().also { mc(response, 23)(it) }
        assertEquals(listOf(404, NOT_FOUND, OK), listOf(span.data["http.response.status_code"], span.a(), Q_2().apply { b(OK); mc(response, 23)(this) }.a()))
    }

    @Test fun forwarding() {
        val node = P0.D_2().also { n -> cd(P0.c_2().apply { i = { log += d } }, 4)(n) }
        val sink = V0.J_2().apply { f = V0.Sink { log += "sink" } }
        repeat(2) { cd(sink, 13)(null) }
        cd(object : X.T_2({ log += "q" }) { override fun f(k: Any?) = { _: Any? -> log += "f" } }.apply { p = true }, 18)(null)
        val change = V0.u_2(9).also { cd({ _: Any?, o: Any? -> log += (o as K0.c_2).a }, 23)(it) }
        val canvas = L0.r_2()
        CallbackInputNode { e: Any? -> log += e }.dispatch(null.also(EmptyInputNode()::dispatch))
        val input = InputHandlerNode(false, true) { log += "in" }.apply { dispatch(null) }
        val drawn = listOf(owner(b1.v_2()), owner(null)).map { mc(it, 0)(canvas); it.C }
        assertEquals(listOf(node, "sink", "q", "f", 9L, null, "in", canvas, true, false, true, false, true), log + listOf(change.c, input.enabled,
            input.consumesEvents) + drawn)
        assertEquals(listOf(0, 1, 4, 5), listOf(CallbackDispatcher(Y5.a_2(), c.h_2())(null), mc(b1.m0_2(), 4)(null), mc(d0.w_2(), 9)(null),
            mc(app.state.E_2(), 10)(null)).map { (it as Y5.b_2).b })
    }

    @Test fun appBranches() = com.elmerio.startBackend().use {
        val activity = Robolectric.buildActivity(com.elmerio.features.mainActivity.MainActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        fun idle() = shadowOf(getMainLooper()).idle()
        fun shown() = fm.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        fun opened() = shadowOf(activity).nextStartedActivity.dataString
        activity.navController.navigate(R.id.login_fragment)
        idle()
        activity.findViewById<android.view.View>(R.id.tvRegister).performClick()
        assertEquals(R.id.register_new_user, activity.navController.currentDestination!!.id)
        mapOf(1 to com.elmerio.features.store.productDetails.subControllers.imageSliderZoom.ImageSliderZoomSheetFragment(), 7 to DeleteCartProductSheetFragment(),
            8 to SpecialPriceSheetFragment(), 22 to com.elmerio.features.store.profile.subControllers.DeleteAccountSheetFragment(), -1 to com.elmerio.features.hostStoreFragment.paymentDisableDialog.PaymentDisableSheetFragment()).forEach { (kind, sheet) ->
            sheet.show(fm, null)
            idle()
            (if (kind < 0) mc(sheet, 1) else cd(sheet, kind))(null)
            idle()
            assertFalse(sheet.isAdded)
        }

        fun open(kind: Int, from: Any, title: String) = cd(from, kind)(StoreCategory(name = title)).let {
            idle()
            shown().requireArguments().let { listOf(it.getString("arg_title"), it.getBoolean("has_third_level")) }
        }
        activity.navController.navigate(2131361962, androidx.core.os.bundleOf("has_third_level" to true))
        idle()
        assertEquals(listOf("Boots", true), open(21, shown(), "Boots"))
        val top = com.elmerio.features.store.categories.subControllers.DefaultCategoriesFragment().also { shown().childFragmentManager.beginTransaction().add(it, null).commitNow() }
        assertEquals(listOf("Shoes", false), open(20, top, "Shoes"))

        fun state(vm: BaseViewModel, k: Int, arg: Any?) = vm.also { (if (k < 0) mc(it, -k) else cd(it, k))(arg) }.state.value!!::class.simpleName
        assertTrue(listOf(state(com.elmerio.features.authentication.registerNewUser.RegisterNewUserViewModel(), 5, LoginModel()), state(com.elmerio.graph.viewModelFactory.create(com.elmerio.features.hostStoreFragment.branches.BranchesViewModel::class.java), 14, null),
                state(com.elmerio.features.hostStoreFragment.forceUpdateMobileNumber.ForceUpdateMobileNumberViewModel(com.elmerio.graph.get(com.elmerio.domain.repositories.AuthRepository::class.java) as com.elmerio.domain.repositories.AuthRepository), 27, BaseModel()),
                state(com.elmerio.features.store.qrCode.QrCodeViewModel(), 28, ProductsCategory()), state(com.elmerio.features.store.rating.RatingViewModel(), -2, ResponseListModel<Any>()),
                state(ContactUsRestaurantViewModel(), -29, ResponseListModel<Any>())).all { it!!.endsWith("State") })

        cd(com.elmerio.views.widgets.ElmerioButtonView(activity).apply { setOnClickListener { log += "button" } }, 2)(null)
        cd(holders.LinkViewHolder(holders.LinkViewHolder.Binding(TextView(activity))), 3)("https://a.b/")
        cd(options.OptionItemView(activity).apply { onClick = { log += "option" } }, 6)(null)
        cd(selection.SelectionAdapter().apply { onItemSelected = { log += it } }, 9)(2L)
        mc(com.elmerio.features.hostStoreFragment.searchComponents.CustomSearchCategoryView(activity).apply { onProductClicked = { log += it.name } }, 6)(Product(name = "p"))
        mc(search.CandidateSearchVH(TextView(activity)).apply { onGetMoreClick = { log += "more" } }, 22)(null)
        mc(actions.ClickActionHolder().apply { onAction = { log += "action" } }, 26)(null)
        val sheet = ContactRestaurantBottomSheetFragment().also { it.show(fm, null) }
        idle()
        mc(sheet, 28)("0501")
        assertEquals(listOf("tel:0501", "https://a.b/", "button", "option", 2, "p", "more", "action"), listOf(opened(), opened()) + log)
    }
}
