package app.clicks

import adapters.ClickAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.ProductDetails
import videos.VideoHolder

/** A product's images and videos: a video row (a VideoHolder) plays its video, an image row opens all the image URLs. */
class ProductImagesAdapter(images: List<ProductDetails.Image>) : ClickAdapter<ProductDetails.Image>(images, 0, { it.url }) {
    var videoClick: ((String?) -> Unit)? = null
    var imagesClick: (ArrayList<String?>) -> Unit = {}

    // Video rows use ClickAdapter's action 0. Image rows hand every image URL, in list order, to
    // imagesClick through action 2.
    override fun clickListener(item: ProductDetails.Image) =
        if (item.videoUrl != null) super.clickListener(item) else DispatchClickListener(2, imagesClick, ArrayList(items.map { it.url }))

    // View type 1 marks a row with a video URL, and onCreateViewHolder relies on it.
    override fun getItemViewType(position: Int) = if (items[position].videoUrl != null) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        super.onCreateViewHolder(parent, viewType).let { if (viewType == 1) VideoHolder(it.itemView) else it }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The video holder's start (ClickHandler 6) plays the row's video through DispatchClickListener 0.
        if (holder is VideoHolder) holder.run {
            onVideoStart = { clickListener(items[position]).onClick(itemView) }
            // The !! holds because only video rows get a VideoHolder.
            bind(items[position].videoUrl!!)
        }
    }
}
