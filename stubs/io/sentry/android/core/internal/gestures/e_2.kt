// Stand-in for Sentry Android's shrunk gesture listener.
package io.sentry.android.core.internal.gestures

class e_2 { var transaction: Any? = null }
