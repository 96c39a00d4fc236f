/*
 * Renders a season picker: a read-only text field with a drop-down arrow that opens a menu listing
 * the given seasons, with one-dp divider lines between them. The starting selection is read once
 * from whichever view model is passed, checking the team one first. Tapping a season updates the
 * local text state and writes the season to the selectedSeason of every non-null view model. One
 * expanded flag is shared by the box toggle, the menu's dismiss handler and each item click.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.vole.sportz.R
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondaryBg
import io.vole.sportz.extension.standingItemDivider
import io.vole.sportz.presentation.leaguedetail.LeagueDetailViewModel
import io.vole.sportz.presentation.teamdetail.TeamDetailViewModel
import io.vole.sportz.ui.theme.Space
import java.util.ArrayList

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeasonSelectionDropDownMenu(
    modifier: Modifier,
    seasons: ArrayList<String>?,
    teamViewModel: TeamDetailViewModel? = null,
    leagueViewModel: LeagueDetailViewModel? = null,
    id: String
) {
    // The single open/closed flag read by both ExposedDropdownMenuBox and DropdownMenu, so both
    // always agree on whether the menu is shown.
    val expanded = remember { mutableStateOf(false) }
    // remember has no keys, so the view model's selectedSeason is read only when this composable
    // first enters composition. Later changes made elsewhere do not refresh the shown text. If
    // both view models are passed, the team one wins. If neither is passed, the state starts as
    // the empty string, which the next line treats as no selection.
    val mSelectedText = remember {
        if (teamViewModel != null) mutableStateOf(teamViewModel.selectedSeason.value)
        else if (leagueViewModel != null) mutableStateOf(leagueViewModel.selectedSeason.value)
        else mutableStateOf("")
    }
    // With nothing selected, the first season is shown. A null or empty list gives null and no
    // text field.
    val selectedText = if (mSelectedText.value == "") seasons?.firstOrNull() else mSelectedText.value

    // onExpandedChange ignores the value it is given and simply flips the flag. remember(expanded)
    // keeps the same lambda instance across recompositions.
    ExposedDropdownMenuBox(
        modifier = modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .padding(start = 1.dp)
            .background(MaterialTheme.colors.secondaryBg()),
        expanded = expanded.value,
        onExpandedChange = remember(expanded) { { expanded.value = !expanded.value } },
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .padding(horizontal = Space)
                .background(MaterialTheme.colors.secondaryBg()),
            contentAlignment = Alignment.Center
        ) {

            // When no season can be shown, only the arrow icon is drawn inside the box.
            if (selectedText != null) {

                // The field is disabled and read-only, so it takes neither focus nor typing.
                // onValueChange can be empty because the value only changes through menu clicks.
                // menuAnchor marks this field as the element the menu is positioned against.
                BasicTextField(
                    enabled = false,
                    // Zero-thickness indicator line hides the underline
                    modifier = with(TextFieldDefaults) {
                        Modifier
                            .fillMaxWidth()
                            .menuAnchor()
                            .align(Alignment.CenterStart)
                            .indicatorLine(
                                enabled = false,
                                isError = false,
                                interactionSource = remember { MutableInteractionSource() },
                                colors = TextFieldDefaults.colors(focusedTextColor = Color.Transparent),
                                focusedIndicatorLineThickness = 0.dp,
                                unfocusedIndicatorLineThickness = 0.dp
                            )
                    },
                    value = selectedText,
                    onValueChange = {},
                    readOnly = true,
                    singleLine = true,
                    textStyle = TextStyle(
                        color = MaterialTheme.colors.primaryText(),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily(Font(R.font.sourcesansproregular, FontWeight.Normal))
                    )
                )

            }
            // The text field and the icon fill the same Box. Start and end alignment keep the text
            // on the left and the 8 dp arrow on the right edge.
            Icon(ImageVector.vectorResource(R.drawable.icon_drop_down),
                contentDescription = null,
                tint = MaterialTheme.colors.primaryText(),
                modifier = Modifier
                    .size(8.dp)
                    .align(Alignment.CenterEnd))
        }


        // The width is fixed at 97 dp rather than matched to the anchor. The background is set
        // here and again on each item, so the items and the gaps between them share one colour.
        DropdownMenu(
            modifier = Modifier
                .background(MaterialTheme.colors.secondaryBg())
                .width(97.dp),
            expanded = expanded.value,
            onDismissRequest = remember(expanded) { { expanded.value = false } },
        ) {

           // A null seasons list produces an empty menu. The index is used only to decide where
           // dividers go.
           seasons?.forEachIndexed { index,season ->
               DropdownMenuItem(
                   text = {
                       if(season != null){
                           Text(
                               text = season,
                               maxLines = 1,
                               style = TextStyle(
                                   color = MaterialTheme.colors.primaryText(),
                                   fontSize = 13.sp,
                                   fontWeight = FontWeight.Normal,
                                   fontFamily = FontFamily(Font(R.font.sourcesansproregular, FontWeight.Normal))
                               )
                           )
                       }
                   },
                   onClick = {  if(season != null){
                       // The local state is set first, so the shown text changes right away even
                       // when no view model is passed. The menu then closes, and the season is
                       // copied to each non-null view model. If both view models are given, both
                       // receive it.
                       mSelectedText.value = season
                       expanded.value = false
                       teamViewModel?.selectedSeason?.value = season
                       leagueViewModel?.selectedSeason?.value = season
                   } },
                   modifier = Modifier
                       .height(25.dp)
                       .fillMaxWidth()
                       .background(MaterialTheme.colors.secondaryBg()),
                   contentPadding = PaddingValues(horizontal = Space, vertical = Space),
               )
              // A divider is drawn after every item except the last. For example, with three
              // seasons, dividers follow indices 0 and 1, giving two lines.
              if( index != seasons.size-1 )
                  Box(
                      modifier = Modifier
                          .height(1.dp)
                          .fillMaxWidth()
                          .background(MaterialTheme.colors.standingItemDivider())
                  )
           }
        }

    }
}
