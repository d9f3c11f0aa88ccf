package screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dispatch.SwitchLambda
import stepper.StepperStep

/** A stepper: its two motion layouts are set up, then it starts at the first step. */
class StepperFragment : Fragment() {
    val stepperViewModel by viewModels<StepperViewModel>()
    lateinit var motionLayout: MotionLayout
    lateinit var stepperMotionLayout: MotionLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LinearLayout(inflater.context).apply {
            motionLayout = MotionLayout(context).also(::addView)
            stepperMotionLayout = MotionLayout(context).also(::addView)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SwitchLambda(this, 26)(view)
    }
}

class StepperViewModel : ViewModel() {
    val step = MutableLiveData<StepperStep>()
    fun setStep(value: StepperStep) = step.setValue(value)
}
