/*
 * A user's points balance, zero by default, with an optional update stamp and user id.
 */
package com.elmerio.models

class LoyaltyPoints(val points: Long = 0, var updatedDate: Long? = null, var userId: Long? = null)
