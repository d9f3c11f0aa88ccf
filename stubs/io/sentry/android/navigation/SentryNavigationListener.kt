// Stand-in for Sentry's navigation listener (sentry-android-navigation is not served here).
package io.sentry.android.navigation

class SentryNavigationListener { var transaction: Any? = null }
