/*
 * Hosts a file viewer fragment for attachments, with a fixed list of MIME types checked by
 * isSupportedMime. Native libraries are loaded when the class loads, and the layout is inflated
 * through view binding. setUpAttachmentContent places a fresh viewer fragment, and
 * getLayoutDownloadProgressBinding hands the download-progress layout to the base viewer activity.
 * Back presses and the toolbar home button consult the fragment first, which decides whether the
 * activity closes.
 */
package com.fenvidor.netsfere.view;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.ActivityArchiveViewerBinding;
import com.fenvidor.netsfere.databinding.LayoutViewerDownloadProgressBinding;

import java.util.ArrayList;

public class FileViewerActivity extends BaseViewerActivity {

    static {
        // Both libraries are loaded in this order, once per class loading, before any instance
        // exists; if either cannot be found, an UnsatisfiedLinkError is thrown and the class fails
        // to initialise.
        System.loadLibrary("polaris_crypto");
        System.loadLibrary("branovex8");
    }

    /**
     * Exact MIME strings grouped as documents, OOXML formats and images, filled by the static
     * block below.
     */
    private static final ArrayList SUPPORTED_MIME_TYPES = new ArrayList();
    private FileViewerFragment mViewerFragment;
    private ActivityArchiveViewerBinding binding;

    static {
        //DOC
        SUPPORTED_MIME_TYPES.add("application/msword");
        SUPPORTED_MIME_TYPES.add("application/vnd.ms-excel");
        SUPPORTED_MIME_TYPES.add("text/comma-separated-values");
        SUPPORTED_MIME_TYPES.add("application/powerpoint");
        SUPPORTED_MIME_TYPES.add("application/vnd.ms-powerpoint");
        SUPPORTED_MIME_TYPES.add("application/pdf");
        SUPPORTED_MIME_TYPES.add("text/plain");
        SUPPORTED_MIME_TYPES.add("text/rtf");
        SUPPORTED_MIME_TYPES.add("text/html");
        SUPPORTED_MIME_TYPES.add("application/x-hwp");

        //OOXML
        SUPPORTED_MIME_TYPES.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        SUPPORTED_MIME_TYPES.add("application/vnd.openxmlformats-officedocument.wordprocessingml.template");
        SUPPORTED_MIME_TYPES.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        SUPPORTED_MIME_TYPES.add("application/vnd.openxmlformats-officedocument.presentationml.template");
        SUPPORTED_MIME_TYPES.add("application/vnd.openxmlformats-officedocument.presentationml.presentation");
        SUPPORTED_MIME_TYPES.add("application/vnd.openxmlformats-officedocument.presentationml.slideshow");

        //Image
        SUPPORTED_MIME_TYPES.add("image/x-wmf");
        SUPPORTED_MIME_TYPES.add("image/x-emf");
        SUPPORTED_MIME_TYPES.add("image/tiff");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityArchiveViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initializeViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // If the fragment reports its back button as enabled, home is consumed with no
            // navigation. Otherwise back handling runs and the item is still passed to super.
            if (mViewerFragment != null && mViewerFragment.isBackButtonEnabled()) {
                return true;
            }
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setUpAttachmentContent() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // A new fragment replaces whatever is in the frame; committing with state loss allowed
        // avoids an exception if state was already saved, but the change may then not be restored.
        mViewerFragment = new FileViewerFragment();
        transaction.replace(R.id.fragment_frame, mViewerFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when there is no fragment or the fragment's onBackPressed
        // returns true.
        if (mViewerFragment == null || mViewerFragment.onBackPressed()) {
            finish();
        }
    }

    public static boolean isSupportedMime(String mimeType) {
        // Matching uses equals on each entry, so "application/PDF" or a type with parameters does
        // not match, and null returns false.
        return SUPPORTED_MIME_TYPES.contains(mimeType);
    }

    @Override
    LayoutViewerDownloadProgressBinding getLayoutDownloadProgressBinding() {
        // Returns the progress layout nested in this activity's binding, so it is usable only
        // after onCreate has inflated it.
        return binding.downloadProgressLayout;
    }
}
