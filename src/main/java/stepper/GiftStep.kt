/*
 * Two gift steps and a TextView that shows one as its position out of two, so STEP_2 reads "2 /
 * 2".
 */
package stepper

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

enum class GiftStep { STEP_1, STEP_2 }

/** Shows the gift sheet's step. */
class GiftStepperView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    fun setStep(step: GiftStep) {
        text = "${step.ordinal + 1} / 2"
    }
}
