// Stand-in for a library's presenter internals: an action holder and a delayed refresh.
package presenters

class ActionHolder(val action: (() -> Unit)?)

class RefreshPresenter(val refresh: () -> Unit)

class DelayedAction(private val presenter: RefreshPresenter, private val kind: Int) : Runnable {
    override fun run() = presenter.refresh()
}
