package states

import com.elmerio.domain.responseHandler.ApplicationError

/** A failed state of a screen, carrying its error. */
class ErrorState(val error: ApplicationError)
