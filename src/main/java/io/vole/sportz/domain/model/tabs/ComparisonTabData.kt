/*
 * Wraps a mutable, non-null list of comparison items as one tab's payload.
 */
package io.vole.sportz.domain.model.tabs

import io.vole.sportz.domain.model.ComparisonTabItem

import java.util.ArrayList

data class ComparisonTabData(
    val comparisons: ArrayList<ComparisonTabItem>,
)
