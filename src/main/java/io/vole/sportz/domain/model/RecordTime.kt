/*
 * Holds two Long timestamps, createdAt and updatedAt, both required and immutable.
 */
package io.vole.sportz.domain.model

data class RecordTime(
    val createdAt: Long,
    val updatedAt: Long
)
