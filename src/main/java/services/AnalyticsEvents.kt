package services

import com.elmerio.models.CartModel
import io.sentry.Sentry

/** App events, recorded as Sentry breadcrumbs. */
class AnalyticsEvents {
    fun trackViewPromotion(items: ArrayList<CartModel.Item>?, coupon: CartModel.Coupon) =
        Sentry.addBreadcrumb("view_promotion ${coupon.code} ${items?.size ?: 0} items", "analytics")
}
