/*
 * Renders a single-line search field, held as a callable composable object, that mirrors typed
 * text into a shared MutableState and passes every edit to the view model's search. While the text
 * is empty, the field shows a placeholder whose wording depends on the current mode state. The
 * placeholder is aligned through the BoxScope given at construction, so the field is meant to be
 * invoked inside that Box's content.
 */
package io.vole.sportz.presentation.initialfavoriteselection

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import io.vole.sportz.R
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.standingOtherStatisticsStyle

class SearchField(
    private val searchValue: MutableState<String>,
    private val customTextStyle: TextStyle,
    private val viewModel: LeagueAndTeamSelectViewModel,
    private val boxScope: BoxScope,
    private val modeDelegate: State<LeagueAndTeamSelectViewModel.Mode>
) : @Composable () -> Unit {
    
    @Composable
    override fun invoke() {
        // Reading the state here ties this composition to it, so any write to searchValue, from
        // here or elsewhere, redraws the field with the new text.
        val value = searchValue.value
        val color = SolidColor(MaterialTheme.colors.primaryText())
        
        // On each edit the state is written first and then viewModel.search gets the same string,
        // so the shown text and the searched query stay equal.
        BasicTextField(
            value = value,
            onValueChange = {
                searchValue.value = it
                viewModel.search(it)
            },
            modifier = Modifier
                .padding(start = XXSpace)
                .fillMaxWidth(),
            readOnly = false,
            textStyle = customTextStyle,
            singleLine = true,
            cursorBrush = color,
            decorationBox = { innerTextField ->
                // 검색어가 비어있을 때 플레이스홀더 표시
                if (searchValue.value.isEmpty()) {
                    // Any mode other than League falls to the team prompt.
                    val placeholderText = if (modeDelegate.value == LeagueAndTeamSelectViewModel.Mode.League) {
                        stringResource(id = R.string.search_favorite_league)
                    } else {
                        stringResource(id = R.string.search_favorite_team)
                    }
                    
                    Text(
                        text = placeholderText,
                        color = MaterialTheme.colors.primaryText(),
                        modifier = with(boxScope) {
                            // align exists only inside BoxScope, so the captured scope provides it
                            // and places the placeholder at the vertical centre of the start edge.
                            Modifier.align(Alignment.CenterStart)
                        },
                        style = standingOtherStatisticsStyle
                    )
                }
                
                // 기본 텍스트 필드 내용
                innerTextField()
            }
        )
    }
}
