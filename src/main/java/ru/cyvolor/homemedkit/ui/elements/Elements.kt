/*
 * Provides small composables shared by the screens: a tint-free icon, a search field with a clear
 * button, a section header and a two-button confirm dialog. The screens build each of their
 * dialogs from the confirm dialog, passing button contents and callbacks.
 */
package ru.cyvolor.homemedkit.ui.elements

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.*
import androidx.compose.ui.unit.dp
import ru.cyvolor.homemedkit.R

/**
 * Color.Unspecified leaves the drawable in its own colors instead of tinting it.
 */
@Composable
fun VectorIcon(@DrawableRes iconId: Int) = Icon(painterResource(iconId), null, tint = Color.Unspecified)

/**
 * The 8 dp padding is added after the caller's modifier, so it sits inside any weight that
 * modifier carries.
 */
@Composable
fun SearchField(value: String, onValueChange: (String) -> Unit, onClear: () -> Unit, modifier: Modifier) =
    OutlinedTextField(
        value, onValueChange, modifier.padding(8.dp), placeholder = { Text(stringResource(R.string.text_search)) },
        trailingIcon = { IconButton(onClear) { Icon(Icons.Default.Clear, stringResource(R.string.text_clear)) } }
    )

/**
 * 16 dp on the sides and 8 dp above and below.
 */
@Composable
fun Header(text: String) = Text(text, Modifier.padding(16.dp, 8.dp))

/** Its dismiss button and a tap outside both call onDismiss. */
@Composable
fun ConfirmDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    confirm: @Composable RowScope.() -> Unit,
    dismiss: @Composable RowScope.() -> Unit,
    title: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
    text: @Composable () -> Unit
) = AlertDialog(
    onDismiss, { TextButton(onConfirm, enabled = enabled, content = confirm) }, Modifier,
    { TextButton(onDismiss, content = dismiss) }, null, title, text
)
