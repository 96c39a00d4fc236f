/*
 * A holder for an untyped payload whose contents can be swapped.
 */
package io.vole.sportz.domain.model

/**
 * items is a mutable Any?, so readers must cast it and check for null.
 */
data class TempInsert(
    var items: Any?
)
