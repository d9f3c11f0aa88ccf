package availability

import adapters.ClickAdapter

/** Where a product can be had: each row is a place's lines, its name first. */
class AvailabilityAdapter(rows: List<ArrayList<String?>>) : ClickAdapter<ArrayList<String?>>(rows, 3, { it.firstOrNull() }) {
    // Available rows use action 3 and unavailable rows action 4. A row with no lines gets a null
    // label.
    var availabilityClick: ((ArrayList<String?>) -> Unit)? = null
}

/** Where a product can't be had, as [AvailabilityAdapter]. */
class UnavailableProductAdapter(rows: List<ArrayList<String?>>) : ClickAdapter<ArrayList<String?>>(rows, 4, { it.firstOrNull() }) {
    var unavailableProductClick: ((ArrayList<String?>) -> Unit)? = null
}
