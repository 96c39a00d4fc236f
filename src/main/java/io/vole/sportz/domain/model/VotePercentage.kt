/*
 * Holds vote percentages as text; the Pure getters strip a trailing ".0".
 */
package io.vole.sportz.domain.model

data class VotePercentage(
    val home: String?,
    val away: String?,
    val draw: String?
) {
    /**
     * Drops the first character before taking the last two, so "45.0" checks ".0" and becomes
     * "45", "12.5" stays as is, and null stays null.
     */
    val homePure: String?
        get() {
            val part = home?.drop(1)?.takeLast(2)
            return when (part) {
                ".0" -> home?.dropLast(2)
                else -> home
            }
        }

    val awayPure: String?
        get() {
            val part = away?.drop(1)?.takeLast(2)
            return when (part) {
                ".0" -> away?.dropLast(2)
                else -> away
            }
        }

    val drawPure: String?
        get() {
            val part = draw?.drop(1)?.takeLast(2)
            return when (part) {
                ".0" -> draw?.dropLast(2)
                else -> draw
            }
        }
}
