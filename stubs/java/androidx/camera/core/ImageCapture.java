// Stand-in for CameraX's androidx.camera.core.ImageCapture use case (androidx.camera is not served to
// us). The app only keeps a reference to it (viewmodel.CameraXViewModel), so only the type exists here.
package androidx.camera.core;

/**
 * Empty here, unlike CameraX, whose ImageCapture extends UseCase and offers a Builder and
 * takePicture.
 */
public final class ImageCapture {
}
