/*
 * Wraps one page of moments with optional metadata and a nullable next-page reference.
 */
package io.vole.sportz.domain.model.vod

data class VodMomentListResponse(
    val items: List<VodMoment>,
    val metadata: MetaData?,
    val nextPageRef: String?
)
