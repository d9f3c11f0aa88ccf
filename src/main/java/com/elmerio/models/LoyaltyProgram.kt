/*
 * Describes the loyalty program in two parts. Point entries are the ways to earn, each with a
 * PointTypeValue and optional Conditions. Prize groups, keyed by Key, hold PrizeItems priced in
 * costPoints. Every constructor parameter has a default, so each class also gets a no-argument
 * constructor.
 */
package com.elmerio.models

/** The store's loyalty program: the ways to earn points and the prizes they buy. */
class LoyaltyProgram(val name: String? = null, val points: ArrayList<Point>? = null, val prizes: ArrayList<Prize>? = null) {
    /**
     * isCompleted is nullable, so a missing value is neither true nor false.
     */
    class Point(
        val id: String? = null, val type: PointTypeValue? = null, val points: Long? = null, val description: String? = null,
        val name: String? = null, val isCompleted: Boolean? = null, val conditions: ArrayList<Condition>? = null
    )

    class Condition(val condition: String? = null, val currency: String? = null, val points: Long? = null)

    enum class PointTypeValue { REGISTER, IDENTITY, FIRST_ORDER, APP_STORE, PLAY_STORE, BIRTH_DATE, NEW_PRODUCT, ORDER }

    class Prize(val key: Key? = null, val name: String? = null, val items: ArrayList<PrizeItem>? = null)

    class PrizeItem(
        val id: Long = 0, val key: Key? = null, val costPoints: Long? = null, val isProductAvailable: Boolean? = null,
        val hasNotifiedSubscribed: Boolean? = null, val features: Features? = null
    )

    class Features(val availabilityNotify: Any? = null)

    enum class Key { FreeProduct, CouponDiscount, FreeShipping }
}
