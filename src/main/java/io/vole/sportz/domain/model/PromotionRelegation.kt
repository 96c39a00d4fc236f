/*
 * Four required, non-null strings describing a rank's status, color and display name.
 */
package io.vole.sportz.domain.model

data class PromotionRelegation(
    val rankId: String,
    val rankStatus: String,
    val color: String,
    val displayName: String
)
