package io.vole.sportz.presentation.teamdetail

/**
 * One shared, stateless instance for callbacks that must do nothing.
 */
internal object NoOpAction : () -> Unit {
    override operator fun invoke() {
        // no action needed
    }
}
