/*
 * Mutable isSelected and data are constructor properties, so changing either alters equals and
 * hashCode.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.TabType

data class Tab(
    val displayName: String,
    val type: TabType?,
    val tabLink: String,
    var isSelected: Boolean,
    var data: Any?
)
