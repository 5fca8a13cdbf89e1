/*
 * Builds the About screen from its view binding, writes the version name into the version label
 * and wires three taps. The licence and terms links open their screens through RedirectUtility.
 * Taps on the version label are counted by onVersionTapped, which keeps the count and the start of
 * the current window in AboutViewModel so they outlive a configuration change. The count is reset
 * whenever a window runs out and again after the version dialog has been shown.
 */
package com.fenvidor.netsfere.view

import android.os.Bundle
import android.os.SystemClock
import androidx.activity.viewModels
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.ActivityAboutBinding
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.RedirectUtility
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.viewmodel.AboutViewModel

/**
 * About screen: the app version and links to the licences and the terms of service. Tapping the
 * version MaxTapCount times within AllowedMaxTimeMillis shows the version and build details.
 */
class AboutUsActivity : NSHomeUpActivity() {

    private lateinit var binding: ActivityAboutBinding
    private val aboutViewModel: AboutViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val links = binding.aboutLinkView
        links.versionInfoTextView.text =
            getString(R.string.app_versionName_label, SystemUtility.getVersionName(this))
        links.versionInfoTextView.setOnClickListener { onVersionTapped() }
        links.licencesTextView.setOnClickListener { RedirectUtility.startViewLicenseScreen(this) }
        links.termsOfServiceTextView.setOnClickListener { RedirectUtility.startViewLegalPolicyScreen(this) }
    }

    private fun onVersionTapped() {
        // elapsedRealtime counts from boot and does not jump when the wall clock is changed, so
        // the window length is measured reliably.
        val now = SystemClock.elapsedRealtime()
        // A tap after the window has passed starts a new count.
        if (aboutViewModel.mTapCount == 0 || now - aboutViewModel.mStartTimeMillis > aboutViewModel.AllowedMaxTimeMillis) {
            aboutViewModel.mTapCount = 0
            aboutViewModel.mStartTimeMillis = now
        }
        // The test uses ">", so a tap exactly AllowedMaxTimeMillis after the first one still
        // counts toward the same window.
        aboutViewModel.mTapCount++
        if (aboutViewModel.mTapCount >= aboutViewModel.MaxTapCount) {
            // Zeroing the count here means the next tap starts a fresh window. If MaxTapCount were
            // 5, the fifth quick tap shows the dialog and a sixth tap counts as 1 again.
            aboutViewModel.mTapCount = 0
            AppUtility.showVersionInfoDialog(this)
        }
    }
}
