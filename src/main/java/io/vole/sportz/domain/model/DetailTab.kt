/*
 * Immutable value holding one detail tab's ids, names, active and test flags, format type,
 * endpoint and position.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.DetailFormatType

data class DetailTab(
    val recordTime: Time,
    val _id: String,
    val id: String,
    val names: Names,
    val isActive: Boolean,
    val isTest: Boolean,
    val formatType: DetailFormatType,
    val endpoint: String,
    val position: Int
)
