/*
 * Shows one image file in a viewer screen built on BaseViewerActivity. onCreate inflates the
 * layout, sets binding and only then calls initializeViews, because setUpAttachmentContent and
 * getLayoutDownloadProgressBinding both read binding. setUpAttachmentContent gives the file at
 * getFilePath to Glide, which loads it into the image view.
 */
package com.fenvidor.netsfere.view;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.fenvidor.netsfere.databinding.ActivityImageViewerBinding;
import com.fenvidor.netsfere.databinding.LayoutViewerDownloadProgressBinding;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Shows an image attachment in a zoomable photo view.
 */
public class ImageViewerActivity extends BaseViewerActivity {

    /**
     * Image types the platform decoder reads. Matching is exact, as in FileViewerActivity.
     */
    private static final List<String> SUPPORTED_MIME_TYPES = Arrays.asList(
            "image/jpeg", "image/jpg", "image/png", "image/gif", "image/bmp", "image/x-ms-bmp",
            "image/webp", "image/heic", "image/heif");

    private ActivityImageViewerBinding binding;

    /**
     * The list match is exact and case-sensitive. "IMAGE/PNG" or "image/png; x=1" counts as
     * unsupported, and a null type returns false.
     */
    public static boolean isSupportedMime(String mimeType) {
        return SUPPORTED_MIME_TYPES.contains(mimeType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initializeViews();
    }

    @Override
    protected void setUpAttachmentContent() {
        String filePath = getFilePath();
        // With no path yet there is nothing to load, and the image view stays empty.
        if (filePath == null) {
            return;
        }
        Glide.with(this).load(new File(filePath)).into(binding.contentImageView);
    }

    @Override
    LayoutViewerDownloadProgressBinding getLayoutDownloadProgressBinding() {
        return binding.downloadProgressLayout;
    }
}
