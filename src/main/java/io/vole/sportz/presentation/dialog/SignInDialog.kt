/*
 * Shows a bottom-sheet sign-in panel with a title, a sign-in button and an acceptance sentence
 * whose phrases open web pages when tapped. SignInDialog lays out the panel, hands the button to
 * SignInGoogleButton and gets its sentence from getAnnotatedText, which bolds and tags three
 * phrases. Pressing the button runs the caller's callback and then hides the sheet. A tap on the
 * sentence is turned into a character offset through the stored text layout, and the tag found at
 * that offset decides which page opens.
 */
package io.vole.sportz.presentation.dialog

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.vole.sportz.R
import io.vole.sportz.extension.googeSignInItemBorder
import io.vole.sportz.extension.mainBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondaryText
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.dialogTitle
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SignInDialog(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    onClickSignIn:() -> Unit
) {
    // The sentence is rebuilt on each composition and is also a pointerInput key, so the tap
    // detector restarts whenever the text changes.
    val annotatedText = getAnnotatedText()
    val context = LocalContext.current
    val coroutine = rememberCoroutineScope()
    // Holds the latest text layout, written by the Text's onTextLayout callback; it stays null
    // until the first layout, and taps before then are ignored.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

    // With unbounded wrapContentHeight the panel may measure to its content's full height even
    // when that exceeds the incoming maximum.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth()
            .wrapContentHeight(unbounded = true)
            .clip(RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp))
            .background(MaterialTheme.colors.mainBg())
            .padding(horizontal = 45.dp)
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A 100 by 5 dp bar at the top of the panel; it is the only element that uses the
            // caller's modifier.
            Box(
                modifier = modifier
                    .width(100.dp)
                    .height(5.dp)
                    .background(MaterialTheme.colors.secondaryText())
            )
            Spacer(modifier = Modifier.height(XXSpace))
            Text(
                text = stringResource(R.string.sign_in_to_sportz),
                color = MaterialTheme.colors.primaryText(),
                style = dialogTitle,
            )

            Spacer(modifier = Modifier.height(20.dp))

            // The callback runs first, then the sheet is hidden in a coroutine because hide is a
            // suspending animation; the scope belongs to this composition, so leaving composition
            // cancels the hide.
            SignInGoogleButton(
                onClick = {
                    onClickSignIn()
                    coroutine.launch {
                        sheetState.hide()
                    }
                }
            )

            Spacer(modifier = Modifier.height(50.dp))

            Text(
                text = annotatedText,
                modifier = Modifier
                    .fillMaxWidth()
                    .pointerInput(annotatedText, context) {
                      // Each completed tap gives a position inside the Text, which the layout maps
                      // to a character offset.
                      detectTapGestures { pos ->
                        // The lookup uses the character offset under the tap, so only the tapped
                        // phrase matches.
                        val offset = layoutResult.value?.getOffsetForPosition(pos)
                            ?: return@detectTapGestures
                        // Passing the same offset as start and end returns the annotations that
                        // cover that character; a tag spanning 10 to 15 matches offsets 10 through
                        // 14 but not 15.
                        annotatedText.getStringAnnotations("TERMS", offset, offset)
                            .firstOrNull()?.let {
                                // An ACTION_VIEW intent lets the system choose an app to open the
                                // page; the context is a gesture key, so a new context restarts
                                // the handler.
                                context.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://app.example/agreements/terms-of-use")
                                    )
                                )
                            }
                        // Checked on its own, after and apart from the terms lookup, against the
                        // same offset.
                        annotatedText.getStringAnnotations("PRIVACY", offset, offset)
                            .firstOrNull()?.let {
                                context.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://app.example/agreements/privacy-policy")
                                    )
                                )
                            }

                      }
                    },
                onTextLayout = { layoutResult.value = it },
                color = MaterialTheme.colors.primaryText(),
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h3,
            )

            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}

/**
 * A bordered, rounded button whose whole surface, logo and label included, passes clicks to
 * onClick.
 */
@Composable
fun SignInGoogleButton(
    onClick: () -> Unit
) {
    // Clickable sits on the Surface's modifier, so the full bordered area responds to presses.
    Surface(modifier = Modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colors.mainBg(),
        border = BorderStroke(1.dp, MaterialTheme.colors.googeSignInItemBorder())
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(start = 24.dp, end = 34.dp, bottom = 16.dp, top = 16.dp)
        ) {
            Image(
                painterResource(id = R.drawable.ic_sportz_google_logo),
                contentDescription = "Google logo",
                modifier = Modifier.size(40.dp),
            )
            Spacer(Modifier.width(16.dp))
            // The label uses a bundled font resource loaded at SemiBold weight instead of the
            // theme's typography.
            Text(
                text = "Sign in with Google",
                color = MaterialTheme.colors.secondaryText(),
                fontFamily = FontFamily(Font(R.font.coventry_garden_font, FontWeight.SemiBold)),
                fontSize = 20.sp,
            )
        }
    }
}

// Builds the acceptance text with the terms, privacy and user agreement phrases bolded and tagged.
@Composable
fun getAnnotatedText(): AnnotatedString {
    // The three phrases are looked up separately from the full sentence, so each must appear in it
    // word for word to be found.
    val terms = stringResource(R.string.gsi_terms_of_service)
    val privacy = stringResource(R.string.gsi_privacy_policy)
    val user = stringResource(R.string.gsi_user_agreement)
    val str = stringResource(R.string.gsi_accept_terms)

    val startIndexTerms = str.indexOf(terms)
    val startIndexPrivacy = str.indexOf(privacy)
    val startIndexUser = str.indexOf(user)

    // The whole sentence is appended once; each phrase then gets a bold style and a tagged
    // annotation over the same range, and these tags are what the tap handler looks up.
    return buildAnnotatedString {
        append(str)
        addStyle(SpanStyle(fontWeight = FontWeight.Bold), startIndexTerms, startIndexTerms + terms.length)
        addStringAnnotation(
            "TERMS",
            "terms",
            startIndexTerms,
            startIndexTerms + terms.length
        )
        addStyle(SpanStyle(fontWeight = FontWeight.Bold), startIndexPrivacy, startIndexPrivacy + privacy.length)
        addStringAnnotation(
            "PRIVACY",
            "privacy",
            startIndexPrivacy,
            startIndexPrivacy + privacy.length
        )
        addStyle(SpanStyle(fontWeight = FontWeight.Bold), startIndexUser, startIndexUser + user.length)
        // Tagged like the other two phrases, so it shares their bold style and offset-based
        // lookup.
        addStringAnnotation(
            "USER",
            "user",
            startIndexUser,
            startIndexUser + user.length
        )
    }
}
