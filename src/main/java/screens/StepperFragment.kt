/*
 * A sheet fragment base whose binding supplies two MotionLayouts and whose fragment-scoped
 * StepperViewModel holds the current StepperStep as LiveData. onViewCreated finishes the base
 * setup before it hands the view to SwitchLambda with kind 26. The layout getters throw while the
 * binding is null.
 */
package screens

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dispatch.SwitchLambda
import com.elmerio.bases.BaseSheetFragment
import databinding.GiftingSystemSheetBinding
import stepper.StepperStep

/** The gift sheet's stepper: its two motion layouts are set up, then it starts at the first step. */
abstract class StepperFragment : BaseSheetFragment<GiftingSystemSheetBinding>() {
    val stepperViewModel by viewModels<StepperViewModel>()
    val motionLayout get() = binding!!.motionLayout
    val stepperMotionLayout get() = binding!!.stepperMotionLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SwitchLambda(this, 26)(view)
    }
}

class StepperViewModel : ViewModel() {
    val step = MutableLiveData<StepperStep>()
    /**
     * setValue must be called on the main thread.
     */
    fun setStep(value: StepperStep) = step.setValue(value)
}
