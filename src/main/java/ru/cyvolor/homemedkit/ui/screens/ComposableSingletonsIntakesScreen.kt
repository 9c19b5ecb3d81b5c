package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.ui.elements.VectorIcon

/**
 * Backtick names with hyphens break the linter's naming rules; the suppression lets them stand.
 */
@Suppress("ktlint")
object ComposableSingletonsIntakesScreen {
  internal val `lambda-1`: @Composable () -> Unit = { VectorIcon(iconId = R.drawable.vector_date_range) }

  internal val `lambda-2`: @Composable () -> Unit = { VectorIcon(iconId = R.drawable.vector_add) }

  /**
   * RowScope receivers fit button content slots. The label is read through stringResource during
   * composition, so it follows the current locale.
   */
  internal val `lambda-3`: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.text_go_to)) }

  internal val `lambda-4`: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.text_cancel)) }

  internal val `lambda-5`: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.text_confirm)) }

  internal val `lambda-6`: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.text_cancel)) }

  internal val `lambda-7`: @Composable () -> Unit = { Text(text = stringResource(id = R.string.text_edit)) }

  internal val `lambda-8`: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.text_save)) }

  internal val `lambda-9`: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.text_cancel)) }

  /**
   * The label is fixed to OutlinedTextFieldDefaults.MinWidth, the minimum width of an outlined
   * text field.
   */
  internal val `lambda-10`: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.text_add),
        modifier = Modifier.width(OutlinedTextFieldDefaults.MinWidth)
    )
  }

  internal val `lambda-11`: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.text_save)) }

  internal val `lambda-12`: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.text_cancel)) }

  internal val `lambda-13`: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.text_save)) }

  internal val `lambda-14`: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.text_cancel)) }

  internal val `lambda-15`: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.text_edit),
        modifier = Modifier.width(OutlinedTextFieldDefaults.MinWidth)
    )
  }

  internal val `lambda-16`: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.text_confirm)) }

  internal val `lambda-17`: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.text_cancel)) }

  internal val `lambda-18`: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.text_attention),
    )
  }

  /**
   * Only this label sets bodyLarge; the others take the surrounding text style.
   */
  internal val `lambda-19`: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.text_confirm_deletion_int),
        style = MaterialTheme.typography.bodyLarge
    )
  }
}
