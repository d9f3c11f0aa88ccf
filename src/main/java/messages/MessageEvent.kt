package messages

import actions.BaseAction

class MessageEvent(val message: String?) : BaseAction
