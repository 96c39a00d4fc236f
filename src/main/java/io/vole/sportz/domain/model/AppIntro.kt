/*
 * Carries an intro record whose type, item list and active flag may be null.
 */
package io.vole.sportz.domain.model

data class AppIntro(
    val _id: String,
    val id: String,
    val introType: String?,
    val items: List<String>?,
    val active: Boolean?
)
