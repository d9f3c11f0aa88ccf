// Stand-in for shrunk library function and converter interfaces.
package mapping

interface ValueFunction {
    fun apply(value: Any?): Any?
}

interface Converter
