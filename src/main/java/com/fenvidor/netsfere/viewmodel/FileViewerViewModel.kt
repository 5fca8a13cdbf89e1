/*
 * An empty view model for the file viewer, holding no state.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

class FileViewerViewModel : ViewModel() {
}
