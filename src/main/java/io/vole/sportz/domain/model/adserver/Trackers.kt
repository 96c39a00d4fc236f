/*
 * Keeps click and impression string lists; each list and each of its elements may be null.
 */
package io.vole.sportz.domain.model.adserver

data class Trackers(
    val click: List<String?>?,
    val impression: List<String?>?
)
