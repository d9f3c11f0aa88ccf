/*
 * Turns one captured object and one call argument into a single-argument function whose behaviour
 * is picked by an integer case. Each invoke casts target, and usually p1, to the types its branch
 * expects, then runs that branch. Branches 0 to 28 are explicit, and any other index falls to the
 * last one. Most branches act only through side effects and return Unit, while a few return a
 * built value such as a label string, a new state object, a boolean or a navigation action.
 * Instances keep no state of their own, so one target and case pair gives the same branch on every
 * call.
 */
package app.dispatch

import com.elmerio.R
import screens.SearchHandler
import screens.StepperFragment
import article.ArticleLoaded
import presenters.ActionHolder
import presenters.DelayedAction
import presenters.RefreshPresenter
import saveable.RegistryHolder
import observation.EntryHolder
import observation.MutableValueRecord
import navhost.FragmentEntryAction
import serializers.AnnotationsSource
import serializers.IndexedDescriptors
import serializers.TripleSerializer
import descriptors.ElementsHolder
import descriptors.SerialDescriptorBuilder
import jsontree.Node
import encoding.NodeCollector
import paging.LoadStateDispatcher
import paging.LoadStateEvent
import paging.PagingEvent
import kotlinx.coroutines.channels.SendChannel
import blogs.BlogsByTagLoaded
import elements.AttachableView
import filewalk.PathHandler
import filewalk.PathResult
import handlers.ContinuationHolder
import qrpreview.QrCodeResponseHandler
import layers.ConstraintSetWriter
import layers.ConstraintValues
import stepper.StepperStep
import viewutils.setupMotionLayout
import state.MutationPolicy
import state.StateRecord
import state.createSnapshotMutableState
import search.SearchResultItem
import scopemaps.ObservedValueMap
import app.store.product.ProductDetailsViewHolder
import app.store.product.ProductOptionsHolder
import savers.MutableStateSaver
import com.elmerio.features.appPreviewQrCode.AppPreviewQrCodeViewModel
import com.elmerio.features.store.allComments.subControllers.ReportCommentSheetFragment
import com.elmerio.features.store.blogArticle.BlogArticleViewModel
import com.elmerio.features.store.blogsByTag.BlogsByTagViewModel
import com.elmerio.features.store.productDetails.subControllers.Image3dBottomSheetFragment
import com.elmerio.features.store.productDetails.subControllers.ProductGroupSheetFragment
import com.elmerio.models.ArticleModel
import com.elmerio.models.Product
import com.elmerio.models.ResponseModel
import com.elmerio.models.Tag
import com.elmerio.views.SendCommentCell
import com.elmerio.views.TagView
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.navigation.fragment.FragmentNavigator
import kotlin.jvm.internal.Lambda

/**
 * target and caseIndex are fixed at construction and never change; a target whose type does not
 * match its case throws ClassCastException only when invoke runs, not when the object is built.
 */
