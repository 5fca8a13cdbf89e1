/*
 * Stand-in for androidx.databinding:viewbinding's ViewBindings (served from Google's repository only, not
 * from Maven Central): the one lookup the app's binding classes call.
 */
package androidx.viewbinding;

import android.view.View;

public class ViewBindings {

    private ViewBindings() {
    }

    /**
     * The view with the given id inside a binding's root view, or null; the root itself is not one of
     * the views a binding looks up.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        T view = rootView.findViewById(id);
        return view != rootView ? view : null;
    }
}
