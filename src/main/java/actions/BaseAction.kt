package actions

/** What a view model or screen asks a screen (or its host activity) to do. */
interface BaseAction

/**
 * Asks the screen to show or hide its loading state.
 */
class LoadingAction(val isLoading: Boolean) : BaseAction

class ToolbarTitleAction(val title: String) : BaseAction
