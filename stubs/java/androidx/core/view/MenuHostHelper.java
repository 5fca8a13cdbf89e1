// Stand-in for androidx.core.view.MenuHostHelper (androidx.core 1.7+, above this build's core 1.6.0
// cap): keeps a host's MenuProviders and hands them the menu calls. A provider added with a
// lifecycle state takes part only while its owner is at least in that state, and is dropped when
// the owner is destroyed.
package androidx.core.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * Providers can be added only with a lifecycle owner and state here, whereas androidx
 * MenuHostHelper also has a plain addMenuProvider(provider).
 */
public class MenuHostHelper {
    private final Runnable onInvalidateMenuCallback;
    private final List<MenuProvider> providers = new ArrayList<>();

    public MenuHostHelper(Runnable onInvalidateMenuCallback) {
        this.onInvalidateMenuCallback = onInvalidateMenuCallback;
    }

    public void addMenuProvider(MenuProvider provider, LifecycleOwner owner, Lifecycle.State state) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.upTo(state)) {
                if (!providers.contains(provider)) {
                    providers.add(provider);
                    onInvalidateMenuCallback.run();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                removeMenuProvider(provider);
            } else if (event == Lifecycle.Event.downFrom(state)) {
                if (providers.remove(provider)) {
                    onInvalidateMenuCallback.run();
                }
            }
        });
    }

    /**
     * Private in this stub, unlike androidx MenuHostHelper, where removeMenuProvider is public, so
     * callers here cannot take a provider off by hand.
     */
    private void removeMenuProvider(MenuProvider provider) {
        if (providers.remove(provider)) {
            onInvalidateMenuCallback.run();
        }
    }

    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        for (MenuProvider provider : new ArrayList<>(providers)) {
            provider.onCreateMenu(menu, menuInflater);
        }
    }

    public void onPrepareMenu(Menu menu) {
        for (MenuProvider provider : new ArrayList<>(providers)) {
            provider.onPrepareMenu(menu);
        }
    }

    public boolean onMenuItemSelected(MenuItem item) {
        for (MenuProvider provider : new ArrayList<>(providers)) {
            if (provider.onMenuItemSelected(item)) {
                return true;
            }
        }
        return false;
    }
}
