/*
 * Ignores its argument and returns null for every input, supplying no value.
 */
package ru.cyvolor.homemedkit.ui.screens

object MedicinesNoKey : (Any?) -> Nothing? {
    override fun invoke(medicine: Any?) = null
}
