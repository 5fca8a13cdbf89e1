// Stand-in for androidx.core.view.MenuHost (androidx.core 1.7+; ComponentActivity implements it from
// activity 1.4, above this build's caps): an activity that takes MenuProviders.
package androidx.core.view;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Only the three-argument addMenuProvider exists here, while the androidx MenuHost also declares
 * removeMenuProvider and invalidateMenu.
 */
public interface MenuHost {
    void addMenuProvider(MenuProvider provider, LifecycleOwner owner, Lifecycle.State state);
}
