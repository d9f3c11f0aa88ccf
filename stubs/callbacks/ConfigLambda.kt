// Stand-in for Sentry's merged lambda that hands a scope to its options.
package callbacks

import io.sentry.M_2
import io.sentry.v1_2

class ConfigLambda(kind: Int, private val options: v1_2, private val scope: M_2) : Runnable {
    override fun run() {
        options.configured = scope
    }
}
