/*
 * Four BaseAction types: a data-free toolbar reset, an error, a message and a payment URL.
 */
package events

import actions.BaseAction
import com.elmerio.domain.responseHandler.ApplicationError

object ResetToolbarAction : BaseAction

class ErrorEvent(val error: ApplicationError) : BaseAction

class MessageEvent(val message: String?) : BaseAction

class PaymentUrlAction(val paymentUrl: String, val withGenerateNewCart: Boolean) : BaseAction
