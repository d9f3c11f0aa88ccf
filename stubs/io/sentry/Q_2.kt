// Stand-in for a Sentry span's internals (data o, status a/b).
package io.sentry

class Q_2 {
    val data = HashMap<String, Any?>()
    private var status: SpanStatus? = null
    fun o(v: Any?, k: String) { data[k] = v }
    fun a() = status
    fun b(s: SpanStatus?) { status = s }
}
