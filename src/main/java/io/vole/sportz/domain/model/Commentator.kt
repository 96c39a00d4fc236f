/*
 * Holds one commentator's profile for Gson parsing; every field except id may be null.
 */
package io.vole.sportz.domain.model

import com.google.gson.annotations.SerializedName
import io.vole.sportz.domain.enums.RelationStatus

data class Commentator (
    @SerializedName("_id")
    val id: String,
    val username: String?,
    val displayName: String?,
    val photoUrl: String?,
    val language: String?,
    val relationStatus: RelationStatus?,
)
