/*
 * Holds an id, an optional string-to-string map, an enabled flag and a creation time.
 */
package io.vole.sportz.domain.model

data class ConstantMessage(
    val _id: String,
    val id: String,
    val values: Map<String, String>?,
    val enabled: Boolean,
    val createTime: Long,
    val _v: Int
)
