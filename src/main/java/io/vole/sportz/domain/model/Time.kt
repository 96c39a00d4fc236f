/*
 * A set of timestamps plus an optional date string.
 */
package io.vole.sportz.domain.model

/**
 * The four Long fields are non-null, so they cannot signal absence.
 */
data class Time(
    val createdAt: Long,
    val updatedAt: Long,
    val expireAt: Long,
    val date: String?,
    val created: Long
)
