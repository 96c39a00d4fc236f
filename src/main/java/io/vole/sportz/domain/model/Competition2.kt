/*
 * Holds a competition's opta_id, name and logo, all declared non-null.
 */
package io.vole.sportz.domain.model

import com.google.gson.annotations.SerializedName

data class Competition2(
    @SerializedName("opta_id")
    val optaId: String,
    val name: String,
    val logo: String
)
