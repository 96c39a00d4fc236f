/*
 * Wraps a non-null Standing in a single standing field.
 */
package io.vole.sportz.domain.model

data class TeamDetailStandingTab (
    val standing: Standing
        )
