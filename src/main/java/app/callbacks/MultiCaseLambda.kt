/*
 * Dispatches one single-argument callback on caseId over unrelated targets: fragment and view
 * actions, view-model updates from list responses, cancellation of calls and futures, span and
 * protocol field writes, and several scroll and drag handlers. Each case casts target and p1 to
 * the types it needs, so a caseId paired with the wrong target fails at invocation. Most cases
 * return Unit. The scroll cases 7, 12, 13 and 18 return the amount of delta they consumed, and
 * cases 4, 9, 10 and 27 return what their final call returns.
 */
package app.callbacks

import com.elmerio.features.hostStoreFragment.paymentDisableDialog.PaymentDisableSheetFragment
import com.elmerio.features.hostStoreFragment.searchComponents.CustomSearchCategoryView
import com.elmerio.features.menuTheme.contactRestaurantSheet.ContactRestaurantBottomSheetFragment
import com.elmerio.features.menuTheme.contactRestaurantSheet.ContactUsRestaurantViewModel
import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramFragment
import com.elmerio.features.store.rating.RatingViewModel
import com.elmerio.models.Product
import com.elmerio.models.ResponseListModel

import actions.ClickActionHolder
import app.loyalty.prize.RewardsTabsHolder
import contact.ContactListState
import rating.RatingListState
import search.CandidateSearchVH
import utils.IntentUtils

import i0.B0_2

import io.sentry.SpanStatus

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

import okhttp3.Call
import okhttp3.Response

/**
 * Function whose behaviour is selected by [caseId]; [target] is the object each case acts on.
 */
