/*
 * Wraps a nullable list of VodInsert sections; null is distinct from an empty list.
 */
package io.vole.sportz.domain.model.vod

import java.util.ArrayList

data class VodLandingResponse(
    val items: ArrayList<VodInsert>?
)
