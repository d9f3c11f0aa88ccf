/*
 * Every method formats its arguments into a single message and adds it as a breadcrumb in the
 * analytics category. A null item list counts as 0 items, and only track can be overridden.
 */
package services

import com.elmerio.models.CartModel
import io.sentry.Sentry

/** App events, recorded as Sentry breadcrumbs. */
open class AnalyticsEvents {
    fun trackViewPromotion(items: ArrayList<CartModel.Item>?, coupon: CartModel.Coupon) =
        Sentry.addBreadcrumb("view_promotion ${coupon.code} ${items?.size ?: 0} items", "analytics")

    fun logScreenView(eventId: String, eventName: String) = Sentry.addBreadcrumb("screen_view $eventId $eventName", "analytics")

    open fun track(name: String, label: String) = Sentry.addBreadcrumb("track $name $label", "analytics")
}
