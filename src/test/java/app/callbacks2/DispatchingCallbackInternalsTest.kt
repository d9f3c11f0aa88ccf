/*
 * Robolectric tests that wrap targets in DispatchingCallback with a kind number, call methods such
 * as execute, accept, k, lookup or create, and check the resulting state. The event tests share an
 * EventStore whose clock always returns 10000 and whose config carries 3000, seeded by raw SQL
 * inserts. Executor components and FallbackHelper are tested directly.
 */
package app.callbacks2

import android.graphics.RectF
import androidx.preference.ListPreference
import app.executors.ExecutorsComponent
import app.util.compat.FallbackHelper
import com.google.android.material.tabs.TabLayout
import components.Qualified
import eventstore.EventStore
import files.FilePath
import io.sentry.*
import io.sentry.android.core.I_2
import io.sentry.protocol.User
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import metrics.ClientMetrics
import metrics.DropReason.MESSAGE_TOO_OLD
import okhttp3.*
import okhttp3.EventListener
import okhttp3.HttpUrl.Companion.toHttpUrl
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import qualifiers.*
import shared.ComponentContainer
import subtitle.CueGroup
import subtitle.SubtitleBuffer
import tabs.TabItemView
import upload.MetricsUploader
import upload.WorkInitializer
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.*
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class DispatchingCallbackInternalsTest {
    private val store = EventStore({ 10000L }, EventStore.Config(3000))
    private val db get() = store.getDatabase()
    /**
     * The values are positional, so the events table must have exactly these two columns,
     * transport and then time.
     */
    private fun event(transport: String, time: Int) = db.execSQL("INSERT INTO events VALUES (?, ?)", arrayOf<Any>(transport, time))
    private fun number(sql: String) = db.rawQuery(sql, null).use { it.moveToFirst(); it.getLong(0) }

    @Test fun eventStoreCleanUpMetricsAndUpload() {
        event("a", 6000); event("a", 6999); event("b", 5000); event("b", 7000)
        // The counts fit a cut-off of 10000 - 3000 = 7000: the rows at 5000, 6000 and 6999 are
        // removed and the one at 7000 stays.
        assertEquals(3, DispatchingCallback(store, 13).execute())
        assertEquals(1L, number("SELECT COUNT(*) FROM events"))
        event("a", 1)
        DispatchingCallback(store, 13).execute()
        val metrics = DispatchingCallback(store, 12).execute() as ClientMetrics
        // The second cleanup drops the row at 1 as well, so a counts 3 (6000, 6999, 1) and b
        // counts 1 (5000).
        assertEquals(mapOf(("a" to MESSAGE_TOO_OLD) to 3L, ("b" to MESSAGE_TOO_OLD) to 1L), metrics.dropped)
        DispatchingCallback(MetricsUploader(store), 14).execute()
        assertEquals(0L, number("SELECT COUNT(*) FROM log_event_dropped"))
        // The upload clears the drop records and stamps the fixed clock's 10000.
        assertEquals(10000L, number("SELECT last_metrics_upload_ms FROM global_log_event_state"))
    }

    @Test fun transportsWithEventsAreRescheduled() {
        event("a", 1); event("a", 2); event("b", 3)
        val scheduled = ArrayList<String>()
        DispatchingCallback(WorkInitializer(store) { t, attempt, force -> scheduled += "${t.name} $attempt $force" }, 15).execute()
        // Each transport with events is scheduled once, as attempt 1. Comparing as a set ignores
        // order but would also hide duplicates.
        assertEquals(setOf("a 1 false", "b 1 false"), scheduled.toSet())
    }

    @Test fun cuesAreKeptAndEmittedFromTheStartTime() {
        val buffer = SubtitleBuffer(2000)
        listOf(1000L, 2000L).forEach { DispatchingCallback(buffer, 17).accept(CueGroup(listOf("cue"), it, 500)) }
        // Both cues are kept as samples, but only the one at or after the 2000 start time is
        // emitted.
        assertEquals(listOf(1000L, 2000L) to listOf(2000L), buffer.samples.map { it.timeUs } to buffer.emitted.map { it.timeUs })
        // With this start value, the cue at time 0 is emitted.
        val unset = SubtitleBuffer(-9223372036854775807L).also { DispatchingCallback(it, 17).accept(CueGroup(listOf("cue"), 0, 500)) }
        assertEquals(1, unset.emitted.size)
    }

    @Test fun scopeCallbacksAndS1_2() {
        val scope = M_2().apply { user = User() }
        val user = AtomicReference<User>()
        DispatchingCallback(user, 4).k(scope)
        assertSame(scope.user, user.get())
        val start = I_2()
        listOf(null, 5L, 9L).forEach { time -> DispatchingCallback(start, 5).k(M_2().apply { session = M_2.Session(time?.let(::Date)) }) }
        // The null start is skipped and the first real one, 5, is kept; the later 9 does not
        // replace it.
        assertEquals(5L, start.d.get())
        assertSame(scope, v1_2().also { s1_2(it).k(scope) }.configured)
        val tx = S_2()
        val scopes = listOf(M_2(), M_2(), M_2().apply { transaction = scope })
        listOf(DispatchingCallback(io.sentry.android.core.internal.gestures.e_2().apply { transaction = tx }, 6),
            DispatchingCallback(io.sentry.android.navigation.SentryNavigationListener().apply { transaction = tx }, 9), DispatchingCallback(tx, 8)).zip(scopes).forEach { (c, s) -> c.k(s) }
        DispatchingCallback(scope, 0).handle(values.CodedValue(0))
        // The first two scopes have no transaction and receive tx from kinds 6 and 9. The third
        // already has one, and kind 8 must keep it.
        assertEquals(listOf(tx, tx, scope, 13), scopes.map { it.transaction } + scope.code!!.code)
    }

    @Test fun dnsAndEventListenerFactory() {
        val loopback = InetAddress.getLoopbackAddress()
        val resolver = object : AsyncDns {
            override fun query(hostname: String) = listOf(loopback)
        }
        // The results from each resolver are joined, here giving two loopbacks. With no resolvers,
        // lookup throws UnknownHostException.
        assertEquals(listOf(loopback, loopback), DispatchingCallback(arrayOf<AsyncDns>(resolver, resolver), 10).lookup("store.test"))
        assertThrows(UnknownHostException::class.java) { DispatchingCallback(arrayOf<AsyncDns>(), 10).lookup("store.test") }
        val listener = object : EventListener() {}
        assertSame(listener, DispatchingCallback(listener, 22).create(OkHttpClient().newCall(Request("http://store.test/".toHttpUrl()))))
    }

    @Test fun executorsPerMode() {
        val executors = listOf(Blocking::class.java, Lightweight::class.java, Background::class.java, UiThread::class.java)
            .associateWith { object : Executor { override fun execute(r: Runnable) = r.run() } }
        val container = ComponentContainer(executors.mapKeys { Qualified(it.key, Executor::class.java) })
        // associateWith keeps insertion order, so the zip pairs each component with its own
        // qualifier's executor, which is compared by identity.
        ExecutorsComponent.run { listOf(blockingExecutors, lightweightExecutors, backgroundExecutors, uiExecutors) }.zip(executors.values)
            .forEach { (component, executor) -> assertSame(executor, (component.create(container) as ExecutorCoroutineDispatcher).executor) }
    }

    @Test fun fallbackHelper() {
        fun path(text: String) = FilePath(text.encodeUtf8())
        // The .class suffix matches regardless of case. A .txt file and a bare drive both count as
        // not class files.
        assertEquals(listOf(false, false, true, true), listOf("a/b/C.class", "C:\\x\\D.CLASS", "a/b.txt", "C:").map { FallbackHelper.isNotClassFile(path(it)) })
        // Backslash paths come back relative to the base, with forward slashes and a leading
        // slash.
        assertEquals("/a/b.png", FallbackHelper.run { path("C:\\res\\a\\b.png").relativeToBase(path("C:\\res")) }.toString())
        val context = RuntimeEnvironment.getApplication()
        val tab = TabItemView(context).apply { contentWidth = 10; contentHeight = 20; layout(100, 0, 300, 40) }
        // The tab spans 100..300 by 0..40, so its centre is (200, 20). The bounds sit on that
        // centre, 24 wide for the 10-wide content and 20 high.
        assertEquals(RectF(188f, 10f, 212f, 30f), FallbackHelper.tabContentBounds(TabLayout(context), tab))
        assertTrue(FallbackHelper(21).construct() is TreeSet<*> && FallbackHelper(0).construct() is TreeMap<*, *>)
        assertEquals(context.getString(com.elmerio.R.string.not_set), FallbackHelper(0).provideSummary(ListPreference(context)))
    }
}
