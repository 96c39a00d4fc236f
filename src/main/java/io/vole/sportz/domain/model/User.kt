/*
 * Holds a user's profile, roles, settings and intros, and only id is required.
 */
package io.vole.sportz.domain.model

data class User(
    val id: String,
    var username: String?,
    val name: String?,
    val photoUrl: String?,
    val isAccredited: Boolean?,
    val team: String?,
    val followStatus: String?,
    val accountId: Long?,
    val language: String?,
    val roles: List<String>?,
    val settings: Settings?,
    val appIntros: List<AppIntro>?,
    var isUsernameSetByUser: Boolean?,
)
