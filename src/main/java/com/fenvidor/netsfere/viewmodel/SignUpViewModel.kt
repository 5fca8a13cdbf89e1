/*
 * Defines integer language keys as instance properties, from 0 for none through 4 for Spanish.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

class SignUpViewModel : ViewModel() {
  val KEY_LANGUAGE_NONE = 0

  val KEY_LANGUAGE_ENGLISH = 1

  val KEY_LANGUAGE_GERMAN = 2

  val KEY_LANGUAGE_DUTCH = 3

  val KEY_LANGUAGE_SPANISH = 4
}
