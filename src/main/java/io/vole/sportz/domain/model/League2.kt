/*
 * Describes a league in which every field except id may be null.
 */
package io.vole.sportz.domain.model

data class League2(val id: String,
                  val name: String?,
                  val logo: String?,
                  val icon: String?,
                  val fixtureInfo: FixtureInfo?)
