/*
 * Holds the media browser's layout choice, query text and last selection size, starting in grid
 * layout.
 */
package com.fenvidor.netsfere.viewmodel

import androidx.lifecycle.ViewModel

import com.fenvidor.netsfere.adapter.MediaBrowserAdapter

class MediaBrowserViewModel : ViewModel() {
  var viewLayout: MediaBrowserAdapter.ViewLayout =
      MediaBrowserAdapter.ViewLayout.GRID
  var queryText: String = ""
  var lastSelectionSize: Int = 0
}
