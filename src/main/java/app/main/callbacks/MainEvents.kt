/*
 * Actions that report whether the session has expired and whether the app is outdated.
 */
package app.main.callbacks

import actions.BaseAction

class SessionExpiredEvent(val isExpired: Boolean) : BaseAction

class AppVersionEvent(val isOutdated: Boolean) : BaseAction
