/*
 * Binds the views of the input, quantity, quick order and gifting sheets through bind, so a
 * missing id throws when the binding is built. InputSheetBinding holds one input and a confirm
 * button. The coupon, colour and branches bindings reuse these, giving the input a screen-specific
 * name. The gifting binding groups its two steps' fields into nested classes that search the same
 * root. Only QuantityItemBinding offers an inflate factory.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.EmailInputView
import com.elmerio.views.PhoneNumberView
import com.elmerio.views.QuantityItemView
import com.elmerio.views.timeInputView.DateView
import com.elmerio.views.widgets.ElmerioButtonView
import stepper.GiftStepperView

/** The layout of the sheets with one field and a confirm button (sheet_input). */
open class InputSheetBinding(private val root: View) : ViewBinding {
    /**
     * The etInput view is exposed as input, so subclasses alias it instead of looking it up again.
     */
    val input: EditText = root.bind(R.id.etInput)
    /**
     * The btnApply id also serves as the quick order sheet's submit button and the gifting sheet's
     * next button.
     */
    val btnConfirm: ElmerioButtonView = root.bind(R.id.btnApply)

    override fun getRoot() = root
}

class AddCouponBinding(root: View) : InputSheetBinding(root) {
    /**
     * A getter, so it is the same view as input, not a second lookup.
     */
    val etCoupon get() = input
}

class SelectColorBinding(root: View) : InputSheetBinding(root) {
    val etHexColor get() = input
}

/**
 * Adds nothing; the branches sheet uses the inherited input and confirm views.
 */
class BranchesSheetBinding(root: View) : InputSheetBinding(root)

class QuantityItemBinding(private val root: View) : ViewBinding {
    val etQuantity: EditText = root.bind(R.id.etQuantity)
    val btnIncrease: View = root.bind(R.id.btnIncrease)

    override fun getRoot() = root

    companion object {
        /**
         * Inflates view_quantity_item into parent and wraps parent itself as the root. Lookups
         * therefore search the whole parent, and getRoot returns the parent, not the layout's top
         * view.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) = QuantityItemBinding(parent.also { inflater.inflate(R.layout.view_quantity_item, it) })
    }
}

class QuickOrderSheetBinding(private val root: View) : ViewBinding {
    val cbTermsAndCondition: CheckBox = root.bind(R.id.cbTermsAndCondition)
    val nameInput: EditText = root.bind(R.id.nameInput)
    val emailView: EmailInputView = root.bind(R.id.emailView)
    val phoneNumberView: PhoneNumberView = root.bind(R.id.phoneNumberView)
    val btnSubmit: View = root.bind(R.id.btnApply)

    override fun getRoot() = root
}

class GiftingSystemSheetBinding(private val root: View) : ViewBinding {
    val stepperMotionLayout: MotionLayout = root.bind(R.id.stepperMotionLayout)
    val stepperView: GiftStepperView = root.bind(R.id.stepperView)
    val motionLayout: MotionLayout = root.bind(R.id.motionLayout)
    /**
     * Both step groups search the same root as the other fields, so their ids must not repeat
     * across the sheet.
     */
    val giftMessageLayout = GiftMessage(root)
    val giftReceiverLayout = GiftReceiver(root)
    /**
     * The same btnApply id that InputSheetBinding calls btnConfirm.
     */
    val btnNext: View = root.bind(R.id.btnApply)

    override fun getRoot() = root

    /** Step one: the text, the quantity and the images. */
    class GiftMessage(root: View) {
        val etGiftText: EditText = root.bind(R.id.etGiftText)
        val quantityView: QuantityItemView = root.bind(R.id.quantityView)
        val imagesContainer: LinearLayout = root.bind(R.id.imagesContainer)
    }

    /** Step two: who sends, who receives, and when. */
    class GiftReceiver(root: View) {
        val etSenderName: EditText = root.bind(R.id.etSenderName)
        val etReceiverName: EditText = root.bind(R.id.etReceiverName)
        val etReceiverPhoneNumber: PhoneNumberView = root.bind(R.id.etReceiverPhoneNumber)
        val cbScheduleDelivery: CheckBox = root.bind(R.id.cbScheduleDelivery)
        val deliveryDateView: DateView = root.bind(R.id.deliveryDateView)
    }
}
