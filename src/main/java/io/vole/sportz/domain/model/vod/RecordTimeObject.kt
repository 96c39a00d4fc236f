/*
 * Holds created and updated times as two non-null Int values.
 */
package io.vole.sportz.domain.model.vod

data class RecordTimeObject(
        val created: Int,
        val updated: Int
)
