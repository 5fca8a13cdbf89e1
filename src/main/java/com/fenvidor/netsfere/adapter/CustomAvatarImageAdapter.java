/*
 * Supplies a grid of fixed avatar drawables for choosing an avatar. Each cell is a square
 * ImageView whose side is 64 dp converted to pixels once in the constructor. A recycled view keeps
 * its size and scaling, and only its image is replaced. Position selects the array entry both for
 * the displayed image and for the drawable returned by getItem.
 */
package com.fenvidor.netsfere.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.utility.AppUtility;

public class CustomAvatarImageAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * The cell side in pixels, used for both width and height of every new ImageView.
     */
    private final int imageSize;

    // references to our images
    private final Integer[] mThumbIds = {
            R.drawable.conv_avatar_abacus, R.drawable.conv_avatar_applause, R.drawable.conv_avatar_asianfood, R.drawable.conv_avatar_bagel, R.drawable.conv_avatar_bathroom,
            R.drawable.conv_avatar_beer, R.drawable.conv_avatar_bike, R.drawable.conv_avatar_bomb,
            R.drawable.conv_avatar_boxinggloves, R.drawable.conv_avatar_brain, R.drawable.conv_avatar_buggrey,
            R.drawable.conv_avatar_bugred, R.drawable.conv_avatar_bullseye, R.drawable.conv_avatar_bus,
            R.drawable.conv_avatar_carpool, R.drawable.conv_avatar_checklist, R.drawable.conv_avatar_click,
            R.drawable.conv_avatar_code, R.drawable.conv_avatar_coffee, R.drawable.conv_avatar_cog,
            R.drawable.conv_avatar_coins, R.drawable.conv_avatar_collaborate, R.drawable.conv_avatar_creditcard,
            R.drawable.conv_avatar_crosshair, R.drawable.conv_avatar_cutemammal, R.drawable.conv_avatar_donut,
            R.drawable.conv_avatar_dumbbell, R.drawable.conv_avatar_explosion, R.drawable.conv_avatar_glasses,
            R.drawable.conv_avatar_globe, R.drawable.conv_avatar_headlights, R.drawable.conv_avatar_hourglass,
            R.drawable.conv_avatar_key, R.drawable.conv_avatar_lifesaver, R.drawable.conv_avatar_lightbulb,
            R.drawable.conv_avatar_metrics, R.drawable.conv_avatar_microphone, R.drawable.conv_avatar_moneybag,
            R.drawable.conv_avatar_nosmoking, R.drawable.conv_avatar_office, R.drawable.conv_avatar_partyhat,
            R.drawable.conv_avatar_pencilhammer, R.drawable.conv_avatar_pin, R.drawable.conv_avatar_pizza,
            R.drawable.conv_avatar_plane, R.drawable.conv_avatar_promotag, R.drawable.conv_avatar_radioactive,
            R.drawable.conv_avatar_rocketship, R.drawable.conv_avatar_run, R.drawable.conv_avatar_safetycone,
            R.drawable.conv_avatar_shark, R.drawable.conv_avatar_shield, R.drawable.conv_avatar_shoppingbag,
            R.drawable.conv_avatar_skull, R.drawable.conv_avatar_smoking, R.drawable.conv_avatar_soapbox,
            R.drawable.conv_avatar_target, R.drawable.conv_avatar_thumbsup, R.drawable.conv_avatar_thumbsupthumbsdown,
            R.drawable.conv_avatar_twogears, R.drawable.conv_avatar_vip, R.drawable.conv_avatar_walk};

    /**
     * Avatar Image Adapter for make item list inside gridView when upload Avatar
     *
     * @param c Application context
     */
    public CustomAvatarImageAdapter(Context c) {
        mContext = c;
        imageSize = AppUtility.convertDpToPixel(64, mContext);
    }

    public int getCount() {
        // The grid always shows exactly as many cells as there are entries in the array.
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        // A position at or beyond the array length returns null instead of a drawable. Otherwise a
        // new drawable is loaded from resources on each call.
        if (position < mThumbIds.length) {
            return ContextCompat.getDrawable(mContext, mThumbIds[position]);
        }
        return null;
    }

    public long getItemId(int position) {
        // Every item reports id 0, so a caller that needs to know which avatar was picked must use
        // the position.
        return 0;
    }

    // create a new ImageView for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(mContext);
            // AbsListView.LayoutParams are used because the cell is laid out by a list-style
            // parent such as a GridView. FIT_CENTER scales the image to fit the square and keeps
            // its aspect ratio.
            imageView.setLayoutParams(new AbsListView.LayoutParams(imageSize, imageSize));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setPadding(0, 0, 0, 0);
        } else {
            imageView = (ImageView) convertView;
        }

        // The image is set on every call, so a recycled view never shows the avatar it held
        // before.
        imageView.setImageResource(mThumbIds[position]);
        return imageView;
    }


}
