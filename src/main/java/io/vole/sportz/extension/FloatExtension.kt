/*
 * Divides a percentage by 100, so 75f becomes 0.75f.
 */
package io.vole.sportz.extension

fun Float.toProgress() = this / 100
