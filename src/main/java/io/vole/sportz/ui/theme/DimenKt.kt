/*
 * Shared dp sizes for spacing, button and bar heights, and icons.
 */
package io.vole.sportz.ui.theme

import androidx.compose.ui.unit.dp

val XXXSpace = 26.dp
val XXSpace = 16.dp
val XSpace = 8.dp
val XHSpace = 12.dp
val Space = 4.dp
val Space5 = 5.dp
val Space10 = 10.dp
val Space12 = 12.dp
val Space16 = 16.dp
val Space18 = 18.dp
val Space20 = 20.dp
val Space24 = 24.dp

/**
 * Holds the same 16.dp as XXSpace and Space16.
 */
val SpaceInsert = 16.dp

val ButtonHeight = 45.dp
val BottomBarHeight = 76.dp

val IconSize1 = 25.dp
val IconSize2 = 20.dp
