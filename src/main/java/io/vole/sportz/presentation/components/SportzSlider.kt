/*
 * Wraps the Material 3 Slider with its own defaults: a thumb drawn at half scale and a track sized
 * from SliderSizeDefaults, both built from the same colors and interaction source the caller
 * passes. Before they reach Material, colors are converted by toMaterialSliderColors, which reads
 * thumbColor(enabled) and trackColor(enabled, active) for each enabled and active case.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults as MaterialSliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

/**
 * The default thumb and track lambdas capture the colors and interactionSource parameters, so
 * overriding either one also changes how the default thumb or track looks.
 */
@Composable
fun SportzSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    onValueChangeFinished: (() -> Unit)? = null,
    colors: SliderColorsDefaults = SliderDefaults.colors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    thumb: @Composable (SliderState) -> Unit = {
        SliderDefaults.Thumb(
            modifier = Modifier.scale(0.5f, 0.5f),
            interactionSource = interactionSource,
            colors = colors
        )
    },
    track: @Composable (SliderState) -> Unit = { sliderState ->
        SliderDefaults.Track(
            Modifier,
            sliderState,
            colors,
            SliderSizeDefaults.TrackHeight,
            SliderSizeDefaults.TickSize,
            true
        )
    },
    steps: Int = 0
) {
    // Only this call gets the converted Material colors; the thumb and track lambdas still receive
    // the unconverted colors.
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        onValueChangeFinished = onValueChangeFinished,
        colors = colors.toMaterialSliderColors(),
        interactionSource = interactionSource,
        steps = steps,
        thumb = thumb,
        track = track,
        valueRange = valueRange
    )
}

// Tick colors are left at the Material defaults.
@Composable
fun SliderColorsDefaults.toMaterialSliderColors(): SliderColors =
    MaterialSliderDefaults.colors(
        thumbColor = thumbColor(true).value,
        disabledThumbColor = thumbColor(false).value,
        activeTrackColor = trackColor(true, true).value,
        inactiveTrackColor = trackColor(true, false).value,
        disabledActiveTrackColor = trackColor(false, true).value,
        disabledInactiveTrackColor = trackColor(false, false).value
    )

/**
 * Steps of 0.5 from 0 while the value is at most 1 give [0.0, 0.5, 1.0]. Because 0.5 is exact in
 * binary, 1.0 is reached exactly and kept, and with no parameters the result is always these three
 * positions.
 */
fun calculateTickPositions(): List<Float> =
    generateSequence(0f) { it + 0.5f }.takeWhile { it <= 1.0f }.toList()
