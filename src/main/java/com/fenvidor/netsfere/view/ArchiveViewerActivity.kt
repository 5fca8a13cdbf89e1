/*
 * Unpacks an attached archive on a background task into a new temp folder, then browses it with
 * FileListFragment, pushing one back-stack entry per opened directory. ArchiveViewerViewModel
 * holds the output folder, the extraction flag, the action bar title and whether sharing is shown,
 * and the saved-state bundle carries the first three across recreation. setUpAttachmentContent
 * skips extraction whenever an output folder is already set. Back-stack changes trim the
 * path-style title, and sharing is offered only at the archive root.
 */
package com.fenvidor.netsfere.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.ActivityArchiveViewerBinding
import com.fenvidor.netsfere.databinding.LayoutViewerDownloadProgressBinding
import com.fenvidor.netsfere.utility.AttachmentUtility
import com.fenvidor.netsfere.utility.ExtractArchive
import com.fenvidor.netsfere.utility.FileUtility
import com.fenvidor.netsfere.utility.executeAsyncTask
import com.fenvidor.netsfere.utility.filelist.FileListFragment
import com.fenvidor.netsfere.viewmodel.ArchiveViewerViewModel
import java.io.File
import org.rauschig.jarchivelib.ArchiverFactory

/**
 * A class extending [BaseViewerActivity] class to display the files contained in an attached
 * archive.
 */
