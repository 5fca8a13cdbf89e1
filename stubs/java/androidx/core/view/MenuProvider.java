// Stand-in for androidx.core.view.MenuProvider (androidx.core 1.7+, above this build's core 1.6.0 cap):
// the menu callbacks a fragment hands to its host activity.
package androidx.core.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuProvider {
    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    default void onPrepareMenu(Menu menu) {
    }

    boolean onMenuItemSelected(MenuItem menuItem);
}
