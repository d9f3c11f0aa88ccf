// Stand-in for Sentry's shrunk scope (M_2), scope callbacks (H0_2, D0_2), static API (M0_2), a transaction (S_2) and options (v1_2).
package io.sentry

import io.sentry.protocol.User
import values.CodedValue
import java.util.Date

class M_2 {
    class Session(val d: Date?)

    var user: User? = null
    var session: Session? = null
    var transaction: Any? = null
    var level: SentryLevel? = null
    fun o(callback: Runnable) = callback.run()
    fun v() = transaction
    fun d(level: SentryLevel) {
        this.level = level
    }
    var code: CodedValue? = null
    fun s(value: CodedValue) { code = value }
}

interface H0_2 {
    fun k(scope: M_2)
}

interface D0_2

object M0_2 {
    /**
     * Hands over a fresh scope each call, so changes are lost; Sentry passes its current scope.
     */
    fun a(callback: H0_2) = callback.k(M_2())
}

class S_2

class v1_2 {
    var configured: M_2? = null
}
