// Stand-in for the transport runtime's transport context.
package transport

data class TransportInfo(val name: String)
