package branches

import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.features.hostStoreFragment.branches.BranchesViewModel
import events.ErrorEvent

/** A failed branch change: the error goes to the sheet. */
class BranchesCallback(private val viewModel: BranchesViewModel, continuation: Any?) : (ApplicationError) -> Unit {
    /**
     * The continuation argument is ignored; every error goes out as an ErrorEvent on the view
     * model's actions.
     */
    override fun invoke(error: ApplicationError) = viewModel.sendEvent(ErrorEvent(error))
}
