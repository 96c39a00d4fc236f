/*
 * Bundles an optional minute and its display text with a list of events.
 */
package io.vole.sportz.domain.model.matchevents

import java.util.ArrayList

/**
 * The list holds Any, so readers must check or cast each element.
 */
data class EventGroup(
    val timeMin: Int?,
    val timeMinDisplay: String?,
    val events: ArrayList<Any>
)
