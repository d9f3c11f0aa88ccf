/*
 * Binds fragment_rating_details: a step indicator, two nested rating forms for the store and for
 * shipping, a container for product ratings and a submit button. It also holds the order rating
 * that goes with them.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.models.OrderDetailsRating
import com.elmerio.views.StepView
import databinding.bind

class RatingDetailsBinding(private val root: View) : ViewBinding {
    val stepView: StepView = root.bind(R.id.stepView)
    /**
     * Each nested form wraps an included view found by id, so the same RatingFormBinding fields
     * serve both.
     */
    val storeRatingBinding = RatingFormBinding(root.bind(R.id.storeRating))
    val shippingRatingBinding = RatingFormBinding(root.bind(R.id.shippingRating))
    val productsList: LinearLayout = root.bind(R.id.productsList)
    val btnSubmit: View = root.bind(R.id.btnSubmit)
    /**
     * Not a view but mutable state, null until it is set.
     */
    var orderRating: OrderDetailsRating? = null

    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) = RatingDetailsBinding(inflater.inflate(R.layout.fragment_rating_details, parent, false))
    }
}

/** A rating's stars and comment (layout rating_form). */
class RatingFormBinding(private val root: View) : ViewBinding {
    val ratingBar: RatingBar = root.bind(R.id.ratingBar)
    val commentInput: EditText = root.bind(R.id.commentInput)
    val writeOpinionView: View = root.bind(R.id.writeOpinionView)

    override fun getRoot() = root

    companion object {
        /**
         * Inflates a form on its own without attaching it, so the caller adds it to a container.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) = RatingFormBinding(inflater.inflate(R.layout.rating_form, parent, false))
    }
}
