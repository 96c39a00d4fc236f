/*
 * Axis orientation choices: mono, horizontal or vertical, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class AxisType{
    mono,
    horizontal,
    vertical,
    unknown
}
