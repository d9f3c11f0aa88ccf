/*
 * Routes callbacks from many unrelated interfaces to one held target object, and an integer kind
 * fixed at construction picks the behavior. Each override casts target, and often its argument, to
 * the type that branch expects. A kind paired with the wrong target therefore fails with a
 * ClassCastException when the callback fires, not when the object is built. Permission results
 * either start the guarded work or show a rationale. Event-store branches run SQL inside a
 * transaction that is committed only after every step succeeds. Fragment-result branches read a
 * parcelable action and forward it.
 */
package app.callbacks2

import actions.FragmentAction
import android.app.Application
import android.database.Cursor
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import camera.CameraSession
import camerainfo.CameraInfoCache
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.q_2
import com.elmerio.R
import com.elmerio.features.menuTheme.hostBranches.HostBranchesFragment
import com.elmerio.features.menuTheme.hostMenu.HostMenuFragment
import com.elmerio.features.menuTheme.productsListRestaurant.ProductsListRestaurantFragment
import com.elmerio.features.store.hostProfile.EditProfileActions
import com.elmerio.features.store.hostProfile.HostEditProfileFragment
import com.elmerio.features.store.orderDetails.OrderDetailsFragment
import com.elmerio.features.store.orderDetails.subControllers.OrderProductOptionsSheetFragment
import com.elmerio.features.store.search.SearchFragment
import com.elmerio.models.BaseModel
import com.elmerio.models.OrderProduct
import com.elmerio.models.StoreCategory
import consumers.ValueConsumer
import kotlinx.coroutines.launch
import cues.CueConsumer
import encoding.CueSerializer
import eventstore.EventStore
import eventstore.StoreFunction
import futures.Completer
import futures.FutureResolver
import guard.GuardedTask
import handlers.ValueHandler
import io.intercom.android.sdk.activities.IntercomSheetActivity
import io.intercom.android.sdk.fcm.IntercomFcmMessengerService
import io.sentry.D0_2
import io.sentry.H0_2
import io.sentry.Sentry
import io.sentry.M_2
import io.sentry.S_2
import io.sentry.SentryLevel
import io.sentry.android.core.I_2
import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.protocol.User
import java.util.Date
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import metrics.ClientMetrics
import metrics.DropReason
import androidx.navigation.fragment.NavHostFragment
import okhttp3.AsyncDns
import okhttp3.Call
import okhttp3.Dns
import okhttp3.EventListener
import orderdetails.OrderDetailsCallback
import orderoptions.OrderOptionsCallback
import queries.QueryFunction
import readers.MetricsReader
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener as RefreshListener
import search.CameraGrantedTask
import search.SearchPermissionCallback
import sentryhooks.ScopeRunnable
import subtitle.CueGroup
import subtitle.EncodedSample
import subtitle.SubtitleBuffer
import transport.TransportInfo
import upload.IndexedRunnable
import upload.MetricsUploader
import upload.WorkInitializer
import utils.ModelFormatter
import utils.PermissionRationale
import utils.PermissionRequest
import values.CodedValue

/**
 * target is the object every callback acts on. kind selects the branch in the overrides that
 * switch on it; getCharacteristic, create, handle, lookup, attachCompleter, onComplete and
 * onRefresh ignore kind.
 */
