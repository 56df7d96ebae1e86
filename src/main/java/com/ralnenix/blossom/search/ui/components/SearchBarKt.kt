/*
 * Builds a search app bar in Compose: a back button, a one-line text field that fills the
 * remaining width, and a trailing slot that holds a clear button only while there is a query.
 * SearchBarWithTextField is the entry point. It styles the caller's modifier, chooses the clear
 * action from the query and passes SearchTextField in as the content of SearchBar. SearchTextField
 * reads its text from SearchBarState and keeps only cursor and composition locally, so typed text
 * appears only once the caller writes it back into that state.
 */
package com.ralnenix.blossom.search.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.l10n.search
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.blossom.search.ui.SearchBarState
import com.ralnenix.blossom.ui.components.elements.appBarDivider
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.AppBarAction
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarNavigationIcon
import com.ralnenix.ogkit.ui.catalog.elements.appbar.toComposableAction
import com.ralnenix.ogkit.ui.theme.AssetDefinition
import com.ralnenix.ogkit.ui.theme.LocalOGAssets
import com.ralnenix.ogkit.ui.theme.LocalOGColors

/**
 * Lays out the bar as three rows inside a 64dp-high outer row: navigation icon, content and
 * trailing action.
 */
@Composable
internal fun SearchBar(
    scope: CatalogScope,
    modifier: Modifier,
    onBackClick: () -> Unit,
    action: AppBarAction?,
    content: @Composable RowScope.() -> Unit
) {
    // The modifier chain starts with the caller's modifier, so a background set there is drawn
    // before statusBarsPadding and also fills the status bar inset.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(64.dp)
            .appBarDivider()
    ) {
        // The back icon comes from the current OG asset set, and tapping it calls onBackClick.
        val homeAsUpIndicatorPainter = LocalOGAssets.current.icons.homeAsUpIndicator.getPainter()
        scope.TopAppBarNavigationIcon(null, homeAsUpIndicatorPainter, onBackClick)

        // With weight(1f) this row takes all width the icon and trailing slot leave over.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .weight(1f)
        ) {
            content()
        }
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.padding(horizontal = 4.dp)
        ) {
            // A null action leaves a fixed 52dp spacer instead, so the trailing slot still takes
            // up room.
            if (action != null) {
                action.toComposableAction().invoke()
            } else {
                Spacer(modifier = Modifier.width(52.dp))
            }
        }
    }
}

/**
 * Wraps the inner text field in the Material decoration box with transparent background and
 * indicators, a themed cursor and no content padding. Only the placeholder is customised.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class)
internal fun SearchBarDecorationBox(
    value: String,
    enabled: Boolean,
    interactionSource: InteractionSource,
    innerTextField: @Composable () -> Unit,
    placeholderId: String,
    accessibilityDescription: String?
) {
    val colors = TextFieldDefaults.textFieldColors(
        textColor = Theme.colors.topAppBarElement.search.input,
        backgroundColor = Color.Transparent,
        cursorColor = Theme.colors.primary.primary100,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
    )

    TextFieldDefaults.TextFieldDecorationBox(
        value = value,
        innerTextField = innerTextField,
        singleLine = true,
        enabled = enabled,
        isError = false,
        interactionSource = interactionSource,
        visualTransformation = VisualTransformation.None,
        label = null,
        placeholder = {
            // Falls back to the placeholder text when no dedicated description is given.
            val description = accessibilityDescription ?: placeholderId
            Text(
                text = placeholderId,
                color = Theme.colors.topAppBarElement.search.default,
                style = Theme.typography.copy.l,
                modifier = Modifier.semantics {
                    // The description is attached only while the field is empty. For example, ""
                    // gets the description and "a" gets none.
                    if (value.isEmpty()) contentDescription = description
                }
            )
        },
        colors = colors,
        contentPadding = PaddingValues(0.dp)
    )
}

/**
 * Joins the bar and the text field, and gives the test tag "searchBar" to the whole bar.
 */
