/*
 * Sends Unit through the view model's events, suspending while the send waits.
 */
package app.main.state

internal class NavigateToTestCoroutine(
    private val viewModel: MainSharedViewModel,
) {
    suspend operator fun invoke() {
        viewModel.events.send(Unit)
    }
}
