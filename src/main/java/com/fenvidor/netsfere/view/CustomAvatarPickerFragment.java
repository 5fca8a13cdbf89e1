/*
 * Turns either a built-in avatar drawable or an image the user picks into a square PNG,
 * base64-encodes it and hands the text to CustomAvatarPickerFragmentActivity. A grid tap renders
 * the drawable with toBitmap. The upload button starts the system content picker, whose result
 * arrives in onImagePicked, where the image is decoded and scaled. Both paths meet in setAvatar.
 * The default button skips the image and tells the activity directly. Any host that implements
 * FragmentLoadListener is told when the view is ready, but only that activity receives a result.
 */
package com.fenvidor.netsfere.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvidor.netsfere.adapter.CustomAvatarImageAdapter;
import com.fenvidor.netsfere.databinding.FragmentCustomAvatarPickerLayoutBinding;
import com.fenvidor.netsfere.utility.NetsfereLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Grid of the built-in conversation avatars, plus buttons to upload an image instead or to go back
 * to the default avatar. The chosen image goes to the host activity as base64 PNG text (the form
 * the conversation's icon data is sent in).
 */
public class CustomAvatarPickerFragment extends Fragment {

    /**
     * Side in pixels of the PNG made from the chosen image.
     */
    private static final int AVATAR_SIZE = 256;

    public interface FragmentLoadListener {
        void onFragmentLoad();
    }

    private FragmentCustomAvatarPickerLayoutBinding binding;
    /**
     * Set only when the attaching context implements the interface; otherwise it stays null and
     * the load callback is skipped.
     */
    private FragmentLoadListener fragmentLoadListener;

    /**
     * Registered as a field initializer because the result API requires registration before the
     * fragment is created; the picked Uri, or null when the user cancels, goes to onImagePicked.
     */
    private final ActivityResultLauncher<String> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.GetContent(), this::onImagePicked);

    public static CustomAvatarPickerFragment newInstance() {
        return new CustomAvatarPickerFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FragmentLoadListener) {
            fragmentLoadListener = (FragmentLoadListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCustomAvatarPickerLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CustomAvatarImageAdapter adapter = new CustomAvatarImageAdapter(requireContext());
        binding.customAvatarGrid.setAdapter(adapter);
        binding.customAvatarGrid.setOnItemClickListener((parent, itemView, position, id) -> {
            // The cast assumes the adapter's items are drawables; a null item is skipped.
            Drawable drawable = (Drawable) adapter.getItem(position);
            if (drawable != null) {
                setAvatar(toBitmap(drawable));
            }
        });
        // Any image MIME type may be picked; the result arrives later, in onImagePicked.
        binding.customAvatarUploadButton.setOnClickListener(v -> pickImageLauncher.launch("image/*"));
        binding.customAvatarDefaultButton.setOnClickListener(v -> {
            if (getActivity() instanceof CustomAvatarPickerFragmentActivity) {
                ((CustomAvatarPickerFragmentActivity) getActivity()).onAvatarSetToDefault();
            }
        });
        if (fragmentLoadListener != null) {
            // Called after all click listeners are in place, so the host is told only once the
            // view is fully wired.
            fragmentLoadListener.onFragmentLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the view is gone while the fragment itself may live on; binding must not
        // be touched after this point.
        binding = null;
    }

    private void onImagePicked(Uri uri) {
        if (uri == null) {
            return;
        }
        // try-with-resources closes the stream even when decoding fails; any exception is logged,
        // and no avatar is set.
        try (InputStream inputStream = requireContext().getContentResolver().openInputStream(uri)) {
            // decodeStream gives null for data it cannot decode, and then no avatar is set.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap != null) {
                // Scaled to 256 by 256 whatever the source shape, so a 1024 by 512 image shrinks
                // four times in width and twice in height and comes out squashed, not cropped; the
                // true flag filters the scaling for smoother pixels.
                setAvatar(Bitmap.createScaledBitmap(bitmap, AVATAR_SIZE, AVATAR_SIZE, true));
            }
        } catch (Exception e) {
            NetsfereLog.e("CustomAvatarPickerFragment", "reading the picked image failed", e, false);
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // The drawable is stretched over a new, transparent ARGB_8888 square, so any transparency
        // in it is kept in the PNG.
        Bitmap bitmap = Bitmap.createBitmap(AVATAR_SIZE, AVATAR_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, AVATAR_SIZE, AVATAR_SIZE);
        drawable.draw(canvas);
        return bitmap;
    }

    private void setAvatar(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; NO_WRAP keeps the base64 text
        // on one line, with no line breaks.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        String avatarData = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
        // Only CustomAvatarPickerFragmentActivity receives the result; under any other host the
        // encoded data is dropped.
        if (getActivity() instanceof CustomAvatarPickerFragmentActivity) {
            ((CustomAvatarPickerFragmentActivity) getActivity()).onAvatarSet(avatarData);
        }
    }
}