@Composable
fun CatalogScope.SearchBarWithTextField(
    searchBarState: SearchBarState,
    onBackClick: () -> Unit,
    onSearchQueryChange: (query: String) -> Unit,
    onClearSearchText: () -> Unit,
    onEnterPress: () -> Unit,
    modifier: Modifier = Modifier,
    placeholderText: String = l10n.search.hint
) {
    // The background colour is read from LocalOGColors, while the clear icon and the text colours
    // come from Theme.
    val searchBarBackground = LocalOGColors.current.topAppBarElement.background
    val recBackground = modifier
        .background(searchBarBackground, shape = RectangleShape)
        .testTag("searchBar")

    // The clear action exists only for a non-empty query. With query "" it is null, and SearchBar
    // shows the 52dp spacer. With "ab" it shows the close icon, which calls onClearSearchText.
    val clearAction = if (searchBarState.query.isNotEmpty()) {
        AppBarAction(
            AssetDefinition.Painter { Theme.assets.__16x16.closer.primary.getPainter() },
            LabelSource.String(getString("search.clear.description")),
            null,
            "clearSearch",
            onClearSearchText
        )
    } else null

    SearchBar(
        this,
        recBackground,
        onBackClick,
        clearAction
    ) {
        // Passing null as the accessibility description makes the placeholder text serve as the
        // content description.
        SearchTextField(
            searchBarState,
            onSearchQueryChange,
            onEnterPress,
            placeholderText,
            null
        )
    }
}

/**
 * Renders a single-line field whose text always comes from searchBarState.query. Edits are
 * reported through onSearchTextChange, the Search IME action calls onEnterPress, and every focus
 * change is passed to onTextFieldClick.
 */
@Composable
fun SearchTextField(
    searchBarState: SearchBarState,
    onSearchTextChange: (query: String) -> Unit,
    onEnterPress: () -> Unit,
    placeholderText: String,
    accessibilityDescription: String?,
    onTextFieldClick: (FocusState) -> Unit = {},
) {
    val focusRequester = remember { FocusRequester() }

    // The value is also the key that resets the cursor, and isEnabled() is called again for the
    // field and the decoration box.
    val isEnabled = searchBarState.isEnabled()
    // The cursor is put back to the end of the query whenever the enabled state changes.
    var cursor by remember(isEnabled) { mutableStateOf(TextRange(searchBarState.query.length)) }
    // The IME composition range is kept across recompositions with no key, so it is replaced only
    // by onValueChange.
    var composition by remember { mutableStateOf<TextRange?>(null) }

    // The value is rebuilt on each recomposition from the external query and the local selection.
    // If the caller does not update the query, the field keeps showing the old text.
    val textFieldValue = TextFieldValue(searchBarState.query, cursor, composition)

    val interactionSource = remember { MutableInteractionSource() }

    // onValueChange stores selection and composition locally before passing the new text on, so
    // the cursor is already where the edit left it when the updated query comes back.
    BasicTextField(
        value = textFieldValue,
        onValueChange = { newState: TextFieldValue ->
            cursor = newState.selection
            composition = newState.composition
            onSearchTextChange(newState.text)
        },
        modifier = Modifier
            .fillMaxWidth(1f)
            .focusable(false)
            .focusRequester(focusRequester)
            .onFocusChanged { focus -> onTextFieldClick(focus) },
        enabled = searchBarState.isEnabled(),

        textStyle = Theme.typography.copy.l.merge(color = Theme.colors.topAppBarElement.search.input),

        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Search
        ),
        keyboardActions = KeyboardActions(
            onSearch = {
                onEnterPress()
            }
        ),
        singleLine = true,

        cursorBrush = SolidColor(Theme.colors.topAppBarElement.action),
        interactionSource = interactionSource,
    ) {
        // Receives the same interaction source and text as the field, which keeps the placeholder
        // and colours in step with it.
        SearchBarDecorationBox(
            value = textFieldValue.text,
            enabled = searchBarState.isEnabled(),
            interactionSource = interactionSource,
            innerTextField = it,
            placeholderId = placeholderText,
            accessibilityDescription = accessibilityDescription
        )
    }

    // The effect exists only while the state reports focus.
    if (searchBarState.isFocused()) {
        // Because the key is Unit, the request runs once each time isFocused() turns true and the
        // effect enters composition, not on every recomposition.
        LaunchedEffect(key1 = Unit) {
            focusRequester.requestFocus()
        }
    }
}
