/*
 * A callable that flips the shared delete-icon flag, so the sections reading it recompose.
 */
package io.vole.sportz.presentation.favoriteedit

import androidx.compose.runtime.MutableState

class ToggleDeleteIconAction(
    private val isDeleteIconVisible: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        isDeleteIconVisible.value = !isDeleteIconVisible.value
    }
}
