// Stand-in for Sentry Android's shrunk app-start holder (I_2), scope runnable (f_2, binds a transaction to a scope without one) and marker interface (G_2).
package io.sentry.android.core

import io.sentry.M_2
import io.sentry.S_2
import java.util.concurrent.atomic.AtomicLong

class I_2 {
    val d = AtomicLong()
}

class f_2(private val scope: M_2, private val transaction: S_2) : Runnable {
    override fun run() { if (scope.transaction == null) scope.transaction = transaction }
}

interface G_2
