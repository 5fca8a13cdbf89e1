/*
 * Stand-in for androidx.databinding:viewbinding's ViewBindings (served from Google's repository only, not
 * from Maven Central): the one lookup the app's binding classes call.
 */
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public class ViewBindings {

    private ViewBindings() {
    }

    /**
     * The first view below rootView, depth first, that has the given id, or null. rootView itself is
     * not looked at: an included layout's root may carry the id of a view inside it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (rootView instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) rootView;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                View found = child.getId() == id ? child : findChildViewById(child, id);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }
}
