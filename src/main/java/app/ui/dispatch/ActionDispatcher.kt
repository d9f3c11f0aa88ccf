/*
 * Routes one-argument callbacks to many unrelated actions. Each instance pairs a receiver with a
 * case index, and invoke casts both the receiver and the argument to the types that case expects
 * before acting on them. Cases 12 and 13 work as a chain: case 12 starts a product-details request
 * and passes a new dispatcher with case 13 as the result callback, which turns the loaded details
 * into an event. Any index outside 0–21 falls through to the descriptor-building branch. A
 * receiver or argument of the wrong type for its index throws ClassCastException.
 */
package app.ui.dispatch

import android.content.Context
import android.view.Choreographer

import androidx.compose.ui.node.a_2

import appstate.AppDataEvent

import builtins.serializer

import com.elmerio.features.menuTheme.productsListRestaurant.ProductsListRestaurantFragment
import com.elmerio.features.menuTheme.productsListRestaurant.ProductsListRestaurantViewModel
import com.elmerio.features.menuTheme.search.MenuSearchFragment
import com.elmerio.features.menuTheme.search.MenuSearchViewModel
import com.elmerio.features.splash.SplashViewModel
import com.elmerio.features.store.notifyMe.NotifyMeSheetViewModel
import com.elmerio.features.store.orderDetails.subControllers.CancelOrderSheetFragment
import com.elmerio.features.store.orderDetails.subControllers.OrderOptionDetailsSheetFragment
import com.elmerio.features.store.paymentSheetFragment.PaymentSheetFragment
import com.elmerio.features.store.settings.subControllers.SettingsCurrencySheetFragment
import com.elmerio.features.store.wishList.WishListFragment
import com.elmerio.models.BaseModel
import com.elmerio.models.Product
import com.elmerio.models.ProductDetails
import com.elmerio.models.ResponseModel
import com.elmerio.models.StoreAbout
import com.elmerio.models.appArchitecture.SchemaModel

import app.ui.settings.StoreInfoViewHolder

import components.TextEntryComponent
import components.TextPickerComponent

import kotlin.coroutines.Continuation

import databinding.PaymentSheetBinding

import descriptorfactory.DescriptorFactory

import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.DescriptorBuilderDefaults
import descriptors.DescriptorKind

import frames.FrameClock
import frames.FrameSinkImpl

import listenerhosts.DefaultListenerHost

import listeners.HostListener

import events.MessageEvent

import nodeinput.NodeInput

import notifications.NotificationSoundsEvent

import polymorphic.PolymorphicTypeSerializer

import prefs.PreferenceNames

import primitives.StringDescriptorHolder

import recording.ValueRecorder

import restaurant.RestaurantProductLoaded

import search.SearchProductLoaded

import tasks.CancellableTask

import tracking.TrackedValue

import transfer.TransferState

import java.util.ArrayList

/**
 * Shared one-argument callback: [caseIndex] selects the action that runs,
 * and [receiver] is the object that action works on.
 */
