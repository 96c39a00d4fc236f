/*
 * Pairs an action type string with an object id; both are required.
 */
package io.vole.sportz.domain.model

data class CallToAction(
    val type: String,
    val objectId: String,
)
