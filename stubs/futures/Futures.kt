// Stand-in for the callback-to-future adapter's completer and resolver.
package futures

class Completer {
    var value: Any? = null
    fun set(result: Any?) {
        value = result
    }
}

interface FutureResolver {
    fun attachCompleter(completer: Completer): Any?
}
