/*
 * Team side in a match: home or away, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class TeamPosition(){
    home,
    away,
    unknown
}
