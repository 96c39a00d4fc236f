/*
 * Holds two prebuilt composable lambdas as fixed values: a horizontal spacer for lazy list items
 * and a 26 dp profile icon tinted with the theme's primary text color.
 */
package io.vole.sportz.presentation.livescore.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import io.vole.sportz.R
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.XSpace

/**
 * Composable lambdas used by the LiveScoreCalendarTopBar2 composables.
 */
internal object LiveScoreCalendarTopBar2Lambdas {
    /**
     * Its LazyItemScope receiver lets it be passed where lazy list item content is expected; it
     * adds an XSpace-wide gap.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.width(XSpace))
    }
    /**
     * With a null contentDescription, accessibility services treat the icon as decorative.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.icon_profile),
            contentDescription = null,
            modifier = Modifier
                .size(26.dp),
            tint = MaterialTheme.colors.primaryText()
        )
    }
}
