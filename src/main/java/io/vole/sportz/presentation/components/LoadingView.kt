/*
 * Draws an endlessly spinning circular loading indicator: a yellow ring with an arc of the given
 * color and sweep on top. An infinite transition moves the arc's start angle from 0 to 360 every
 * 1100 ms. On each frame the Canvas redraws the ring and then the arc at that angle.
 */
package io.vole.sportz.presentation.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.vole.sportz.ui.theme.DarkGray
import io.vole.sportz.ui.theme.Yellow

@Composable
fun LoadingView(
    modifier: Modifier = Modifier,
    size: Dp = 30.dp,
    sweepAngle: Float = 90f,
    color: Color = DarkGray,
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
) {
    val transition = rememberInfiniteTransition()
    // The angle is in whole degrees and uses linear easing, so the speed stays constant. Because
    // 360 and 0 are the same position, the restart causes no visible jump.
    val currentArcStartAngle by transition.animateValue(
        0,
        360,
        Int.VectorConverter,
        infiniteRepeatable(
            animation = tween(1100, easing = LinearEasing)
        )
    )
    // Canvas drawing works in pixels, so the Dp stroke width is converted with the current
    // density.
    val stroke = with(LocalDensity.current) {
        Stroke(
            width = strokeWidth.toPx(),
            cap = StrokeCap.Square
        )
    }
    // Padding by half the stroke width keeps the stroke inside the size bounds, since it is
    // centered on the circle's edge; for example, 30dp with a 4dp stroke leaves a 26dp circle
    // path.
    Canvas(
        modifier
            .progressSemantics()
            .size(size)
            .padding(strokeWidth / 2)
    ) {
        // Draw the track
        drawCircle(color = Yellow, style = stroke)

        // Subtracting 90 moves angle 0 from three o'clock to twelve o'clock, so the arc starts at
        // the top.
        drawArc(
            color,
            startAngle = (currentArcStartAngle - 90).toFloat(),
            sweepAngle = sweepAngle,
            useCenter = false,
            style = stroke
        )
    }
}
