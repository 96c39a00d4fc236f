/*
 * Describes a headline category by name and icon; all three fields may be null.
 */
package io.vole.sportz.domain.model

data class HeadlineType(
    val name: String?,
    val icon: String?,
    val _id: String?
)
