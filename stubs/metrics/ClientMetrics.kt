// Stand-in for the transport runtime's client metrics: dropped-event counts by log source and reason.
package metrics

enum class DropReason { MESSAGE_TOO_OLD }

class ClientMetrics(val dropped: Map<Any, Any>)
