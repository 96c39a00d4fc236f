/*
 * Only total is defined besides the unknown entry.
 */
package io.vole.sportz.domain.enums

enum class DivisionType() {
    total,
    unknown
}
