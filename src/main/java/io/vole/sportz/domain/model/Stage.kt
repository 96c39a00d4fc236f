/*
 * Immutable stage record; start and end dates are kept as plain strings.
 */
package io.vole.sportz.domain.model

data class Stage(
    val id: String,
    val formatId: String,
    val startDate: String,
    val endDate: String,
    val name: String
)
