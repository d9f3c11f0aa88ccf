package com.elmerio.models

import java.io.Serializable

class Wallet {
    class WalletTransaction(val id: Long = 0, val amount: Double? = null)
}

/** A place on the map; [isEditable] lets the user move it. */
class MapLocation(val latitude: Double, val longitude: Double, val address: String, val isEditable: Boolean) : Serializable

/** Which ways of telling the user a product is back the store offers. */
class AvailabilityNotify(val email: Boolean? = null, val sms: Boolean? = null) : Serializable

/** An order's rating: its store and shipping steps, each with the user's feedback. */
class OrderDetailsRating(val store: Step? = null, val shipping: Step? = null) : Serializable {
    /**
     * feedback is var, so it can be set on an existing step.
     */
    class Step(var feedback: Feedback? = null, val company: Company? = null) : Serializable
    class Company(val id: Long? = null) : Serializable
    /**
     * comment and rating are required. rating is a Float, like a rating bar's value.
     */
    class Feedback(val comment: String, val rating: Float) : Serializable
}
