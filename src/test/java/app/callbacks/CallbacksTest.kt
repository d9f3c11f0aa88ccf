/*
 * Robolectric tests that wrap targets in MultiCaseLambda or CallbackDispatcher with an integer
 * kind, invoke them, and check both the results and the state left on the targets. The remeasure
 * and owner stubs append to log, and the assertions check its order and size, so every entry made
 * earlier in the same test counts. JUnit gives each test a new instance and so an empty log.
 */
package app.callbacks

import app.login.callbacks.CallbackDispatcher
import b4.a_2.f
import com.elmerio.*
import com.elmerio.models.*
import io.sentry.Q_2
import io.sentry.SpanStatus.*
import okhttp3.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        // The first call returns all of its 2.5f and leaves scroll.e at -0.5f. When offered 20f,
        // the second call returns only 7f.
        assertEquals(listOf(2.5f, -.5f, 7f, 10f), listOf(cd(scroll, 19)(2.5f), scroll.e, cd(scroll, 19)(20f), scroll.a.g()))
        // One callback serves all three inputs. The results match a running value clamped to
        // 0..5f: 0+3 gives 3 (3 returned), 3+4 stops at 5 (2 returned), and 5-9 stops at 0 (-5
        // returned).
        assertEquals(listOf(3f, 2f, -5f), listOf(3f, 4f, -9f).map(mc(i0.B0_2(g0_2(), g0_2(5f)), 18)::invoke))
        val grid = c0.A_2().apply { e.value = c0.r_2(true) }
        assertEquals(listOf(-.25f, -.5f, -.25f), listOf(-.25f, -.5f).map(mc(grid, 7)::invoke) + grid.g)
        assertEquals(listOf(0f, 0f), listOf(c0.A_2().apply { e.value = c0.r_2(false); n = remeasure }, c0.A_2().apply { fwd = false }).map { mc(it, 7)(-2f) as Float + 0f })
        fun list(at: Long) = e0.C_2().apply { f = remeasure; b.value = e0.q_2(listOf(e0.t_2(at, 50, i = 4)), IntArray(1), 0, 500) }
        val moved = list(10)
        // With 10, all of -3f is returned, h[0].a() reads 13 (10 minus -3), b[0] reads -3 and p
        // reads 3. With 0, nothing is returned.
        assertEquals(listOf(-3f, 0f, 13, -3, 3), listOf(mc(moved, 12)(-3f), mc(list(0), 12)(-3f) as Float + 0f) + (moved.b.value as e0.q_2).let { listOf(it.h[0].a(), it.b[0], moved.p) })
        fun pager() = f0.E_2(1000f, 100).apply { x.value = remeasure; p.value = f0.v_2(listOf(f0.g_2(0, IntArray(2)), f0.g_2(100, IntArray(2))), 90, 10, 0, 150) }
        val pager = pager()
        // All of 30.5f is returned, the items move by 31 (0 to -31, 100 to 69), and pager.i keeps
        // the -0.5f gap between them.
        assertEquals(listOf(30.5f, -.5f, -31, 69, -31), listOf(mc(pager, 13)(30.5f), pager.i) + (pager.p.value as f0.v_2).a.let { listOf(it[0].m, it[1].m, it[0].l[1]) })
        val far = pager()
        // Only 1000f of the 2000f is returned. log.size 3 counts every remeasure.k call in this
        // test, since no owner stub is used here.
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
        // (100 shl 32) or 50 puts 100 in the high 32 bits and 50 in the low 32 bits, which come
        // back as e's and c's maxHeight. log.single() allows only one i call across both runs.
        repeat(2) { cd(node, 15)(u1.k_2((100L shl 32) or 50L)) }
        assertEquals(listOf("i", 50, 100), listOf(log.single(), node.c.maxHeight, node.e.maxHeight))
        fun colour(vararg v: Float) = (cd(M0.d_2.t, 12)(W.q_2(v[0], v[1], v[2], v[3])) as L0.t_2).a
        assertEquals(colour(1f, 1f, .5f, -.5f), colour(2f, 3f, 1f, -1f))
    }

    @Test fun disposeAndRescheduling() {
        val state = Y0.E_2(Y0.Keys(listOf("a", "b", "c")), 2)
        // Only c and z return true and run their a0_2, which logs their keys. b logs nothing, and
        // the log check below relies on that.
        assertEquals(listOf(false, true, true), listOf("b", "c", "z").map { k -> cd(state, 25)(mapOf(k to Y0.a0_2 { log += k }).entries.first()) })
        val step = u_2 { _, v, _, next -> log += v; next() }
        val chain = F0.l_2(F0.l_2(F0.l_2(), 1))
        val o = owner(null)
        DeferredNodeAction(o, chain, e_2(), 0, step, false, false)()
        DeferredScrollAction(o, chain, e_2(), 0, step, false, false, 5f, 0)()
        DeferredScrollAction(o, chain, e_2(), 0, step, false, false, 5f, 1)()
        // After c and z, the three actions must append -1f, "S0", 5f, "S0" and chain.n!!.n, in
        // this order.
        assertEquals(listOf("c", "z", -1f, "S0", 5f, "S0", chain.n!!.n), log)
    }

    @Test fun nodeState() {
        val top = Wrapper(null)
        val tracker = I_2(b_2(top, Lines(false, emptyMap())))
        val lines = Lines(true, mapOf(Y0.o_2() to 1))
        NodeSnapshotVisitor(tracker)(b_2(Wrapper(Wrapper(top, mapOf(Y0.o_2() to 2)), y = 10), lines))
        // 11 equals the 1 in lines plus the y of 10, and 2 matches the inner Wrapper's map value.
        // lines.b must turn false.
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
        // Only a's 2 may be saved. The stub's removeState is the only test code here that
        // unregisters b.
        assertEquals(mapOf("a" to 2), holder.saveAll())
    }

    @Test fun onceFutureAndSpan() {
        b1.s0_2.b.set(false)
        repeat(2) { mc(rf.l_2<Unit> { log += it }, 5)(null) }
        // Each repeat builds a new l_2 and a new callback, yet the lambda may run only once, so
        // the once guard lives outside both of them.
        assertEquals(1, log.size)
        assertTrue(o7.o_2().also { mc(i4.m_2<Any>(it), 19)(CancellationException()) }.isCancelled)
        val cause = Exception()
        val failed = o7.o_2().also { mc(i4.m_2<Any>(it), 19)(RuntimeException(cause)) }
        assertSame(cause, runCatching { failed.get() }.exceptionOrNull()!!.cause)
        val response = Response.Builder().request(Request.Builder().url("http://a/").build()).protocol(Protocol.HTTP_1_1).code(404).message("").build()
        val span = Q_2().also { mc(response, 23)(it) }
        // A fresh span takes NOT_FOUND from the 404, but a span already set to OK keeps its
        // status.
        assertEquals(listOf(404, NOT_FOUND, OK), listOf(span.data["http.response.status_code"], span.a(), Q_2().apply { b(OK); mc(response, 23)(this) }.a()))
    }
}