class DispatchingCallback(
    val target: Any,
    val kind: Int,
) : FragmentResultListener,
    ActivityResultCallback<Any?>,
    OnCompleteListener<Any>,
    H0_2,
    D0_2,
    ValueConsumer,
    GuardedTask,
    StoreFunction,
    ValueHandler,
    Dns,
    EventListener.Factory,
    RefreshListener,
    FutureResolver {

    /**
     * Kind 2 forwards the ActivityResult unchanged. Every other kind receives a permission-result
     * map, and the request counts as granted only when no value in the map is false, so one denied
     * permission in a multi-permission request leads to the rationale path.
     */
    override fun onActivityResult(o: Any?) {
        when (kind) {
            1 -> {
                val map = o as Map<*, *>
                val fragment = target as SearchFragment
                // An empty map contains no false, so it is treated as granted.
                if (!map.containsValue(false)) {
                    // Launches the camera work in the fragment's lifecycleScope, so it is
                    // cancelled when that lifecycle is destroyed.
                    fragment.lifecycleScope.launch(block = CameraGrantedTask(fragment, null))
                } else {
                    // Returns without showing anything if the binding or the activity is already
                    // gone, for example after the view has been destroyed.
                    val view = fragment.binding?.contentLayout ?: return
                    val act = fragment.activity ?: return
                    // The rationale text is looked up by key in the localization strings, while
                    // the order branches use a string resource instead.
                    val text = fragment.localization().mobileApp.strings["get_camera_permission"]
                    PermissionRationale.show(
                        act, fragment.cameraPermissions, view, text,
                        SearchPermissionCallback(fragment, 0),
                    )
                }
                return
            }
            2 -> {
                IntercomSheetActivity.g(target as IntercomSheetActivity, o as ActivityResult)
                return
            }
            24 -> {
                val map = o as Map<*, *>
                val fragment = target as OrderDetailsFragment
                if (!map.containsValue(false)) {
                    // Dialing starts only when a phone number is set; with an empty number,
                    // granted permission does nothing.
                    if (fragment.phoneNumber.length > 0) {
                        PermissionRequest.start(fragment.phoneNumber, fragment.requireContext(), OrderDetailsCallback(fragment, 8))
                    }
                } else {
                    val view = fragment.binding?.root ?: return
                    val act = fragment.activity ?: return
                    val text = fragment.getString(R.string.call_permission_rationale)
                    PermissionRationale.show(
                        act, PermissionRequest.permissions, view, text,
                        OrderDetailsCallback(fragment, 0),
                    )
                }
                return
            }
            else -> {
                // Fallback for every kind other than 1, 2 and 24. It mirrors kind 24 for the
                // options sheet, whose binding is held in sheetBinding.
                val map = o as Map<*, *>
                val fragment = target as OrderProductOptionsSheetFragment
                if (!map.containsValue(false)) {
                    if (fragment.phoneNumber.length > 0) {
                        PermissionRequest.start(fragment.phoneNumber, fragment.requireContext(), OrderOptionsCallback(fragment, 1))
                    }
                } else {
                    val view = fragment.sheetBinding?.root ?: return
                    val act = fragment.activity ?: return
                    val text = fragment.getString(R.string.call_permission_rationale)
                    PermissionRationale.show(
                        act, PermissionRequest.permissions, view, text,
                        OrderOptionsCallback(fragment, 0),
                    )
                }
                return
            }
        }
    }

    /**
     * The CueGroup cast runs before the kind check, so a wrong argument type fails for every kind.
     */
    override fun accept(o: Any?) {
        o as CueGroup
        when (kind) {
            17 -> {
                val buffer = target as SubtitleBuffer
                val sample = EncodedSample(o.startTimeUs, CueSerializer.serialize(o.cues, o.durationUs))
                // The sample is added to samples whether or not it is output on this call.
                buffer.samples.add(sample)
                val startTime = buffer.outputStartTimeUs
                // Outputs at once when outputStartTimeUs equals -9223372036854775807 or the cue
                // starts at or after it. For example, with outputStartTimeUs 5000, a cue at 4000
                // is only stored and a cue at 5000 is also output.
                if (startTime == -9223372036854775807L || o.startTimeUs >= startTime) {
                    buffer.output(sample)
                }
                return
            }
            else -> {
                (target as CueConsumer).onCues(o)
                return
            }
        }
    }

    /**
     * Kind 11 returns its input unchanged. Other kinds consume a cursor and return null; execute
     * kind 13 builds this with kind 16 for its count query.
     */
    override fun apply(o: Any?): Any? {
        return when (kind) {
            11 -> o
            else -> {
                o as Cursor
                val store = target as EventStore
                // Each row holds a count in column 0 and a transport name in column 1, matching
                // the kind 13 query. Every row is recorded as dropped with MESSAGE_TOO_OLD, and an
                // empty cursor records nothing.
                while (o.moveToNext()) {
                    store.recordDropped(o.getInt(0), DropReason.MESSAGE_TOO_OLD, o.getString(1))
                }
                null
            }
        }
    }

    fun getCharacteristic(key: CameraCharacteristics.Key<*>): Any? {
        return (target as CameraInfoCache).get(key)
    }

    /**
     * Returns the same target listener for every call, so all calls share one EventListener
     * instance.
     */
    override fun create(call: Call): EventListener {
        return target as EventListener
    }

    /**
     * The received value is not used; a new CodedValue built from 13 is passed to the target
     * instead.
     */
    override fun handle(value: CodedValue) {
        (target as M_2).s(CodedValue(13))
    }

    /**
     * Kinds 12, 13 and 14 each open a transaction and end it in finally. An exception before
     * setTransactionSuccessful therefore rolls back all of that branch's work.
     */
    override fun execute(): Any? {
        return when (kind) {
            12 -> {
                val store = target as EventStore
                val dropped = HashMap<Any, Any>()
                val builder = q_2(8)
                val db = store.getDatabase(); db.beginTransaction()
                try {
                    val cur = db.rawQuery(
                        "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                        arrayOf<String>(),
                    )
                    // MetricsReader fills the empty map and builder while walking the
                    // dropped-event rows. Its result is cast to ClientMetrics and returned after
                    // the commit.
                    val result = EventStore.tryWithCursor(cur, MetricsReader(store, dropped, builder, 18)) as ClientMetrics
                    db.setTransactionSuccessful()
                    result
                } finally {
                    db.endTransaction()
                }
            }
            13 -> {
                val store = target as EventStore
                // For example, now 100000 ms and cleanUpAge 30000 give a cutoff of 70000, so
                // events with timestamp_ms below 70000 are counted and then deleted.
                val cutoff = store.clock.now() - store.config.cleanUpAge
                val db = store.getDatabase(); db.beginTransaction()
                try {
                    val args = arrayOf(cutoff.toString())
                    val cur = db.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args,
                    )
                    // The counts are recorded before the delete, and both statements use the same
                    // cutoff argument in one transaction. If recording throws, no rows are
                    // deleted.
                    EventStore.tryWithCursor(cur, DispatchingCallback(store, 16))
                    val d = db.delete("events", "timestamp_ms < ?", args)
                    db.setTransactionSuccessful()
                    // Returns the number of deleted event rows.
                    d
                } finally {
                    db.endTransaction()
                }
            }
            14 -> {
                val store = (target as MetricsUploader).store
                val db = store.getDatabase(); db.beginTransaction()
                try {
                    // Clearing the dropped counts and stamping the upload time share one
                    // transaction, so a failure leaves both unchanged.
                    db.compileStatement("DELETE FROM log_event_dropped").execute()
                    db.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now(),
                    ).execute()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                null
            }
            else -> {
                val initializer = target as WorkInitializer
                // Every transport returned by the query is scheduled with 1 and false; an empty
                // result schedules nothing.
                for (transport in initializer.store.inTransaction(QueryFunction(28)) as Iterable<TransportInfo>) {
                    initializer.scheduler.schedule(transport, 1, false)
                }
                null
            }
        }
    }

    /**
     * Each branch reads the action parcelable under the key action. It uses the typed overload on
     * API 33 and later and the deprecated untyped one below that. A missing entry yields null and
     * is ignored.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (kind) {
            0 -> {
                val fragment = target as HostEditProfileFragment
                val action: FragmentAction? = (if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable("action", FragmentAction::class.java)
                } else {
                    @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>("action")
                }) as FragmentAction?
                if (action != null && action == EditProfileActions.userInfoUpdated) {
                    NavHostFragment.findNavController(fragment).popBackStack()
                    val activity = fragment.activity
                    // Skipped when the fragment is no longer attached to an activity, though the
                    // back stack has already been popped.
                    if (activity != null) {
                        activity.supportFragmentManager?.setFragmentResult("user_info_updated", Bundle(0))
                    }
                }
                return
            }
            // Kind 19 forwards any non-null action to the branches screen, and every other kind
            // treats target as the menu screen.
            19 -> {
                val fragment = target as HostBranchesFragment
                val action: FragmentAction? = (if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable("action", FragmentAction::class.java)
                } else {
                    @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>("action")
                }) as FragmentAction?
                if (action != null) {
                    fragment.handleAction(action)
                }
                return
            }
            else -> {
                val fragment = target as HostMenuFragment
                val action: FragmentAction? = (if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable("action", FragmentAction::class.java)
                } else {
                    @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>("action")
                }) as FragmentAction?
                if (action != null) {
                    fragment.handleAction(action)
                }
                return
            }
        }
    }

    /**
     * Each branch works on the scope passed in. Kinds 4 and 7 copy a value out of it into the
     * reference held as target.
     */
    override fun k(scope: M_2) {
        when (kind) {
            4 -> {
                val u = scope.user
                (target as AtomicReference<User>).set(u)
                return
            }
            5 -> {
                val io = (target as I_2).d
                // The date's time is copied only while the stored value is still 0. A null session
                // or date leaves it at 0, so a later call can set it.
                if (io.get() == 0L) {
                    val date = scope.session?.d
                    val clone = date?.clone() as? Date
                    if (clone != null) {
                        io.set(clone.time)
                    }
                }
                return
            }
            6 -> {
                val obj = target as io.sentry.android.core.internal.gestures.e_2
                scope.o(ScopeRunnable(13, obj, scope))
                return
            }
            7 -> {
                val ref = target as Ref.ObjectRef<Any?>
                ref.element = scope.v()
                return
            }
            8 -> {
                scope.o(io.sentry.android.core.f_2(scope, target as S_2))
                return
            }
            9 -> {
                val listener = target as SentryNavigationListener
                scope.o(ScopeRunnable(14, listener, scope))
                return
            }
            else -> {
                // Any kind not listed captures a message containing the formatted option after
                // passing SentryLevel.INFO to the scope.
                val option = target as OrderProduct.Option
                scope.d(SentryLevel.INFO)
                Sentry.captureMessage("exception to productOrder model: " + ModelFormatter.format(option))
                return
            }
        }
    }

    override fun lookup(hostname: String): List<java.net.InetAddress> {
        return AsyncDns.Companion.a(target as Array<AsyncDns>, hostname)
    }

    /**
     * Hands the work to the session's executor and returns the fixed label string, whether or not
     * that work has run yet.
     */
    override fun attachCompleter(completer: Completer): Any? {
        val session = target as CameraSession
        session.executor.execute(IndexedRunnable(10, session, completer))
        return "updateSessionConfigAsync"
    }

    override fun onComplete(task: Task<Any>) {
        IntercomFcmMessengerService.b(target as Application, task)
    }

    override fun onRefresh() {
        val fragment = target as ProductsListRestaurantFragment
        // Reloads products for the current category starting from a new Pagination. The cast
        // throws if category holds no StoreCategory.
        fragment.getViewModel().loadProducts(fragment.category.value as StoreCategory, BaseModel.Pagination())
    }
}
