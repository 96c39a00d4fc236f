/*
 * Data class grouping a list of StatItemUi entries under a single category name.
 */
package io.vole.sportz.presentation.model

data class StatCategoryUi(
    val categoryName: String,
    val stats: List<StatItemUi>
)
