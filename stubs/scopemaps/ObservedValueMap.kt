// Stand-in for Compose's map of observed values to their read index.
package scopemaps

class ObservedValueMap : HashMap<Any?, Int>()
