/*
 * Holds ready-made composable lambdas for icons, button labels, titles and body text. They are
 * fields of one object, so each lambda is created once and the same instance is passed on every
 * recomposition. Each label calls stringResource when it is composed, not when the object is
 * built, so the text follows the current locale. Lambdas with a RowScope receiver fit slots that
 * take RowScope content, such as Material 3 button content, and the plain ones fit slots without a
 * receiver.
 */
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

object ComposableSingletonsIntakesScreen {
  internal val dateRangeIcon: @Composable () -> Unit = { VectorIcon(iconId = R.drawable.vector_date_range) }

  internal val addIcon: @Composable () -> Unit = { VectorIcon(iconId = R.drawable.vector_add) }

  internal val dateGoTo: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.text_go_to)) }

  /**
   * The text_cancel resource backs six separate fields, so changing one field's label leaves the
   * other dialogs unchanged.
   */
  internal val dateCancel: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.text_cancel)) }

  internal val scheduledConfirm: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.text_confirm)) }

  internal val scheduledCancel: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.text_cancel)) }

  internal val takenTitle: @Composable () -> Unit = { Text(text = stringResource(id = R.string.text_edit)) }

  internal val takenSave: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.text_save)) }

  internal val takenCancel: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.text_cancel)) }

  /**
   * The width is fixed to OutlinedTextFieldDefaults.MinWidth, the Material 3 minimum width of an
   * outlined text field, so the title matches that width.
   */
  internal val newTakenTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.text_add),
        modifier = Modifier.width(OutlinedTextFieldDefaults.MinWidth)
    )
  }

  internal val newTakenSave: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.text_save)) }

  internal val newTakenCancel: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.text_cancel)) }

  internal val timeSave: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.text_save)) }

  internal val timeCancel: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.text_cancel)) }

  /**
   * This has the same text as takenTitle but is limited to MinWidth, so the two fields are not
   * interchangeable.
   */
  internal val timeTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.text_edit),
        modifier = Modifier.width(OutlinedTextFieldDefaults.MinWidth)
    )
  }

  internal val deleteConfirm: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.text_confirm)) }

  internal val deleteCancel: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.text_cancel)) }

  internal val deleteTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.text_attention),
    )
  }

  /**
   * The bodyLarge style is read from MaterialTheme at composition, so it follows the enclosing
   * theme, while deleteTitle sets no style and keeps the surrounding default.
   */
  internal val deleteText: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.text_confirm_deletion_int),
        style = MaterialTheme.typography.bodyLarge
    )
  }
}
