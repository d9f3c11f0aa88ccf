package com.elmerio.models

/** One entry of the store's about section; [type]: "page", "social" or "link". */
class StoreAbout(val link: String? = null, val type: String? = null)
