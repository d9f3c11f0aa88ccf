package flows

/** A repository request as launchRequest runs it; kind 2 runs the flow once and gives its result. */
class RequestFlow<T>(private val flow: () -> T, kind: Int) : () -> T {
    override fun invoke() = flow()
}
