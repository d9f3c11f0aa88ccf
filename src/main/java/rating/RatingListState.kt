/*
 * Holds a list of any element type.
 */
package rating

class RatingListState(val list: List<*>)
