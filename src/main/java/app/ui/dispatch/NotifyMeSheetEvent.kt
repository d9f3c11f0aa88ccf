/*
 * The action sent when the notify-me sheet finishes, and completed is its only value.
 */
package app.ui.dispatch

import actions.BaseAction

enum class NotifyMeSheetEvent : BaseAction { completed }
