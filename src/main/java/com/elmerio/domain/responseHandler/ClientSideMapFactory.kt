/*
 * A function object that builds the lookup from status code to ClientSide entry, passed to the
 * lazy delegate in ClientSide.
 */
package com.elmerio.domain.responseHandler

internal object ClientSideMapFactory : () -> Map<Int?, ErrorType.Network.ClientSide> {
    /**
     * Entries without a code all share the null key, so only the last of them, CartAssignIssue,
     * stays in the map.
     */
    override fun invoke(): Map<Int?, ErrorType.Network.ClientSide> =
        ErrorType.Network.ClientSide.entries.associateBy { it.code }
}
