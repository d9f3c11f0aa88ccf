// Stand-in for OkHttp's AsyncDns (not in the served OkHttp 5.1.0); a joins the answers of several resolvers.
package okhttp3

import java.net.InetAddress
import java.net.UnknownHostException

interface AsyncDns {
    fun query(hostname: String): List<InetAddress>

    companion object {
        fun a(resolvers: Array<AsyncDns>, hostname: String) = resolvers.flatMap { it.query(hostname) }.ifEmpty { throw UnknownHostException(hostname) }
    }
}
