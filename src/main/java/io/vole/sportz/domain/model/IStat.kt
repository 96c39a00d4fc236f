/*
 * Holds interaction counters; only like and forward may be null.
 */
package io.vole.sportz.domain.model

data class IStat(
    val like: Int?,
    val reMessage: Int,
    val reply: Int,
    val comment: Int,
    val bookmark: Int,
    val view: Int,
    val click: Int,
    val forward: Int?
)
