/*
 * Wraps a list whose element type is left open.
 */
package contact

class ContactListState(val list: List<*>)
