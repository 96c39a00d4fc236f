/*
 * A contract for types that expose a period id and a time string.
 */
package io.vole.sportz.domain.model.matchevents

interface EventTime {
    val periodId: Int
    val timeMinSec: String
}
