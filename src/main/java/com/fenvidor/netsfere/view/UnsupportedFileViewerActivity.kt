/*
 * Viewer for attachments that cannot be displayed: it inflates the base viewer layout, and when
 * the base class asks for attachment content it shows the unsupported-file notice.
 */
package com.fenvidor.netsfere.view

import android.os.Bundle
import com.fenvidor.netsfere.databinding.LayoutViewerBaseBinding
import com.fenvidor.netsfere.databinding.LayoutViewerDownloadProgressBinding

class UnsupportedFileViewerActivity : BaseViewerActivity() {
    private lateinit var binding: LayoutViewerBaseBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutViewerBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // binding is assigned before initializeViews, so the two overrides below, which read
        // binding, work from this point on.
        initializeViews()
    }

    override fun setUpAttachmentContent() {
        showUnsupportedFileInfo(binding)
    }

    override fun getLayoutDownloadProgressBinding(): LayoutViewerDownloadProgressBinding {
        return binding.downloadProgressLayout
    }
}
