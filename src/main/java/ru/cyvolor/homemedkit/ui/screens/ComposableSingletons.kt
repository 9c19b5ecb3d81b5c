/*
 * Holds ready-made composable lambdas for the medicines screen's icons and captions. Each is
 * created once, when the nested object is first accessed, so callers pass the same instance every
 * time instead of building a new lambda on each recomposition.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.ui.elements.VectorIcon

object ComposableSingletons {
    // Кэш-переменные для composable-функций
    // (Кэш - это сохранение результата уже проведенного вычисления для того,
    // чтобы не делать это вычисление повторно)
    internal object MedicinesScreenKt {
        internal val sortIcon = @Composable { VectorIcon(R.drawable.vector_sort) }

        /**
         * The BoxScope receiver type lets this lambda fill only slots that expect BoxScope
         * content.
         */
        internal val filterIcon: @Composable BoxScope.() -> Unit =
            { VectorIcon(R.drawable.vector_filter) }

        internal val scannerIcon =
            @Composable { VectorIcon(R.drawable.vector_scanner) }

        internal val editIcon =
            @Composable { VectorIcon(R.drawable.vector_edit) }

        /**
         * The RowScope receiver matches Row-based slots such as button content; the string is
         * looked up during composition, so it follows the current locale.
         */
        internal val yesText: @Composable RowScope.() -> Unit =
            { Text(text = stringResource(id = R.string.text_yes)) }

        internal val noText: @Composable RowScope.() -> Unit =
            { Text(text = stringResource(id = R.string.text_no)) }

        /**
         * Unlike the other captions, this one sets bodyLarge typography explicitly.
         */
        internal val exitAppText = @Composable {
            Text(text = stringResource(id = R.string.text_exit_app),
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
