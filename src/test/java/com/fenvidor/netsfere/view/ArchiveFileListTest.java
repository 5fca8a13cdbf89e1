package com.fenvidor.netsfere.view;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.fenvidor.netsfere.utility.filelist.FileListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Browsing an extracted archive: folders are listed first and a tap hands the entry to the host. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveFileListTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    public static class HostActivity extends FragmentActivity implements FileListFragment.Callbacks {
        final List<File> selected = new ArrayList<>();

        @Override
        public void onFileSelected(File file) {
            selected.add(file);
        }
    }

    @Test
    public void listsFoldersFirstAndReportsTheTappedEntry() throws Exception {
        folder.newFile("a.txt");
        File subFolder = folder.newFolder("z_folder");
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        FileListFragment fragment = FileListFragment.newInstance(folder.getRoot().getPath());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        ListView list = fragment.getListView();
        assertEquals("z_folder/", list.getAdapter().getItem(0));
        assertEquals("a.txt", list.getAdapter().getItem(1));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(subFolder, activity.selected.get(0));
    }
}
