/*
 * Sides an event can be assigned, and valueOf needs these exact lowercase names.
 */
package io.vole.sportz.domain.model.matchevents

enum class EventSide {
    home, center, away, unknown
}
