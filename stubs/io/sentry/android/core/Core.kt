// Stand-in for Sentry Android's shrunk app-start holder (I_2), scope runnable (f_2) and marker interface (G_2).
package io.sentry.android.core

import io.sentry.M_2
import io.sentry.S_2
import java.util.concurrent.atomic.AtomicLong

class I_2 {
    val d = AtomicLong()
}

class f_2(scope: M_2, options: S_2) : Runnable {
    override fun run() {}
}

interface G_2
