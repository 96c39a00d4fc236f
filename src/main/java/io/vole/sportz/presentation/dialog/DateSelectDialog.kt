/*
 * Shows a date-choosing panel with a header row (Cancel, a title and Select) above a wheel date
 * picker, and reports the outcome through a single callback. Each time the wheel settles,
 * onSnappedDate writes the date into remembered state. Select turns that date into epoch
 * milliseconds at UTC midnight and passes them on, while Cancel passes null. The caller's modifier
 * is applied to the accent bar, the header row, the three texts and the picker, not to the outer
 * container.
 */
package io.vole.sportz.presentation.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.commandiron.wheel_picker_compose.WheelDatePicker
import com.commandiron.wheel_picker_compose.core.WheelPickerDefaults
import io.vole.sportz.R
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.bottomBarItemDefaultStyle
import io.vole.sportz.ui.theme.bottomBarItemSelectedStyle
import io.vole.sportz.ui.theme.dialogTitle
import io.vole.sportz.ui.theme.ItemBgGray
import io.vole.sportz.ui.theme.White
import io.vole.sportz.ui.theme.Yellow
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * The onClick callback has two outcomes: null means Cancel was tapped, and a non-null value is the
 * chosen date's start of day in UTC as epoch milliseconds. That value is always a multiple of
 * 86,400,000: epoch day 10, for example, gives 10 × 86,400,000 = 864,000,000. The device time zone
 * affects only which day "today" is, never the conversion itself. Nothing closes the dialog here,
 * so the caller has to dismiss it after either outcome.
 */
@Composable
fun DateSelectDialog(
    modifier: Modifier = Modifier,
    onClick: (Long?) -> Unit,
) {
    // Remembered state, read only inside the Select click lambda, so onSnappedDate's writes do not
    // cause recomposition. The Select click lambda reads the most recently snapped date.
    // Before any snap it holds the remembered initial value.
    var selectedDate by remember {
        // LocalDate.now() reads the device's default zone once, at first composition, and the
        // picker's startDate uses the same call. So tapping Select without scrolling returns
        // today's date. If the picker's startDate is changed, this initial value has to change
        // with it, or Select would report a date the wheel never showed.
        mutableStateOf(LocalDate.now())
    }

    // fillMaxWidth followed by wrapContentWidth lets the content take its own width, centred
    // within the full width. wrapContentHeight(unbounded = true) lets the column grow beyond the
    // height the parent offers. Both header actions use clickable with a null indication, so taps
    // show no ripple. The wheel spans a fixed lower bound up to one year after today and shows
    // three rows inside a 256×128 dp area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth()
            .wrapContentHeight(unbounded = true)
            .background(ItemBgGray)
            .padding(horizontal = XXSpace),
        content = {
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {

                    Box(modifier = modifier.width(100.dp).height(2.dp).background(Yellow))

                    Spacer(Modifier.height(XXSpace))

                    Box(modifier.fillMaxWidth(), content = {
                        Text(
                            text = stringResource(R.string.cancel),
                            modifier = modifier
                                .align(Alignment.CenterStart)
                                .clickable(
                                    remember { MutableInteractionSource() },
                                    null,
                                    onClick = { onClick(null) },
                                ),
                            style = bottomBarItemDefaultStyle,
                        )

                        Text(
                            text = stringResource(R.string.date),
                            modifier = modifier
                                .align(Alignment.Center),
                            style = dialogTitle,
                        )

                        Text(
                            text = stringResource(R.string.select),
                            modifier = modifier
                                .align(Alignment.CenterEnd)
                                .clickable(
                                    remember { MutableInteractionSource() },
                                    null,
                                    onClick = {
                                        onClick(
                                            selectedDate.atStartOfDay(
                                                ZoneOffset.UTC,
                                            ).toInstant().toEpochMilli(),
                                        )
                                    },
                                ),
                            style = bottomBarItemSelectedStyle,
                        )
                    })

                    WheelDatePicker(
                        modifier = modifier.fillMaxSize(),
                        startDate = LocalDate.now(),
                        minDate = LocalDate.of(2020, 1, 1),
                        maxDate = LocalDate.now().plusYears(1),
                        size = DpSize(256.dp, 128.dp),
                        rowCount = 3,
                        textStyle = bottomBarItemSelectedStyle,
                        textColor = Yellow,
                        selectorProperties = WheelPickerDefaults.selectorProperties(
                            enabled = true,
                            shape = RoundedCornerShape(14.dp),
                            color = White.copy(alpha = 0.1f),
                            border = BorderStroke(1.dp, Yellow),
                        ),
                        onSnappedDate = { snappedDate ->
                            selectedDate = snappedDate
                        },
                    )

                    Spacer(Modifier.height(10.dp))

                },
            )
        },
    )
}
