/*
 * A RowHolder for a supported schema, built with 10.
 */
package schemas

import adapters.RowHolder
import android.view.View
import com.elmerio.models.appArchitecture.SchemaModel

class SupportedSchemaViewHolder(view: View) : RowHolder<SchemaModel.Supported>(view, 10)
