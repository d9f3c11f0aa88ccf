// Stand-in for a shrunk client-metrics builder (generated name q_2).
package com.google.firebase.messaging

import metrics.ClientMetrics

class q_2(kind: Int) {
    fun build(dropped: Map<Any, Any>) = ClientMetrics(dropped)
}
