/*
 * Immutable program record with active flag, channel, counts, id and name; equality and copy cover
 * all five fields.
 */
package io.vole.sportz.domain.model.vodinsert

data class Program(
    val active: Boolean,
    val channel: Channel,
    val counts: CountsX,
    val id: String,
    val name: String
)
