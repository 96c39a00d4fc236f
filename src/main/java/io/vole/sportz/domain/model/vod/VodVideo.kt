/*
 * Holds one video entry as a data class, so equality, hashing and copy() derive from these fields.
 */
package io.vole.sportz.domain.model.vod

import io.vole.sportz.domain.enums.VodType
import io.vole.sportz.domain.model.IInfo
import io.vole.sportz.domain.model.RecordTime

/**
 * Only iInfo is a var and can be reassigned after construction; type, videoImage, counts, program
 * and iInfo may be null.
 */
data class VodVideo(
    val id: String,
    val type: VodType?,
    val title: String,
    val videoImage: VideoImage?,
    val counts: Counts?,
    val program: Program?,
    val length: Long,
    val recordTime: RecordTime,
    val activationTime: Long,
    val live: Boolean,
    val iKey: String,
    val isTest: Boolean,
    var iInfo: IInfo?,
)
