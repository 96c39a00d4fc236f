package io.vole.sportz.presentation.model

/**
 * UI representation of a competition stage.
 */
data class StageUiModel(
    val displayName: String,
    val isCurrentStage: Boolean,
    val groups: List<GroupUiModel>
)