class ArchiveViewerActivity : BaseViewerActivity(), FileListFragment.Callbacks,
    FragmentManager.OnBackStackChangedListener {
    companion object

    private lateinit var binding: ActivityArchiveViewerBinding

    private val archiveViewerViewModel: ArchiveViewerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityArchiveViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        restoreInstance(savedInstanceState)
        supportFragmentManager.addOnBackStackChangedListener(this)
        initializeViews()

        if (archiveViewerViewModel.currentTitle != null) {
            setActionBarTitle(archiveViewerViewModel.currentTitle)
        }
    }

    /**
     * Keeps the saved folder only if its path was saved, it still exists on disk and the
     * extraction flag was true. Otherwise it clears both the folder and the flag, so a later
     * setUpAttachmentContent extracts again. A null bundle leaves the view model as it is.
     */
    private fun restoreInstance(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            return
        }
        archiveViewerViewModel.currentTitle = savedInstanceState.getString("CurrentTitle")
        archiveViewerViewModel.extractionComplete =
            savedInstanceState.getBoolean("ExtractionComplete")
        val outPath = savedInstanceState.getString("OutputFilePath")

        if (outPath == null) {
            archiveViewerViewModel.extractionComplete = false
            return
        }

        archiveViewerViewModel.outputFile = File(outPath)

        if (!archiveViewerViewModel.outputFile!!.exists()) {
            archiveViewerViewModel.outputFile = null
        }

        if (archiveViewerViewModel.outputFile == null || !archiveViewerViewModel.extractionComplete) {
            archiveViewerViewModel.extractionComplete = false
            archiveViewerViewModel.outputFile = null
        }
    }

    override fun setUpAttachmentContent() {
        if (archiveViewerViewModel.outputFile != null) return
        // The name is archive_ followed by the current time in milliseconds, so each extraction
        // gets its own folder under the temp archives folder.
        val outputFilePath = "${File(
            AttachmentUtility.getTempArchivesFolder()
        ).path}/archive_${System.currentTimeMillis()}"
        archiveViewerViewModel.outputFile = File(outputFilePath)
        showProgressDialog(resources.getString(R.string.attach_extractingFiles_loadingText), false)

        // extractFile runs in lifecycleScope away from the main thread. Its Boolean result goes to
        // extractionFinished.
        executeAsyncTask(
            lifecycleScope,
            {
                extractFile(filePath, outputFilePath)
            },
            { result -> extractionFinished(result) }
        )
    }

    override fun onPause() {
        hideProgressDialog()
        super.onPause()
    }

    /**
     * All three values are written only while the output folder exists. Without OutputFilePath,
     * restoreInstance treats the extraction as not done.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (archiveViewerViewModel.outputFile != null &&
            archiveViewerViewModel.outputFile!!.exists()
        ) {
            outState.putString("OutputFilePath", archiveViewerViewModel.outputFile!!.path)
            outState.putBoolean("ExtractionComplete", archiveViewerViewModel.extractionComplete)
            outState.putString("CurrentTitle", archiveViewerViewModel.currentTitle)
        }
    }

    /**
     * Up pops one directory level while any are stacked. At the root, the base class handles it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home &&
            supportFragmentManager.backStackEntryCount > 0
        ) {
            supportFragmentManager.popBackStack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackStackChanged() {
        val count = supportFragmentManager.backStackEntryCount
        // Back at the archive root, sharing returns and the title resets to the plain display
        // name.
        if (count == 0) {
            archiveViewerViewModel.showShareOption = true
            archiveViewerViewModel.currentTitle = fileDisplayName
            setActionBarTitle(archiveViewerViewModel.currentTitle)
        } else {
            supportActionBar?.let {
                val title = it.title as String? ?: return@let

                // The loop runs count + 1 times and keeps the text before the (count + 1)th slash.
                // For example, "a.zip/d1/d2" with count 1 finds slashes at 5 and 8 and becomes
                // "a.zip/d1". If the title has no more than count slashes, as after pushing a
                // level, index ends at -1 and the title stays unchanged.
                var index = -1
                for (i in 0..count) {
                    index = title.indexOf('/', index + 1)

                    if (index == -1) break
                }

                if (index > 0) {
                    archiveViewerViewModel.currentTitle = title.substring(0, index)
                    setActionBarTitle(archiveViewerViewModel.currentTitle)
                }
            }
        }
        invalidateOptionsMenu()
    }

    override fun onFileSelected(file: File) {
        // Sharing is hidden for both directories and files, and only an empty back stack turns it
        // on again.
        archiveViewerViewModel.showShareOption = false

        if (file.isDirectory) {
            val fragment = FileListFragment.newInstance(file.path)
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_frame, fragment)
                .addToBackStack(null)
                .commit()
            invalidateOptionsMenu()
            // The title is the display name plus the path relative to the output folder. For
            // example, output ".../archive_5" and folder ".../archive_5/docs" give display name +
            // "/docs".
            archiveViewerViewModel.currentTitle = fileDisplayName + file.path.replace(
                archiveViewerViewModel.outputFile!!.path,
                ""
            )
            setActionBarTitle(archiveViewerViewModel.currentTitle)
        } else AttachmentUtility.openFileInViewer(
            this,
            file,
            file.name,
            null
        )
    }

    override fun isShareEnabled(): Boolean {
        return archiveViewerViewModel.showShareOption && super.isShareEnabled()
    }

    override fun getFilePath(): String {
        // The FilePath extra is required; the !! throws if it is absent.
        return intent.getStringExtra("FilePath")!!
    }

    /**
     * Extracts the contents of the archive denoted by [inFilePath] into the directory denoted by
     * the [outFilePath].
     *
     * @return `true`, if the archive could be extracted successfully
     */
    private fun extractFile(inFilePath: String, outFilePath: String): Boolean {
        val archiveFile = File(inFilePath)
        val destination = File(outFilePath)
        val mimeType = FileUtility.getMimeTypeForFile(archiveFile)

        // RAR files go through ExtractArchive into a destination created here. Any other type lets
        // jarchivelib pick the archiver from the file itself.
        try {
            if (mimeType == "application/rar") {
                if (!destination.exists()) {
                    // mkdir creates only the last folder level, and a failure here also falls
                    // through to the tar.gz attempt.
                    if (!destination.mkdir()) throw Exception()
                }
                ExtractArchive.extractArchive(archiveFile, destination)
            } else {
                ArchiverFactory.createArchiver(archiveFile).extract(archiveFile, destination)
            }
        } catch (e: Exception) {
            // fall back to treating the file as a gzipped tar archive
            try {
                // This runs after any failure above, including a RAR failure. false comes back
                // only when this attempt also throws.
                ArchiverFactory.createArchiver(
                    "tar",
                    "gz"
                ).extract(archiveFile, destination)
            } catch (ignore: Exception) {
                return false
            }
        }

        return true
    }

    private fun extractionFinished(result: Boolean) {
        // The result arrives after background work, so a finishing or destroyed activity ignores
        // it.
        if (isFinishing || isDestroyed) return

        hideProgressDialog()

        if (result) {
            showExtractedArchiveFragment()
        } else {
            // Clearing the folder means a later setUpAttachmentContent call would extract again
            // instead of skipping.
            archiveViewerViewModel.extractionComplete = false
            archiveViewerViewModel.outputFile = null
            binding.fragmentFrame.visibility = View.GONE
            showUnsupportedFileInfo(binding.unsupportedContentLayout)
        }
        // Sharing is offered whether or not extraction succeeded.
        archiveViewerViewModel.showShareOption = true
        invalidateOptionsMenu()
    }

    private fun showExtractedArchiveFragment() {
        // if the finish() was already called, then simply return
        if (isFinishing) return

        binding.fragmentFrame.visibility = View.VISIBLE
        binding.unsupportedContentLayout.root.visibility = View.GONE

        val fragment = FileListFragment.newInstance(archiveViewerViewModel.outputFile!!.path)

        // The state-loss variant lets the commit go through even if state was already saved before
        // the background result arrived.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_frame, fragment)
            .commitAllowingStateLoss()

        // The flag is set only after the fragment is committed, and onSaveInstanceState stores it
        // for restoreInstance.
        archiveViewerViewModel.extractionComplete = true
    }

    override fun getLayoutDownloadProgressBinding(): LayoutViewerDownloadProgressBinding {
        return binding.downloadProgressLayout
    }
}
