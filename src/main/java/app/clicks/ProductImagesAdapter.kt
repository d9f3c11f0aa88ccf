package app.clicks

import adapters.ClickAdapter
import com.elmerio.models.ProductDetails

/** A product's images and videos: a video row plays its video, an image row opens all the image URLs. */
class ProductImagesAdapter(images: List<ProductDetails.Image>) : ClickAdapter<ProductDetails.Image>(images, 0, { it.url }) {
    var videoClick: ((String?) -> Unit)? = null
    var imagesClick: (ArrayList<String?>) -> Unit = {}

    override fun clickListener(item: ProductDetails.Image) =
        if (item.videoUrl != null) super.clickListener(item) else DispatchClickListener(2, imagesClick, ArrayList(items.map { it.url }))
}
