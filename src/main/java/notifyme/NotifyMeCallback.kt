package notifyme

import app.ui.dispatch.ActionDispatcher

/** A notify-me request's result; kind 0 is [ActionDispatcher]'s case 0 (the message, then completed). */
class NotifyMeCallback(target: Any, kind: Int) : (Any?) -> Unit by ActionDispatcher(target, kind)
