package com.elmerio.models

/** One entry of the store's about section (a page, social account or link). */
/** [type]: "page", "social" or "link". */
class StoreAbout(val link: String? = null, val type: String? = null)
