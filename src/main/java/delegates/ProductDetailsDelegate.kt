package delegates

/** The product page that owns a product summary row. */
interface ProductDetailsDelegate
