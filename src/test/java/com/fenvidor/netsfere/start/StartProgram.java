/*
 * Boots the app under Robolectric against the local messaging server that the AppOnServer rule
 * provides, then opens the launcher activity. It reports the server's address, the seeded accounts
 * and every visible text in view-tree order, and it saves a PNG of the window's decor view. Native
 * graphics mode makes the draw produce real pixels for that picture.
 */
package com.fenvidor.netsfere.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.Store;
import com.fenvidor.netsfere.view.IntroScreenActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program with Robolectric as its Android host: the Application named by the manifest
 * (AppDelegate) is created and set up, the messaging server stand-in (stubs/server) starts and the app is
 * pointed at it, so that Log in on the launcher reaches it; then the launcher screen opens. Prints the
 * server's address, its seed accounts and the screen's visible text, and writes a picture of the screen
 * to target/start-screen.png.
 * Run it with: mvn -B -o test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartProgram {
    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void start() throws Exception {
        System.out.println("Messaging server stand-in: " + app.server.targetHost());
        for (Store.User user : app.server.store.users.values()) {
            System.out.println("  seed account " + user.email + " (" + user.displayName + ", " + user.org.name + ")");
        }
        // setup runs the activity through its start-up lifecycle, which gives the decor view the
        // size used for the bitmap.
        IntroScreenActivity screen = Robolectric.buildActivity(IntroScreenActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        List<String> text = new ArrayList<>();
        visibleText(root, text);
        System.out.println("Launcher screen text: " + text);
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, so it lands under target when run from
        // the project root.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the view tree depth-first and collects TextView texts that are not empty. isShown also
     * takes ancestors into account, so a hidden view is skipped together with all its children.
     */
    static void visibleText(View view, List<String> text) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
