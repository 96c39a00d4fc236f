/*
 * Links an iKey, id and interactable id to an integer actionTime, all required.
 */
package io.vole.sportz.domain.model

data class Item(
    val actionTime: Int,
    val iKey: String,
    val id: String,
    val interactableId: String,
)
