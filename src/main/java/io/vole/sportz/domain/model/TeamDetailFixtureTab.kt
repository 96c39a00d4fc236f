/*
 * Wraps exactly one non-null Fixture in its own data class.
 */
package io.vole.sportz.domain.model

data class TeamDetailFixtureTab(val fixture:Fixture)
