/*
 * Pairs a tab name and DetailTabType with an untyped, nullable payload.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.DetailTabType

data class TabResponse(val name:String,val type:DetailTabType,val data:Any?)
