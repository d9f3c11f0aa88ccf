/*
 * A BaseAction that carries a list of sound names.
 */
package notifications

import actions.BaseAction

class NotificationSoundsEvent(val sounds: ArrayList<String>) : BaseAction
