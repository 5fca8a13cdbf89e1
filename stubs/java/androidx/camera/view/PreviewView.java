// Stand-in for CameraX's androidx.camera.view.PreviewView (androidx.camera is not served to us): a plain
// FrameLayout the camera screen puts its preview surface into. Only the inflation constructor exists.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Only XML inflation works here; the CameraX PreviewView also has a context-only constructor and
 * getSurfaceProvider.
 */
public class PreviewView extends FrameLayout {

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
