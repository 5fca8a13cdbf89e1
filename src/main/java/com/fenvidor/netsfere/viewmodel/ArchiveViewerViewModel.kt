/*
 * Keeps archive viewer state across configuration changes: the output file, share-option
 * visibility, extraction flag and title.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

import java.io.File

class ArchiveViewerViewModel : ViewModel() {
    var outputFile: File?=null
    var showShareOption: Boolean = false
    var extractionComplete: Boolean = false // Track if extraction was done
    var currentTitle: String? =null
}
