/*
 * Holds the initial page setting, which may be null when none is given.
 */
package io.vole.sportz.domain.model

data class AppSettings(
    val initialPage: String?
)
