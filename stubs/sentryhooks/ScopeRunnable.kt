// Stand-in for Sentry Android's merged scope runnable: binds the gesture (13) or navigation (14) transaction to a scope without one.
package sentryhooks

import io.sentry.M_2
import io.sentry.android.core.internal.gestures.e_2
import io.sentry.android.navigation.SentryNavigationListener

class ScopeRunnable(private val kind: Int, private val owner: Any, private val scope: M_2) : Runnable {
    override fun run() {
        if (scope.transaction == null) scope.transaction = if (kind == 13) (owner as e_2).transaction else (owner as SentryNavigationListener).transaction
    }
}