class MultiCaseLambda(val target: Any, val caseId: Int) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? { return when (caseId) {
        0 -> {
            val block = p1 as L0.r_2
            val coordinator = target as d0_2
            // Only when coordinator.l.T() is true does block run, through snapshotObserver.a with
            // f_2.j and a C3.i wrapper, and C is cleared; otherwise nothing runs and C is set to
            // true.
            if (coordinator.l.T()) {
                (K_2.a(coordinator.l) as b1.v_2).snapshotObserver.a(coordinator, f_2.j, C3.i(10, coordinator, block))
                coordinator.C = false
            } else {
                coordinator.C = true
            }
            Unit
        }
        1 -> {
            (target as PaymentDisableSheetFragment).dismiss()
            Unit
        }
        2 -> {
            val model = p1 as ResponseListModel<*>
            // A null data field becomes an empty list, so the new state always receives a non-null
            // list.
            val list = model.data ?: ArrayList<Any?>()
            (target as RatingViewModel).setState(RatingListState(list))
            Unit
        }
        // Writes p1 into slot 0 of the target array so whoever holds that array can read the value
        // after the callback returns.
        3 -> {
            (target as Array<Y0.S_2?>)[0] = p1 as Y0.S_2?
            Unit
        }
        4 -> Y5.b_2(target as b1.m0_2, 1)
        5 -> {
            // compareAndSet on the shared static flag means only the first invocation, across all
            // instances, calls e(Unit); later ones see true and skip it.
            if (b1.s0_2.b.compareAndSet(false, true)) {
                (target as rf.l_2<Unit>).e(Unit)
            }
            Unit
        }
        6 -> {
            val product = p1 as Product
            val view = target as CustomSearchCategoryView
            com.bumptech.glide.d_2.u(view.binding.etSearch)
            // onProductClicked may be null, in which case the product is dropped after d_2.u has
            // run.
            view.onProductClicked?.invoke(product)
            Unit
        }
        7 -> {
            // p1 is negated on entry and the result is negated again on return, so the caller gets
            // the consumed amount in its own sign.
            var delta = -(p1 as Number).toFloat()
            val state = target as c0.A_2
            // When a() is false for a negative delta, or d() is false for a positive one, nothing
            // is consumed and delta becomes 0.
            if (delta < 0f && !state.a() || delta > 0f && !state.d()) {
                delta = 0f
            } else {
                // g holds the sub-pixel remainder between calls, and the check requires it to be
                // at most half a pixel before new input is added.
                check(abs(state.g) <= 0.5f) { "entered drag with non-zero pending scroll: ${state.g}" }
                state.g += delta
                // A whole-pixel shift is tried only once the total passes 0.5; for example, g=0.3
                // plus delta 0.4 gives 0.7, which rounds to 1.
                if (abs(state.g) > 0.5f) {
                    val value = state.e.value as c0.r_2
                    val pending = state.g
                    val rounded = pending.roundToInt()
                    val previous = state.b
                    val applied = value.c(rounded, !state.a)
                    // The rounded shift must be accepted by the current value and, when b is set,
                    // by b as well; only then is value published without remeasuring.
                    if (if (applied && previous != null) previous.c(rounded, true) else applied) {
                        state.f(value, state.a, true)
                        state.w.value = Unit
                        state.i(pending - state.g, value)
                    } else {
                        // If the shift is rejected, k() is called on the remeasurement handle when
                        // one exists, and i() receives the current h() instead of value.
                        val remeasurement = state.n
                        if (remeasurement != null) {
                            (remeasurement as androidx.compose.ui.node.a_2).k()
                        }
                        state.i(pending - state.g, state.h())
                    }
                }
                // Whatever is still above half a pixel after i() counts as unconsumed: it is taken
                // off delta and g is reset to 0.
                if (!(abs(state.g) <= 0.5f)) {
                    delta -= state.g
                    state.g = 0f
                }
            }
            -delta
        }
        8 -> {
            (target as r4.e_2).e = null
            Unit
        }
        9 -> Y5.b_2(target as d0.w_2, 4)
        10 -> Y5.b_2(target as app.state.E_2, 5)
        11 -> {
            try {
                (target as Call).cancel()
            } catch (ignored: Throwable) {
            }
            Unit
        }
        12 -> {
            // Uses the same drag scheme as case 7 over e0.C_2, with m as the pending sub-pixel
            // remainder.
            var delta = -(p1 as Number).toFloat()
            val state = target as e0.C_2
            if (delta < 0f && !state.a() || delta > 0f && !state.d()) {
                delta = 0f
            } else {
                check(abs(state.m) <= 0.5f) { "entered drag with non-zero pending scroll: ${state.m}" }
                state.m += delta
                if (abs(state.m) > 0.5f) {
                    val layoutInfoState = state.b
                    val value = layoutInfoState.value as e0.q_2
                    val pending = state.m
                    val rounded = pending.roundToInt()
                    // The items can only be shifted in place when none of them enters or leaves the viewport
                    var canApply = false
                    val items = value.h
                    val offsets = value.b
                    // If f is set, or the item list, a or b is empty, canApply stays false and the
                    // remeasure path is taken.
                    if (!value.f) {
                        if (!items.isEmpty() && value.a.size != 0) {
                            if (offsets.size != 0) {
                                canApply = true
                                for (index in 0 until items.size) {
                                    val item = items[index] as e0.t_2
                                    // An item blocks the shift if m is set or its offset would
                                    // cross zero; for example, a()=3 with rounded=-5 moves it to
                                    // -2.
                                    if (item.m || (item.a() <= 0) != (item.a() + rounded <= 0)) {
                                        canApply = false
                                        break
                                    }
                                    val itemOffset = item.a()
                                    val start = value.i
                                    val itemSize = item.k
                                    // Blocks the shift when an item starting at or before i lies
                                    // within rounded of i. For example, i=0, a()=-10, k=30 and
                                    // rounded=-20 give 20<=20, so the item's end would reach i.
                                    if (itemOffset <= start &&
                                        (if (rounded < 0) item.a() + itemSize - start <= -rounded else start - item.a() <= rounded)
                                    ) {
                                        canApply = false
                                        break
                                    }
                                    val itemEnd = item.a() + itemSize
                                    val end = value.j
                                    // This applies the same test at the far edge j, for items
                                    // whose end is at or beyond j.
                                    if (itemEnd >= end &&
                                        (if (rounded < 0) item.a() + itemSize - end <= -rounded else end - item.a() <= rounded)
                                    ) {
                                        canApply = false
                                        break
                                    }
                                }
                            }
                        }
                    }
                    if (canApply) {
                        // On the fast path, entries in b decrease by rounded while each item's
                        // position increases by rounded.
                        for (i in 0 until offsets.size) {
                            offsets[i] -= rounded
                        }
                        for (index in 0 until items.size) {
                            val item = items[index] as e0.t_2
                            if (!item.m) {
                                // n packs two ints in its high and low 32 bits. d decides which
                                // half gets rounded added, low for vertical and high otherwise.
                                val offset = item.n
                                val vertical = item.d
                                item.n = a.a_2.e(
                                    if (vertical) (offset shr 32).toInt() else (offset shr 32).toInt() + rounded,
                                    if (vertical) (offset and 0xffffffffL).toInt() + rounded
                                    else (offset and 0xffffffffL).toInt()
                                )
                                for (i in 0 until item.c.size) {
                                    val animations: T.z_2 = item.h.a_3 as T.v_2
                                    if (animations.e != 0) {
                                        animations.b(item.b) as e0.a_2?
                                    }
                                }
                            }
                        }
                        // c records the applied shift; e becomes true on the first positive shift
                        // and is never cleared here.
                        value.c = rounded
                        if (!value.e && rounded > 0) {
                            value.e = true
                        }
                        state.f(value, true)
                        state.v.value = Unit
                        state.g(pending - state.m, value)
                    } else {
                        // When the in-place shift is not possible, k() is called on the
                        // remeasurement handle if present, and g() receives the current layout
                        // value.
                        val remeasurement = state.f
                        if (remeasurement != null) {
                            (remeasurement as androidx.compose.ui.node.a_2).k()
                        }
                        state.g(pending - state.m, layoutInfoState.value as e0.q_2)
                    }
                }
                if (!(abs(state.m) <= 0.5f)) {
                    delta -= state.m
                    state.m = 0f
                }
            }
            -delta
        }
        13 -> {
            val delta = (p1 as Number).toFloat()
            val state = target as f0.E_2
            // The current pixel position is the page g() plus the pageOffset fraction, times
            // pager.l(), rounded; page 2 with fraction 0.25 and l()=400 gives 900.
            val position = state.e
            val currentPage = (position.c as t0.g0_2).g()
            val pageOffset = position.d as t0.f0_2
            val pagePosition = pageOffset.g() + currentPage
            val pager = position.b as f0.E_2
            val current = (pagePosition * pager.l()).roundToInt().toFloat()
            // The carried remainder i is added, then the result is clamped to [0, h]. With current
            // 900, delta 200 and h 1000, consumed is 100 and wasClamped is true.
            val proposed = current + delta + state.i
            val clamped = proposed.coerceIn(0f, state.h)
            val wasClamped = proposed != clamped
            val consumed = clamped - current
            state.j = consumed
            // The direction in d is updated only for a non-zero move, so a zero move keeps the
            // last direction.
            if (abs(consumed) != 0f) {
                state.d.value = consumed > 0f
            }
            val rounded = consumed.roundToInt()
            val layoutInfo = state.p.value as f0.v_2
            val scrollDelta = -rounded
            val pageSizeWithSpacing = layoutInfo.b + layoutInfo.c
            if (!layoutInfo.n) {
                val pages = layoutInfo.a
                if (!pages.isEmpty() && layoutInfo.i != null) {
                    val newOffset = layoutInfo.l - scrollDelta
                    // The fast path needs the shifted offset l to stay in [0,
                    // pageSizeWithSpacing), and the fraction k to stay strictly between -0.5 and
                    // 0.5.
                    if (newOffset >= 0 && newOffset < pageSizeWithSpacing) {
                        val fraction = if (pageSizeWithSpacing != 0) {
                            scrollDelta.toFloat() / pageSizeWithSpacing
                        } else {
                            0f
                        }
                        val newFraction = layoutInfo.k - fraction
                        if (layoutInfo.j != null && !(newFraction >= 0.5f) && !(newFraction <= -0.5f)) {
                            val first = pages.first()
                            val last = pages.last()
                            val endOffset = layoutInfo.g
                            val startOffset = layoutInfo.f
                            // The first and last pages must also keep more than the shift's size
                            // of room relative to offsets f and g.
                            val canApply = if (scrollDelta < 0) {
                                min(first.m + pageSizeWithSpacing - startOffset, last.m + pageSizeWithSpacing - endOffset) > -scrollDelta
                            } else {
                                min(startOffset - first.m, endOffset - last.m) > scrollDelta
                            }
                            if (canApply) {
                                layoutInfo.k -= fraction
                                layoutInfo.l -= scrollDelta
                                for (index in 0 until pages.size) {
                                    val page = pages[index] as f0.g_2
                                    page.m += scrollDelta
                                    val placeableOffsets = page.l
                                    // l holds interleaved coordinate pairs: odd indices are
                                    // shifted for vertical pages and even indices otherwise.
                                    for (i in 0 until placeableOffsets.size) {
                                        val vertical = page.j
                                        if (vertical && i % 2 == 1 || !vertical && i % 2 == 0) {
                                            placeableOffsets[i] += scrollDelta
                                        }
                                    }
                                }
                                if (!layoutInfo.m && scrollDelta > 0) {
                                    layoutInfo.m = true
                                }
                                state.g(layoutInfo, true)
                                state.B.value = Unit
                                // The sub-pixel part lost to rounding is kept in i and added to
                                // the next call's proposed position.
                                state.i = consumed - rounded
                                // Returns consumed when clamping cut the move short, and the full
                                // delta otherwise.
                                return if (wasClamped) consumed else delta
                            }
                        }
                    }
                }
            }
            // On the slow path, the rounded pixels become a page fraction (0 when l() is 0) that
            // is added to pageOffset, and then remeasurement is requested.
            val pageDelta = if (pager.l() == 0) 0f else rounded.toFloat() / pager.l()
            pageOffset.h(pageOffset.g() + pageDelta)
            val remeasurement = state.x.value as Y0.V_2?
            if (remeasurement != null) {
                (remeasurement as androidx.compose.ui.node.a_2).k()
            }
            state.i = consumed - rounded
            if (wasClamped) consumed else delta
        }
        14 -> {
            (target as f0.L_2).b.b.h((p1 as Number).toFloat())
            Unit
        }
        15 -> {
            // Changing displayMode rebinds only adapter position 1.
            val mode = (p1 as Number).toInt()
            val adapter = (target as LoyaltyProgramFragment).programAdapter
            adapter.displayMode = mode
            adapter.notifyItemChanged(1)
            Unit
        }
        16 -> {
            g1.s_2.e(p1 as g1.u_2, (target as g1.g_2).a)
            Unit
        }
        17 -> {
            val matrix = (p1 as L0.E_2).a
            val node = target as Y0.s_2
            Y0.Z_2.g(node).x(node, matrix)
            Unit
        }
        18 -> {
            // delta is clamped so that a stays within [0, b]: with a=80, b=100 and delta 30 it
            // becomes 20, and that clamped amount is returned.
            var delta = (p1 as Number).toFloat()
            val state = target as B0_2
            val newValue = state.a.g() + delta
            val max = state.b
            val current = state.a
            if (newValue > max.g()) {
                delta = max.g() - current.g()
            } else if (newValue < 0f) {
                delta = -current.g()
            }
            current.h(current.g() + delta)
            delta
        }
        19 -> {
            // A null error requires job.d to be done already. A CancellationException cancels it,
            // and any other error passes its cause, or the error itself, to k.
            val e = p1 as Throwable?
            val job = target as i4.m_2<*>
            if (e == null) {
                require(job.d.isDone)
            } else if (e is CancellationException) {
                job.d.cancel(true)
            } else {
                job.d.k(e.cause ?: e)
            }
            Unit
        }
        20 -> {
            (target as o7.o_2).cancel(false)
            Unit
        }
        21 -> {
            (target as RewardsTabsHolder).onRefresh?.invoke()
            Unit
        }
        22 -> {
            (target as CandidateSearchVH).onGetMoreClick?.invoke()
            Unit
        }
        23 -> {
            val span = p1 as io.sentry.Q_2
            val response = target as Response
            // The status code is always recorded on the span, but a status is derived from it only
            // when the span has none yet, so an earlier status is kept.
            span.o(response.code, "http.response.status_code")
            if (span.a() == null) {
                span.b(SpanStatus.fromHttpStatusCode(response.code))
            }
            Unit
        }
        24 -> {
            (target as io.sentry.protocol.n_2).k = (p1 as Number).toLong()
            Unit
        }
        25 -> {
            (target as io.sentry.protocol.p_2).g = (p1 as Number).toLong()
            Unit
        }
        26 -> {
            (target as ClickActionHolder).onAction?.invoke()
            Unit
        }
        27 -> {
            val request = p1 as n1.r_2
            // The copy keeps fields b to e of the request but passes null as the first argument;
            // the returned value is the d field of target.a's result.
            val copy = n1.r_2(null, request.b, request.c, request.d, request.e)
            (target as n1.e_2).a(copy).d
        }
        28 -> {
            val value = p1 as String?
            if (value != null) {
                // The contact opens only when both value and the fragment's context are non-null;
                // otherwise the case does nothing.
                val context = (target as ContactRestaurantBottomSheetFragment).context
                if (context != null) {
                    IntentUtils.openContact(context, value)
                }
            }
            Unit
        }
        else -> {
            // Every caseId not listed above lands here, mirroring case 2 but producing a
            // ContactListState.
            val model = p1 as ResponseListModel<*>
            val list = model.data ?: ArrayList<Any?>()
            (target as ContactUsRestaurantViewModel).setState(ContactListState(list))
            Unit
        }
    }
    }
}
