package io.vole.sportz.domain.model.vodinsert

/**
 * Pairs created and updated Int values; equality, hashing and copy use both fields.
 */
data class RecordTime(
    val created: Int,
    val updated: Int
)
