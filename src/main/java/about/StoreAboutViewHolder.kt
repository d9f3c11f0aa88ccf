package about

import adapters.RowHolder
import android.view.View
import com.elmerio.models.StoreAbout

/** A row of the store's about section: a social account or a link. */
class StoreAboutViewHolder(view: View, social: Boolean) : RowHolder<StoreAbout>(view, if (social) 11 else 12)
