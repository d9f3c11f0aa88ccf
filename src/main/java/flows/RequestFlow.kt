@file:Suppress("UNUSED_PARAMETER", "FunctionName")

package flows

/** A request as a flow of one result; [kind] is the flow's variant (2: one attempt). */
fun <T> RequestFlow(request: () -> T, kind: Int) = request