class SwitchLambda(val target: Any?, val caseIndex: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Negative indices and indices above 28 all reach the else branch, which treats target as
        // ConstraintValues.
        when (caseIndex) {
            0 -> {
                (target as ReportCommentSheetFragment).dismissSheet()
                return Unit
            }
            1 -> {
                // A null data field skips the post; a non-null value that is not an ArticleModel
                // fails the cast instead.
                val res = p1 as ResponseModel<*>
                (res.data as ArticleModel?)?.let {
                    (target as BlogArticleViewModel).postEvent(ArticleLoaded(it))
                }
                return Unit
            }
            2 -> {
                (target as ActionHolder).action?.invoke()
                return Unit
            }
            3 -> {
                val presenter = target as RefreshPresenter
                // The call returns at once; the DelayedAction built with code 0 runs on the main
                // looper about 500 ms later, whatever thread invoked this.
                Handler(Looper.getMainLooper()).postDelayed(DelayedAction(presenter, 0), 500L)
                return Unit
            }
            4 -> {
                // For example, with i = 2 and names[2] = "id", the result is "id: " plus the
                // serialName of descriptors[2]; an index outside either list throws.
                val i = (p1 as Number).toInt()
                val desc = target as ElementsHolder
                return desc.names[i] + ": " + desc.descriptors[i].serialName
            }
            5 -> {
                val state = p1 as StateRecord<*>
                // A record that is not a MutableValueRecord throws IllegalArgumentException here.
                require(state is MutableValueRecord<*>)
                var saved: Any? = null
                // A null value skips the saver, so the new state simply holds null.
                if (state.value != null) {
                    saved = (target as MutableStateSaver).save.invoke(state.value!!)
                }
                // The fresh state carries the saved form and keeps the policy of the original
                // record.
                return createSnapshotMutableState(saved, state.policy as MutationPolicy<Any?>)
            }
            6 -> {
                // With no registry attached, every value is treated as saveable.
                return (target as RegistryHolder).registry?.canBeSaved(p1) ?: true
            }
            7 -> {
                val config = p1 as Bundle
                // The controller is created from the target context, restored from the bundle, and
                // then returned to the caller.
                val controller = com.bumptech.glide.c_2.f(target as Context)
                controller.restoreState(config)
                return controller
            }
            8 -> {
                val holder = target as EntryHolder
                // After disposal the call is ignored; otherwise all map work happens under
                // holder.lock, so concurrent callers never create two maps for one entry.
                if (!holder.disposed) {
                    synchronized(holder.lock) {
                        // Both currentEntry and its key must be set, or the non-null assertion
                        // throws.
                        val entry = holder.currentEntry!!
                        val key = entry.key!!
                        val index = entry.index
                        var m = entry.values
                        // The map is made lazily on the first record and stored both on the entry
                        // and in entry.map under the key, so later calls reuse it.
                        if (m == null) {
                            m = ObservedValueMap()
                            entry.values = m
                            entry.map[key] = m
                        }
                        entry.record(p1, index, key, m)
                    }
                }
                return Unit
            }
            9 -> {
                val entry = p1 as androidx.navigation.NavBackStackEntry
                // The navigator and back-stack entry are wrapped in a FragmentEntryAction with
                // code 0 and returned for the caller to run.
                return FragmentEntryAction(0, target as FragmentNavigator, entry)
            }
            10 -> {
                val tag = p1 as Tag
                val holder = target as ProductOptionsHolder
                // Tracking uses the tag name and a fixed label, and runs before the option
                // callback; either step is skipped when its holder field is null.
                holder.tracker?.track(tag.name.toString(), "تفاصيل الطلب")
                holder.onOptionChange?.invoke(tag)
                return Unit
            }
            11 -> {
                val tag = p1 as Tag
                val holder = target as ProductDetailsViewHolder
                holder.tracker?.track(tag.name.toString(), "تفاصيل الطلب")
                // This branch matches the one above, but it notifies the weight callback instead
                // of the option callback.
                holder.onWeightChange?.invoke(tag)
                return Unit
            }
            12 -> {
                val items = p1 as List<SearchResultItem?>
                if (items.isNotEmpty()) {
                    // Forward the title of the first item whose title is not blank
                    for (item in items) {
                        if (item != null) {
                            val entry = item.entry
                            val title = entry.title()
                            // Titles made only of whitespace are skipped, and the break means
                            // onQuery fires at most once. An empty list, or one with only null or
                            // blank titles, triggers nothing.
                            if (title != null && !title.trim().isBlank()) {
                                (target as SearchHandler).onQuery.invoke(entry.title() ?: "")
                                break
                            }
                        }
                    }
                }
                return Unit
            }
            13 -> {
                val block = p1 as SerialDescriptorBuilder
                // The builder's annotations are replaced with those from the target, not merged.
                block.annotations = (target as AnnotationsSource).annotations
                return Unit
            }
            14 -> {
                val i = (p1 as Number).toInt()
                val desc = target as IndexedDescriptors
                // The label is built as in case 4, but the descriptor comes from descriptorAt(i)
                // rather than a list.
                return desc.names[i] + ": " + desc.descriptorAt(i).serialName
            }
            15 -> {
                val arg = p1 as SerialDescriptorBuilder
                val triple = target as TripleSerializer
                // The call order sets the element indices: first is 0, second is 1 and third is 2.
                arg.element("first", triple.first.descriptor)
                arg.element("second", triple.second.descriptor)
                arg.element("third", triple.third.descriptor)
                return Unit
            }
            16 -> {
                (target as Image3dBottomSheetFragment).dismissSheet()
                return Unit
            }
            17 -> {
                val product = p1 as Product
                val sheet = target as ProductGroupSheetFragment
                // The product is shown first and the sheet is dismissed after that.
                sheet.show(product)
                sheet.dismissSheet()
                return Unit
            }
            18 -> {
                val event = p1 as LoadStateEvent
                val dispatcher = target as LoadStateDispatcher
                // When not busy, the event goes straight to each listener in list order on the
                // calling thread.
                if (!dispatcher.busyState.value) {
                    dispatcher.listeners.forEach { it.invoke(event) }
                } else {
                    // While busy, only the latest state is posted to the main handler
                    val handler = dispatcher.mainHandler.value
                    val pending = dispatcher.pendingUpdate
                    // Removing and then re-posting the same runnable merges bursts: if events A
                    // and B arrive while busy, B removes A's post, overwrites latestState and
                    // posts again, so one run sees only B.
                    handler.removeCallbacks(pending)
                    pending.latestState.set(event)
                    handler.post(pending)
                }
                return Unit
            }
            19 -> {
                (target as ContinuationHolder).continuation.cancel(null)
                return Unit
            }
            20 -> {
                (target as SendChannel<*>).close(null)
                return Unit
            }
            21 -> {
                val node = p1 as Node
                val collector = target as NodeCollector
                // The most recently added key names the node; an empty key list throws
                // NoSuchElementException.
                collector.collect(collector.keys.last() as String, node)
                return Unit
            }
            22 -> {
                // The paging data is wrapped unchanged in BlogsByTagLoaded.
                val pagingData = p1 as PagingEvent
                (target as BlogsByTagViewModel).postEvent(BlogsByTagLoaded(pagingData))
                return Unit
            }
            23 -> {
                ((target as SendCommentCell).onSignClick)?.invoke()
                return Unit
            }
            24 -> {
                ((target as TagView).onTagItemClick)?.invoke()
                return Unit
            }
            25 -> {
                (p1 as AttachableView).attachTo(target as SearchHandler)
                return true
            }
            26 -> {
                val fragment = target as StepperFragment
                // Both motion layouts are set up before the step is chosen, so STEP_1 is applied
                // to layouts that are already configured.
                setupMotionLayout(fragment.motionLayout, R.id.motion_layout)
                setupMotionLayout(fragment.stepperMotionLayout, R.id.stepper_motion_layout)
                fragment.stepperViewModel.setStep(StepperStep.STEP_1)
                return Unit
            }
            27 -> {
                val res = p1 as PathResult
                // The handler receives the fixed operation name "listRecursively", and its result
                // is passed back unchanged.
                return (target as PathHandler).onPathResult(res, "listRecursively")
            }
            28 -> {
                val vm = target as AppPreviewQrCodeViewModel
                // fetch() runs right away, and its result goes to launchRequest along with a
                // response handler bound to the same view model.
                vm.launchRequest(vm.repository.fetch(), QrCodeResponseHandler(vm))
                return Unit
            }
            else -> {
                // Here target is the source of the values and the argument is the writer that gets
                // each field copied onto it.
                val se = p1 as ConstraintSetWriter
                val it = target as ConstraintValues
                se.setWidth(it.width)
                se.setHeight(it.height)
                se.setVisibility(it.visibility)
                se.rotationZ = it.rotationZ
                se.rotationX = it.rotationX
                se.setPivot(it.pivot)
                se.translationX = it.translationX
                se.translationY = it.translationY
                se.translationZ = it.translationZ
                se.scaleX = it.scaleX
                se.setMargin(it.margin)
                se.setPadding(it.padding)
                se.visibilityMode = it.visibilityMode
                // copyFrom(null) runs between visibilityMode and the bias, guideline and
                // constrained-height setters, so those three are applied after it.
                se.copyFrom(null)
                se.setBias(it.bias)
                se.setGuideline(it.guideline)
                se.setConstrainedHeight(it.constrainedHeight)
                return Unit
            }
        }
    }
}