internal class ActionDispatcher(
    val receiver: Any,
    val caseIndex: Int,
) : Function1<Any?, Unit> {
    /**
     * Nothing checks that the index matches the receiver, so whoever creates a dispatcher must
     * pair them correctly. For example, ActionDispatcher(this, 1) in StoreInfoViewHolder needs a
     * StoreInfoViewHolder receiver and a StoreAbout argument.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // The response message is posted as an update before the completion event is sent,
                // so observers of both see the message first.
                val event = MessageEvent((p1 as BaseModel).message)
                val viewModel = receiver as NotifyMeSheetViewModel
                viewModel.postUpdate(event)
                viewModel.sendEvent(NotifyMeSheetEvent.completed)
            }
            // onAboutSelected is read at call time and is nullable, so nothing runs while no
            // listener is assigned.
            1 -> (receiver as StoreInfoViewHolder).onAboutSelected?.invoke(p1 as StoreAbout)
            2 -> (receiver as SettingsCurrencySheetFragment).dismiss()
            // Resumes the suspended caller with Unit, and p1 is ignored.
            3 -> (receiver as Continuation<Unit>).resumeWith(Result.success(Unit))
            4 -> {
                (receiver as ProductsListRestaurantFragment).productsAdapter.submitItems(p1 as ArrayList<*>)
            }
            5 -> {
                // A null data payload sends no event. A non-null payload that is not
                // ProductDetails throws ClassCastException.
                val data = (p1 as ResponseModel<*>).data as ProductDetails?
                if (data != null) {
                    (receiver as ProductsListRestaurantViewModel).sendEvent(RestaurantProductLoaded(data))
                }
            }
            6 -> {
                (receiver as CancelOrderSheetFragment).dismiss()
            }
            7 -> {
                (receiver as OrderOptionDetailsSheetFragment).dismiss()
            }
            8 -> {
                // Unregisters the receiver from the shared choreographer, so it gets no further
                // frame callbacks.
                FrameClock.choreographer.removeFrameCallback(receiver as Choreographer.FrameCallback)
            }
            9 -> (receiver as FrameSinkImpl).emit(p1)
            10 -> {
                // Only TrackedValue arguments get flag 4 set before recording; any other value is
                // recorded as it is.
                if (p1 is TrackedValue) p1.setFlags(4)
                (receiver as ValueRecorder).record(p1)
            }
            11 -> {
                val host = p1 as DefaultListenerHost
                host.listeners.add(receiver as HostListener)
            }
            12 -> {
                // A null product does nothing, so no request is started.
                val product = p1 as Product?
                if (product != null) {
                    val menuSearchViewModel = (receiver as MenuSearchFragment).getViewModel()
                    // The result comes back through case 13 on this same view model. That case
                    // sends SearchProductLoaded only when the details are non-null.
                    menuSearchViewModel.launchRequest(
                        menuSearchViewModel.repository.fetchProductDetails(product.id, false),
                        ActionDispatcher(menuSearchViewModel, 13)
                    )
                }
            }
            13 -> {
                val data = (p1 as ResponseModel<*>).data as ProductDetails?
                if (data != null) {
                    (receiver as MenuSearchViewModel).sendEvent(SearchProductLoaded(data))
                }
            }
            14 -> {
                // The cast is to a non-null type, so a null argument throws instead of being
                // skipped.
                val product = p1 as Product
                val wishListFragment = receiver as WishListFragment
                wishListFragment.openProduct(product)
            }
            15 -> {
                (receiver as a_2).t0(p1 as NodeInput)
            }
            16 -> {
                val response = p1 as ResponseModel<*>
                // When schema data is present, it is cached, the symbol for the current currency
                // is saved, and notification sounds are posted. In every case an AppDataEvent is
                // sent afterward.
                val data = response.data as SchemaModel?
                val splashViewModel = receiver as SplashViewModel
                if (data != null) {
                    splashViewModel.schemaCache.saveSchema(data)
                    val currencyPreferences = splashViewModel.currencyPreferences
                    val currencyCode = currencyPreferences.currencyCode()
                    // Example: if the stored code is not among the schema's currencies, or
                    // currencies is null, the fixed default symbol is saved instead.
                    val symbol = data.currencies?.firstOrNull { it.code == currencyCode }?.symbol ?: "SAR"
                    val context = currencyPreferences.context
                    val sharedPreferences = context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE)
                    sharedPreferences.edit().putString("current_symbol", symbol).apply()
                    // A missing sound list is posted as an empty list.
                    val notificationsSound = data.appData?.notificationsSound ?: ArrayList()
                    splashViewModel.postUpdate(NotificationSoundsEvent(notificationsSound))
                }
                // With null data, the cached app data is sent instead, so listeners still get an
                // AppDataEvent after an empty response.
                val appData = data?.appData ?: splashViewModel.schemaCache.getAppData()
                splashViewModel.sendEvent(AppDataEvent(appData))
            }
            17 -> {
                // Both the swipe-refresh enabled state and its refreshing indicator follow this
                // one flag. A null binding skips both.
                val enabled = p1 as Boolean
                val fragment = receiver as PaymentSheetFragment
                (fragment.binding as PaymentSheetBinding?)?.swipeRefresh?.isEnabled = enabled
                (fragment.binding as PaymentSheetBinding?)?.swipeRefresh?.isRefreshing = enabled
            }
            18 -> (receiver as TextEntryComponent).onTextSubmitted?.invoke(p1 as String)
            19 -> (receiver as CancellableTask).cancel()
            // Only sets the failed flag, and p1 is ignored.
            20 -> (receiver as TransferState).failed = true
            21 -> (receiver as TextPickerComponent).onTextSelected?.invoke(p1 as String)
            else -> {
                // Every index other than 0–21 builds a two-element descriptor: a string "type"
                // element and a "value" element. The serial name of "value" wraps the base class's
                // typeName() in "kotlinx.serialization.Polymorphic<…>".
                val builder = p1 as DescriptorBuilder
                String.serializer()
                builder.element("type", StringDescriptorHolder.descriptor)
                val typeSerializer = receiver as PolymorphicTypeSerializer
                builder.element(
                    "value",
                    DescriptorFactory.build(
                        "kotlinx.serialization.Polymorphic<" + typeSerializer.baseClass.typeName() + ">",
                        DescriptorKind.valueKind,
                        arrayOf<Descriptor>(),
                        DescriptorBuilderDefaults.defaultBuilder
                    )
                )
                // Copies the serializer's metadata onto the builder after both elements are added.
                builder.metadata = typeSerializer.metadata
            }
        }
    }
}
