/*
 * Holds one moment's fields in a data class where every property is nullable, so callers must
 * handle any missing value.
 */
package io.vole.sportz.domain.model.vod

import io.vole.sportz.domain.enums.VodType
import io.vole.sportz.domain.model.AdInfo
import io.vole.sportz.domain.model.IInfo
import io.vole.sportz.domain.model.ShortExtras
import io.vole.sportz.domain.model.User

/**
 * The last five properties are var, so they can be reassigned after construction, and they still
 * count in equals and hashCode.
 */
data class VodMoment (
        val id: String?,
        val type: VodType?,
        val description: String?,
        val user: User?,
        val mediaType: MediaType?,
        val url: String?,
        val hasAdSection: Boolean?,
        val isAdEligible: Boolean?,

        val length: Long?,
        val iKey: String?,
        val isTest: Boolean?,
        val sourceInfo: SourceInfoObject?,
        val thumbnail: VideoImage?,

        var iInfo: IInfo?,
        var clickableAdInfo: AdInfo?,
        var firstFrame: String?,
        var titleTags: List<TitleTags>?,
        var shortsExtras: List<ShortExtras>?
)
