/*
 * Shows loyalty point rules as PointItemView rows. Each bind fills the points label, the type icon
 * and description, the name and an action button whose look and enabled state follow whether the
 * item is completed. Callers fill the public items list and set both listeners. onBindViewHolder
 * copies the listeners onto view and holder on every bind, so a changed listener reaches a row
 * only when it is bound again. Every holder comes from onCreateViewHolder, which is what makes the
 * cast to PointViewHolder hold.
 */
package loyalty

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickHandler
import app.loyalty.switches.PointItemView
import com.elmerio.R
import com.elmerio.models.LoyaltyProgram
import com.elmerio.models.LoyaltyProgram.PointTypeValue.APP_STORE
import com.elmerio.models.LoyaltyProgram.PointTypeValue.BIRTH_DATE
import com.elmerio.models.LoyaltyProgram.PointTypeValue.FIRST_ORDER
import com.elmerio.models.LoyaltyProgram.PointTypeValue.IDENTITY
import com.elmerio.models.LoyaltyProgram.PointTypeValue.NEW_PRODUCT
import com.elmerio.models.LoyaltyProgram.PointTypeValue.PLAY_STORE
import com.elmerio.models.LoyaltyProgram.PointTypeValue.REGISTER
import helpers.BackgroundFactory
import helpers.DimensionUnit
import utils.IntentUtils
import dimensions.DimensionUtils

class PointsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list directly and must also notify the adapter, since nothing here does.
     */
    val items = ArrayList<LoyaltyProgram.Point>()

    var itemClickListener: ((LoyaltyProgram.Point) -> Unit)? = null
    var actionListener: ((LoyaltyProgram.Point) -> Unit)? = null

    override fun getItemCount() = items.size

    /**
     * A point with a null id gets 0, so several such points share one id.
     */
    override fun getItemId(position: Int) = items[position].id?.hashCode()?.toLong() ?: 0L

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PointViewHolder

        with(viewHolder.view) {

            val item = items[position]
            // A condition named total_order turns the label into a rate, and otherwise the item's
            // fixed points are shown. For example, currency "USD" with points 2 gives "1 USD = 2"
            // followed by the point word.
            val orderPointConfig = item.conditions?.find { it.condition == "total_order" }

            viewHolder.view.itemBinding.tvPoints.text = orderPointConfig?.run {
                "1 $currency = $points ${languageWords?.pages?.loyaltyProgram?.get("point")}"
            } ?: "${item.points} ${languageWords?.pages?.loyaltyProgram?.get("point")}"

            // Each known type gets its own icon glyph with the description, and a missing
            // description shows as empty. A null type clears the icon and button text, and any
            // other type leaves them unchanged.
            when (item.type) {
                REGISTER -> {
                    PointItemView.bindType(itemBinding, "\uF0FD", item.description ?: "")
                }

                IDENTITY -> {
                    PointItemView.bindType(itemBinding, "\uF120", item.description ?: "")
                }

                FIRST_ORDER -> {
                    PointItemView.bindType(itemBinding, "\uF25E", item.description ?: "")
                }

                APP_STORE -> {
                    PointItemView.bindType(itemBinding, "\uF11A", item.description ?: "")
                }

                PLAY_STORE -> {
                    PointItemView.bindType(itemBinding, "\uF15A", item.description ?: "")
                }

                BIRTH_DATE -> {
                    PointItemView.bindType(itemBinding, "\uF1A7", item.description ?: "")
                }

                NEW_PRODUCT -> {
                    PointItemView.bindType(itemBinding, "\uEB73", item.description ?: "")
                }

                null -> {
                    itemBinding.tvIcon.text = ""    //icon
                    itemBinding.tvAction.text = ""    //button
                }

                else -> {
                }
            }

            // The icon background is rebuilt on every bind with a 100dp corner radius.
            itemBinding.tvIcon.apply {
                background = BackgroundFactory.createRoundedDrawable(
                    cornerRadius = DimensionUtils.toPx(100f, DimensionUnit.DP),
                    backgroundColor = DimensionUtils.getColorCompat(this, R.color.loyalty_icon_background)
                )
            }
            itemBinding.tvName.text = item.name
            itemBinding.tvAction.apply {
                // The lambda reads the view's onActionClick only when clicked, so the listener
                // assigned after this block still applies.
                setOnClickListener { onActionClick?.invoke(item) }
                // Only an explicit true counts as completed, and null takes the redeem styling.
                // Both branches set isEnabled so a recycled view never keeps the other state.
                if (item.isCompleted == true) {
                    val colorDrawable =
                        BackgroundFactory.createRoundedDrawable(
                            cornerRadius = DimensionUtils.toPx(8f, DimensionUnit.DP),
                            backgroundColor = ContextCompat.getColor(context, R.color.loyalty_completed_background)
                        ).apply {
                            // The radii set here replace the uniform 8dp radius given at creation.
                            setCornerRadii(
                                DimensionUtils.cornerRadii(
                                    0f,
                                    0f,
                                    DimensionUtils.toPx(8f, DimensionUnit.DP),
                                    DimensionUtils.toPx(8f, DimensionUnit.DP)
                                )
                            )
                        }
                    setBackground(colorDrawable)
                    text = languageWords?.pages?.loyaltyProgram?.get("completed")
                    isEnabled = false
                    setTextColor(DimensionUtils.getColorCompat(this, R.color.loyalty_completed_text))
                } else {
                    // No text is set in this branch, so the button keeps the text already on it.
                    val redeemDrawable = BackgroundFactory.createRoundedDrawable(
                        cornerRadius = DimensionUtils.toPx(8f, DimensionUnit.DP),
                        backgroundColor = IntentUtils.lightenColor(DimensionUtils.primaryColor())
                    ).apply {
                        setCornerRadii(
                            DimensionUtils.cornerRadii(
                                0f,
                                0f,
                                DimensionUtils.toPx(8f, DimensionUnit.DP),
                                DimensionUtils.toPx(8f, DimensionUnit.DP)
                            )
                        )
                    }
                    setBackground(redeemDrawable)
                    isEnabled = true
                    setTextColor(DimensionUtils.primaryColor())
                }
            }
        }

        viewHolder.view.onActionClick = actionListener
        viewHolder.onItemClick = itemClickListener
        // The whole row's click goes through a ClickHandler holding this holder and item.
        viewHolder.view.setOnClickListener(ClickHandler(7, viewHolder, items[position]))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return PointViewHolder(PointItemView(parent.context))
    }

}
