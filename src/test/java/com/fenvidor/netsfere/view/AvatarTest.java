/*
 * Checks both kinds of avatar end to end against the test server started by the AppOnServer rule.
 * For the user's own avatar, a 300x200 picture is returned from the picker. The server must then
 * hold a 200x200 square cut from its middle, and the profile must show the image instead of
 * initials. For a conversation avatar, an item from the picker grid is passed back to the details
 * screen and saved. The server must then hold the icon as a PNG data URI 256 pixels wide. Both
 * tests poll the server's store with idleUntil, because uploads finish off the main thread.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.GridView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/**
 * Avatars: Ann's own, changed from her profile (the picture she picks is cropped to a square and sent with
 * updateavatar), and a conversation's, chosen in the avatar picker from its details.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AvatarTest {
    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void ownAvatarPickedInTheProfileIsCroppedKeptByTheServerAndShown() throws Exception {
        // The camera permission is granted up front, so the profile's picture tap goes straight to
        // a picker that returns a result and shows no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SettingsFragmentActivity settings = app.openSettings(app.signIn("ann@northwind.example", "ann-secret-1"));
        settings.findViewById(R.id.settings_avatar_layout).findViewById(R.id.display_pic_imageview).performClick();
        ProfileFragmentActivity profile = app.next(settings);
        View avatar = profile.findViewById(R.id.display_pic_imageview);
        avatar.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The 300x200 picture has a blue band 50 pixels wide on its left edge, (300 - 200) / 2, so
        // a centred 200x200 crop keeps only red pixels.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture(300, 200)));

        Store.User ann = app.server.store.userByEmail("ann@northwind.example");
        // The store's avatar field stays null until the upload arrives, so the wait ends only once
        // the server has the image bytes.
        idleUntil(() -> ann.avatar != null, "the avatar in the stand-in");
        BufferedImage kept = ImageIO.read(new ByteArrayInputStream(ann.avatar));
        assertEquals(200, kept.getWidth());
        assertEquals(200, kept.getHeight());
        // Pixel (0, 100) lies on the left edge of the crop, where the blue band would be if the
        // crop started at x = 0; the mask keeps only the top four bits of each colour channel, so
        // small shifts from scaling or encoding do not matter.
        assertEquals(Color.RED.getRGB() & 0xf0f0f0, kept.getRGB(0, 100) & 0xf0f0f0); // the blue band was cut off
        idleUntil(() -> avatar.findViewById(R.id.contact_ImageView).isShown(), "the new avatar on the profile");
        assertFalse(avatar.findViewById(R.id.initials_textView).isShown());
    }

    @Test
    public void conversationAvatarChosenInThePickerIsSaved() throws Exception {
        ConversationDetailsActivity details = ConversationDetailsActivityTest.details(app,
                app.signIn("ann@northwind.example", "ann-secret-1"), "Ward rounds");
        details.findViewById(R.id.avatar_layout).performClick();
        Intent pick = nextScreen(details);
        CustomAvatarPickerFragmentActivity picker = app.open(CustomAvatarPickerFragmentActivity.class, pick);
        GridView grid = picker.findViewById(R.id.custom_avatar_grid);
        // The grid item is clicked with a null view, so the click is driven only by its position
        // and id.
        grid.performItemClick(null, 18, grid.getItemIdAtPosition(18));
        assertTrue(picker.isFinishing());
        // The picker's result Intent is handed back to details by hand, as the system would do
        // when the picker finishes, and the chosen avatar then shows in the placeholder.
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(details.findViewById(R.id.single_image_placeholder).isShown());
        shadowOf(details).clickMenuItem(R.id.save_item);

        Store.Conversation wardRounds = app.conversation("Ward rounds");
        // The icon is a data URI; the base64 payload starts after the first comma and decodes to a
        // PNG whose width must be 256.
        idleUntil(() -> wardRounds.icon.startsWith("data:image/png;base64,"), "the avatar in the stand-in");
        byte[] png = Base64.decode(wardRounds.icon.substring(wardRounds.icon.indexOf(',') + 1), Base64.DEFAULT);
        assertEquals(256, ImageIO.read(new ByteArrayInputStream(png)).getWidth());
    }

    /** A picture the system picker returns: a content URI of a PNG, red with a blue band on the left. */
    private static Uri picture(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Columns with x below (width - height) / 2 are blue; every other column is red,
                // whatever its height.
                image.setRGB(x, y, (x < (width - height) / 2 ? Color.BLUE : Color.RED).getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        Uri uri = Uri.parse("content://com.example.pictures/ann.png");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }
}
