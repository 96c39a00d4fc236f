// Stand-in for the collapsing toolbar library me.onebone:toolbar-compose (not served by the registry).
// Written from this app's callers only: a scaffold whose toolbar shrinks from its tallest child to its
// shortest one while the body scrolls up (nested scroll), and grows back once the body is at its top.
package me.onebone.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import kotlin.math.roundToInt

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
annotation class ExperimentalToolbarApi

enum class ScrollStrategy { ExitUntilCollapsed }

/** How far the toolbar is collapsed, in pixels, between its shortest and tallest child. */
@Stable
class CollapsingToolbarScaffoldState internal constructor() {
    internal var minHeight = 0
    internal var maxHeight = 0
    internal var collapsed by mutableIntStateOf(0)

    internal val height: Int get() = maxHeight - collapsed

    /** Takes up to [delta] pixels (negative = collapse, positive = expand); returns what it used. */
    internal fun dispatch(delta: Float): Float {
        val range = (maxHeight - minHeight).coerceAtLeast(0)
        val next = (collapsed - delta).roundToInt().coerceIn(0, range)
        val used = collapsed - next
        collapsed = next
        return used.toFloat()
    }
}

@Composable
fun rememberCollapsingToolbarScaffoldState(): CollapsingToolbarScaffoldState =
    remember { CollapsingToolbarScaffoldState() }

interface CollapsingToolbarScope {
    /** Moves the child up by [ratio] times the collapsed distance. */
    fun Modifier.parallax(ratio: Float): Modifier

    /** Keeps the child where it is while the toolbar collapses. */
    fun Modifier.pin(): Modifier
}

interface CollapsingToolbarScaffoldScope

private class ToolbarChildData(var ratio: Float = 1f, var pinned: Boolean = false)

private class ToolbarChildModifier(val apply: ToolbarChildData.() -> Unit) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any =
        ((parentData as? ToolbarChildData) ?: ToolbarChildData()).apply(apply)
}

private object ToolbarScope : CollapsingToolbarScope {
    override fun Modifier.parallax(ratio: Float): Modifier = this.then(ToolbarChildModifier { this.ratio = ratio })
    override fun Modifier.pin(): Modifier = this.then(ToolbarChildModifier { pinned = true })
}

private object ScaffoldScope : CollapsingToolbarScaffoldScope

@Composable
fun CollapsingToolbarScaffold(
    modifier: Modifier,
    state: CollapsingToolbarScaffoldState,
    scrollStrategy: ScrollStrategy,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    body: @Composable CollapsingToolbarScaffoldScope.() -> Unit,
) {
    val connection = remember(state, scrollStrategy) {
        object : NestedScrollConnection {
            // Scrolling up: the toolbar shrinks before the body moves.
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
                if (available.y < 0) Offset(0f, state.dispatch(available.y)) else Offset.Zero

            // Scrolling down: the toolbar grows with what the body did not use (it is at its top).
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
                if (available.y > 0) Offset(0f, state.dispatch(available.y)) else Offset.Zero
        }
    }
    Layout(
        modifier = modifier.nestedScroll(connection),
        content = {
            Layout(content = { ToolbarScope.toolbar() }, modifier = Modifier.clipToBounds()) { measurables, constraints ->
                val loose = constraints.copy(minWidth = 0, minHeight = 0, maxHeight = Constraints.Infinity)
                val placeables = measurables.map { it.measure(loose) }
                state.maxHeight = placeables.maxOfOrNull { it.height } ?: 0
                state.minHeight = placeables.minOfOrNull { it.height } ?: 0
                val range = state.maxHeight - state.minHeight
                if (state.collapsed > range) state.collapsed = range
                val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
                layout(width.coerceIn(constraints.minWidth, constraints.maxWidth), state.height) {
                    placeables.forEachIndexed { index, placeable ->
                        val data = measurables[index].parentData as? ToolbarChildData
                        val y = when {
                            data?.pinned == true -> 0
                            data != null -> -(state.collapsed * data.ratio).roundToInt()
                            else -> -state.collapsed
                        }
                        placeable.place(0, y)
                    }
                }
            }
            Box { ScaffoldScope.body() }
        },
    ) { measurables, constraints ->
        val loose = constraints.copy(minHeight = 0)
        val toolbarPlaceable = measurables[0].measure(loose)
        val bodyPlaceable = if (constraints.hasBoundedHeight) {
            val bodyHeight = (constraints.maxHeight - toolbarPlaceable.height).coerceAtLeast(0)
            measurables[1].measure(loose.copy(minHeight = bodyHeight, maxHeight = bodyHeight))
        } else {
            measurables[1].measure(loose)
        }
        val width = maxOf(toolbarPlaceable.width, bodyPlaceable.width).coerceIn(constraints.minWidth, constraints.maxWidth)
        layout(width, toolbarPlaceable.height + bodyPlaceable.height) {
            bodyPlaceable.place(0, toolbarPlaceable.height)
            toolbarPlaceable.place(0, 0)
        }
    }
}
