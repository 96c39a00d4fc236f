/*
 * Holds one video banner as an immutable value; only type and callToAction may be null.
 */
package io.vole.sportz.domain.model.vod

import io.vole.sportz.domain.enums.VodType
import io.vole.sportz.domain.model.CallToAction

data class VodBanner(
    val id: String,
    val type: VodType?,
    val title: String,
    val image: String,
    val callToAction: CallToAction?,
    val iKey: String,
    val isTest: Boolean
)
