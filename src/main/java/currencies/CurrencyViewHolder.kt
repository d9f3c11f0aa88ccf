/*
 * A list row holder for one schema Currency, built on RowHolder.
 */
package currencies

import adapters.RowHolder
import android.view.View
import com.elmerio.models.appArchitecture.SchemaModel.Currency

class CurrencyViewHolder(view: View) : RowHolder<Currency>(view, 9)
