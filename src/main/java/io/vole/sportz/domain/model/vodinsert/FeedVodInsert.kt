/*
 * Holds one feed entry where only description, iKey and id are non-null; unlike VodVideo, type is
 * a plain String and length is Int.
 */
package io.vole.sportz.domain.model.vodinsert

data class FeedVodInsert(
    val activationTime: Int?,
    val counts: Counts?,
    val description: String,
    val iKey: String,
    val id: String,
    val isTest: Boolean?,
    val length: Int?,
    val live: Boolean?,
    val matchPeriod: String?,
    val program: Program?,
    val recordTime: RecordTime?,
    val bannerPhoto: String?,
    val title: String?,
    val type: String?,
    val videoImage: VideoImage?
)
