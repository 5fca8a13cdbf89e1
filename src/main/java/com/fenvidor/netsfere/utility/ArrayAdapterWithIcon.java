/*
 * An adapter that builds each row from the base ArrayAdapter's text view, then adds a start icon
 * from a parallel list of drawable ids and, when selection flags were given, an end check mark for
 * selected rows. The compound drawables are tinted by enabled state and spaced 12 dp from the
 * text. The images and flags lists are indexed by the same position as the items, so they must be
 * at least as long.
 */
package com.fenvidor.netsfere.utility;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvidor.netsfere.R;

import java.util.ArrayList;
import java.util.List;

//Shows an icon beside each item and a check mark beside the selected items
public class ArrayAdapterWithIcon extends ArrayAdapter
{
  private List images;
  private List isDeviceSelected;

  public ArrayAdapterWithIcon(Context context, List items, List images)
  {
    super(context, android.R.layout.simple_list_item_1, items);
    // The icon list is copied, so later changes to the caller's list do not affect the rows.
    this.images = new ArrayList(images);
  }

  public ArrayAdapterWithIcon(Context context, List devicesAvailable, List images, List isDeviceSelected)
  {
    super(context, android.R.layout.simple_list_item_1, devicesAvailable);
    this.images = new ArrayList(images);
    // The selection list is kept as passed, with no copy. With the three-argument constructor it
    // stays null and no check marks are drawn.
    this.isDeviceSelected = isDeviceSelected;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View view = super.getView(position, convertView, parent);
    TextView textView = view.findViewById(android.R.id.text1);
    textView.setCompoundDrawablesRelativeWithIntrinsicBounds((Integer) images.get(position), 0, 0, 0);

    // The drawables are set again with the check mark at the end, because the earlier call cleared
    // the end slot on recycled views.
    if (isDeviceSelected != null && (boolean) isDeviceSelected.get(position)) {
      textView.setCompoundDrawablesRelativeWithIntrinsicBounds((Integer) images.get(position),
                                                               0,
                                                               R.drawable.ic_check,
                                                               0);
    }

    int[][] states = new int[][]{
        new int[]{
            android.R.attr.state_enabled // enabled
        },
        new int[]{
            -android.R.attr.state_enabled // disabled
        }
    };

    int[] colors = new int[]{
        ContextCompat.getColor(getContext(), R.color.textColorPrimary),
        ContextCompat.getColor(getContext(), R.color.textColorSecondary)
    };

    // Enabled rows tint icons with the primary text color and disabled rows with the secondary
    // color.
    ColorStateList colorStateList = new ColorStateList(states, colors);
    textView.setCompoundDrawableTintList(colorStateList);
    textView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                                        12,
                                                                        getContext().getResources()
                                                                                    .getDisplayMetrics()));

    return view;
  }

}
