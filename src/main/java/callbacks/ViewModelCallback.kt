package callbacks

import com.elmerio.features.hostStoreFragment.branches.BranchChangedAction
import com.elmerio.features.hostStoreFragment.branches.BranchesViewModel

/** A view model's request result, by kind: 14, the branch was changed. */
class ViewModelCallback(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Any other kind does nothing, and the result is never read.
        when (kind) {
            // Throws ClassCastException when target is not a BranchesViewModel.
            14 -> (target as BranchesViewModel).sendEvent(BranchChangedAction)
        }
    }
}
