// Stand-in for Sentry Android's merged scope runnable.
package sentryhooks

import io.sentry.M_2

class ScopeRunnable(kind: Int, owner: Any, scope: M_2) : Runnable {
    override fun run() {}
}
