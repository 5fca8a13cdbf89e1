package com.fenvidor.netsfere.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.CommitEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The compose field hands an image the keyboard commits to its listener (sent as an attachment). */
@RunWith(RobolectricTestRunner.class)
public class CommitEditTextTest {

    @Test
    public void keyboardImageReachesTheCommitListener() {
        CommitEditText editText = new CommitEditText(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<Uri> committed = new ArrayList<>();
        editText.setCommitListener(committed::add);

        EditorInfo editorInfo = new EditorInfo();
        InputConnection connection = editText.onCreateInputConnection(editorInfo);
        Uri image = Uri.parse("content://keyboard/sticker.png");
        boolean accepted = InputConnectionCompat.commitContent(connection, editorInfo,
                new InputContentInfoCompat(image, new ClipDescription("sticker", new String[]{"image/png"}), null), 0, null);

        assertTrue(accepted);
        assertEquals(image, committed.get(0));
    }
}
