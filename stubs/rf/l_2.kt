// Stand-in for a continuation resumed with a value.
package rf

fun interface l_2<T> { fun e(v: T) }
