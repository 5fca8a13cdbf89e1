// Stand-in for androidx.databinding:viewbinding (ViewBindings), which is served only from Google's
// repository and not from Maven Central. Only the member the app's binding classes call.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** Lookups used by view binding classes. */
public class ViewBindings {

  private ViewBindings() {
  }

  /**
   * Like {@link View#findViewById(int)}, but searches only below {@code rootView}: each child's
   * subtree in turn, never the root itself. Returns null when no descendant has the id.
   */
  @Nullable
  public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    final ViewGroup rootViewGroup = (ViewGroup) rootView;
    final int childCount = rootViewGroup.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final T view = rootViewGroup.getChildAt(i).findViewById(id);
      if (view != null) {
        return view;
      }
    }
    return null;
  }
}
