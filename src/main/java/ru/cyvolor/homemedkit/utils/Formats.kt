/*
 * Formatting helpers that print numbers without trailing zeros and epoch milliseconds as dates in
 * the device's locale.
 */
package ru.cyvolor.homemedkit.utils

import java.text.SimpleDateFormat
import java.util.Locale

const val DATE_TIME = "dd.MM.yyyy HH:mm"

/** 2.0 -> "2", 2.5 -> "2.5"; toDouble reads it back. */
fun Double.decimalFormat(): String = toBigDecimal().stripTrailingZeros().toPlainString()

/**
 * A new SimpleDateFormat is built on each call, so callers can pass any pattern.
 */
fun Long.format(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)
