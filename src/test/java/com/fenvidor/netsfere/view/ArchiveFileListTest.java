/*
 * Opens a zip attachment the way a chat does and browses it in the archive viewer. The helper
 * first loads attachment policies that allow the zip extension, writes a real archive to the cache
 * and hands it to AttachmentUtility. It then returns the Intent that call starts, and the tests
 * launch the viewer from that Intent. Extraction finishes in the background, so every list is
 * fetched through a polling helper that waits for a new list, different from the one before. Taps
 * and the Up button then move between the archive's levels.
 */
package com.fenvidor.netsfere.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.manager.AttachmentPolicyManager;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.filelist.FileListFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * An archive attachment opens in ArchiveViewerActivity, which extracts it and lists its entries,
 * folders first; a tapped folder opens as the next list, a tapped file in its viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveFileListTest {

    @Test
    public void archiveIsExtractedAndBrowsedFolderByFolder() throws Exception {
        // Entries ending in "/" are written as folder entries with no content, so this archive has
        // one top-level file, one folder and one file inside that folder.
        Intent started = archiveOpened("project.zip", "a.txt", "z_folder/", "z_folder/notes.txt");
        assertEquals(ArchiveViewerActivity.class.getName(), started.getComponent().getClassName());
        ArchiveViewerActivity viewer = Robolectric.buildActivity(ArchiveViewerActivity.class, started).setup().get();

        ListView root = shownList(viewer, null);
        // The root shows two rows, not three, because the nested file belongs only to its folder;
        // the folder comes first even though "z_folder/" sorts after "a.txt" by name.
        assertEquals(2, root.getAdapter().getCount());
        assertEquals("z_folder/", root.getAdapter().getItem(0));
        assertEquals("a.txt", root.getAdapter().getItem(1));

        // The tap opens a new FileListFragment, so the next list is fetched by waiting for a list
        // other than root.
        root.performItemClick(root.getAdapter().getView(0, null, root), 0, 0);
        ListView folder = shownList(viewer, root);
        assertEquals("notes.txt", folder.getAdapter().getItem(0));
        // The title is the archive name followed by the folder path without its trailing slash.
        assertEquals("project.zip/z_folder", viewer.getSupportActionBar().getTitle().toString());

        folder.performItemClick(folder.getAdapter().getView(0, null, folder), 0, 0);
        Intent opened = shadowOf(viewer).getNextStartedActivity();
        assertEquals(FileViewerActivity.class.getName(), opened.getComponent().getClassName());
        // A file inside a folder opens in FileViewerActivity on the extracted copy, which keeps
        // the entry's own name.
        assertEquals("notes.txt", new File(opened.getData().getPath()).getName());
    }

    @Test
    public void upInAFolderGoesBackToTheArchiveRoot() throws Exception {
        ArchiveViewerActivity viewer = Robolectric.buildActivity(ArchiveViewerActivity.class, archiveOpened("photos.zip", "trip/")).setup().get();
        ListView root = shownList(viewer, null);
        root.performItemClick(root.getAdapter().getView(0, null, root), 0, 0);
        shownList(viewer, root);

        // Up from a folder goes back one level inside the viewer instead of finishing it, so the
        // activity stays open and the title returns to the archive name alone.
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(viewer.isFinishing());
        assertEquals("photos.zip", viewer.getSupportActionBar().getTitle().toString());
        assertEquals("trip/", shownList(viewer, null).getAdapter().getItem(0));
    }

    /**
     * A chat opens an archive of these entries (a name ending in "/" is a folder) under the
     * organization's attachment policies; returns the screen that it starts.
     */
    private static Intent archiveOpened(String archiveName, String... entries) throws Exception {
        // the organization's attachment policies, as the user data of a sync hands them on
        AttachmentPolicyManager.getSharedInstance().dataDownLoaded(new JSONObject(
                "{\"mobile\":{\"archive\":{\"ext\":[\"zip\"],\"perm\":[\"view\",\"send\",\"share\"]}}}"));
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        File archive = new File(chat.getCacheDir(), archiveName);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
            for (String name : entries) {
                out.putNextEntry(new ZipEntry(name));
                if (!name.endsWith("/")) out.write(("text of " + name).getBytes("UTF-8"));
                out.closeEntry();
            }
        }
        // The call does not open the viewer itself; it starts an activity from the chat, and the
        // shadow hands back that Intent so the test can build the viewer with it.
        AttachmentUtility.openFileInViewer(chat, archive, archiveName, null);
        return shadowOf(chat).getNextStartedActivity();
    }

    /** Extraction runs in the background; waits until a list other than previous is shown. */
    private static ListView shownList(ArchiveViewerActivity viewer, ListView previous) throws InterruptedException {
        // The loop waits for at most 500 rounds of 10 ms, about five seconds, and runs the main
        // looper each round so that results posted from the background thread are delivered.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            FileListFragment shown = (FileListFragment) viewer.getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
            // A fragment without a view is not yet laid out; comparing with previous stops the
            // caller from receiving the old list while the new one is still loading.
            if (shown != null && shown.getView() != null && shown.getListView() != previous) {
                return shown.getListView();
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no list shown");
    }
}
