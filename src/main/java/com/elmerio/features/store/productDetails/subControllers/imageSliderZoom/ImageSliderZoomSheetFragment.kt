package com.elmerio.features.store.productDetails.subControllers.imageSliderZoom

import androidx.fragment.app.DialogFragment

/** A product's images, zoomable. */
class ImageSliderZoomSheetFragment : DialogFragment()
