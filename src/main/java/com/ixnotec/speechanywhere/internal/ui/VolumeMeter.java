/*
 * Draws a ten-segment level bar in one table row. Each cell stacks four images (gray, green,
 * yellow, red) in a RelativeLayout. setLevelAndQuality first shows every gray segment and hides
 * the colored ones. It then shows the first level/10 segments in the color that matches the
 * quality. The constructor builds all forty images, which setLevelAndQuality and assignIDs index
 * as 0..9.
 */
package com.ixnotec.speechanywhere.internal.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.ixnotec.speechanywhere.internal.SDKResources;
import com.ixnotec.speechanywhere.internal.core.AudioQuality;

public class VolumeMeter extends TableLayout {

	/**
	 * Each array has ten entries, and index 0 is the leftmost cell because cells are added to the
	 * row in loop order.
	 */
	ImageView[] grayVolumesegments;
	ImageView[] yellowVolumesegments;
	ImageView[] greenVolumesegments;
	ImageView[] redVolumesegments;



	/**
	 * xScaleFactor scales the gray segment's intrinsic size in both width and height. btnHeight is
	 * passed to each wrapper as its outer height, with the scaled bitmap width as its outer width.
	 */
	public VolumeMeter(Context context, double xScaleFactor, int btnHeight) {
		super(context);
		// Columns are not stretched, so each column stays as wide as its segment wrapper.
		setStretchAllColumns(false);
		final android.widget.TableLayout.LayoutParams layoutParams;
		layoutParams = new android.widget.TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(layoutParams);
		TableRow tableRow = new TableRow(context);
		tableRow.setVerticalGravity(Gravity.CENTER);
		tableRow.setHorizontalGravity(Gravity.CENTER);
		grayVolumesegments = new ImageView[10];
		yellowVolumesegments = new ImageView[10];
		greenVolumesegments = new ImageView[10];
		redVolumesegments = new ImageView[10];
		for (int i = 0; i <= 9; i++) {
			RelativeLayout rl = new RelativeLayout(context);
			// The four drawables are fetched again on every pass. Each cast assumes the resource
			// is a bitmap and throws ClassCastException if it is not.
			BitmapDrawable grayBitmapDrawable = (BitmapDrawable) context.getResources().getDrawable(SDKResources.getInstance(context).drawable.com_ixnotec_speechanywhere_volumesegment, context.getTheme());
			BitmapDrawable greenBitmapDrawable = (BitmapDrawable) context.getResources().getDrawable(SDKResources.getInstance(context).drawable.com_ixnotec_speechanywhere_volumesegment_green, context.getTheme());
			BitmapDrawable yellowBitmapDrawable = (BitmapDrawable) context.getResources().getDrawable(SDKResources.getInstance(context).drawable.com_ixnotec_speechanywhere_volumesegment_yellow, context.getTheme());
			BitmapDrawable redBitmapDrawable = (BitmapDrawable) context.getResources().getDrawable(SDKResources.getInstance(context).drawable.com_ixnotec_speechanywhere_volumesegment_red, context.getTheme());
			// The gray bitmap's size is used for all four colors. For example, a scale of 1.5 on a
			// 12 by 30 bitmap gives 18 by 45, and the int cast truncates fractions.
			int bitmapWidth = (int) (xScaleFactor * grayBitmapDrawable.getIntrinsicWidth());
			int bitmapHeight = (int) (xScaleFactor * grayBitmapDrawable.getIntrinsicHeight());
			grayVolumesegments[i] = new ImageView(context);
			grayVolumesegments[i].setImageDrawable(grayBitmapDrawable);
			// Padding is in pixels, one on the left and one on the right, with the same value for
			// every color so the stacked images line up.
			grayVolumesegments[i].setPadding(1, 0, 1, 0);
			// Gray is added first and red last. In a RelativeLayout later children draw over
			// earlier ones, so a visible colored segment covers the gray one beneath it.
			rl.addView(SpeechKeyboardContentView.wrapInDoubleRelativeLayout(context, grayVolumesegments[i], bitmapWidth, bitmapHeight, bitmapWidth, btnHeight));
			greenVolumesegments[i] = new ImageView(context);
			greenVolumesegments[i].setImageDrawable(greenBitmapDrawable);
			greenVolumesegments[i].setPadding(1, 0, 1, 0);
			rl.addView(SpeechKeyboardContentView.wrapInDoubleRelativeLayout(context, greenVolumesegments[i], bitmapWidth, bitmapHeight, bitmapWidth, btnHeight));
			yellowVolumesegments[i] = new ImageView(context);
			yellowVolumesegments[i].setImageDrawable(yellowBitmapDrawable);
			yellowVolumesegments[i].setPadding(1, 0, 1, 0);
			rl.addView(SpeechKeyboardContentView.wrapInDoubleRelativeLayout(context, yellowVolumesegments[i], bitmapWidth, bitmapHeight, bitmapWidth, btnHeight));
			redVolumesegments[i] = new ImageView(context);
			redVolumesegments[i].setImageDrawable(redBitmapDrawable);
			redVolumesegments[i].setPadding(1, 0, 1, 0);
			rl.addView(SpeechKeyboardContentView.wrapInDoubleRelativeLayout(context, redVolumesegments[i], bitmapWidth, bitmapHeight, bitmapWidth, btnHeight));

			// Adding at index i keeps the cell order the same as the array index.
			tableRow.addView(rl, i);
		}

		// Runs after the loop because every array slot must already hold an ImageView.
		assignIDs(context);

		this.addView(tableRow);
	}

	/**
	 * Resets all segments on each call, so a lower level hides segments that an earlier call lit.
	 */
	public void setLevelAndQuality(int level, AudioQuality quality )
	{
		int i = 0;
		int temp;

		for (i = 0; i <= 9; i++) {
			grayVolumesegments[i].setVisibility(View.VISIBLE);
			greenVolumesegments[i].setVisibility(View.INVISIBLE);
			yellowVolumesegments[i].setVisibility(View.INVISIBLE);
			redVolumesegments[i].setVisibility(View.INVISIBLE);
		}

		// Clamps only from above, then integer division gives the count of lit segments. For
		// example, 73 becomes 7 and lights segments 0 to 6, while 250 becomes 100 and lights all
		// ten. Nine or less gives 0, and a negative level such as -15 gives -1; in both cases the
		// loops do not run and the bar stays gray.
		temp = (level > 100) ? 100 : level;
		temp = temp/10;

		// The three quality checks are independent ifs. A quality matching none of them, including
		// null, leaves every segment gray.
		if (quality == AudioQuality.OK) {
			for (i = 0; i <= temp-1; i++) {
				greenVolumesegments[i].setVisibility(View.VISIBLE);
			}
		}
		if (quality == AudioQuality.tooSoft) {
			for (i = 0; i <= temp-1; i++) {
				yellowVolumesegments[i].setVisibility(View.VISIBLE);
			}
		}

		// tooLoud and tooNoisy share the red segments, so the bar alone does not tell them apart.
		if (quality == AudioQuality.tooLoud || quality == AudioQuality.tooNoisy) {
			for (i = 0; i <= temp-1; i++) {
				redVolumesegments[i].setVisibility(View.VISIBLE);
			}
		}
	}


	/**
	 * Gives each of the forty images its own named id from SDKResources, one per position and
	 * color, so each segment can be found by id. Any change to the segment count must be matched
	 * by these lists and the resource ids they name.
	 */
	private void assignIDs(Context context) {
		grayVolumesegments[0].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_0_grey);
		grayVolumesegments[1].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_1_grey);
		grayVolumesegments[2].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_2_grey);
		grayVolumesegments[3].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_3_grey);
		grayVolumesegments[4].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_4_grey);
		grayVolumesegments[5].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_5_grey);
		grayVolumesegments[6].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_6_grey);
		grayVolumesegments[7].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_7_grey);
		grayVolumesegments[8].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_8_grey);
		grayVolumesegments[9].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_9_grey);

		greenVolumesegments[0].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_0_green);
		greenVolumesegments[1].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_1_green);
		greenVolumesegments[2].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_2_green);
		greenVolumesegments[3].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_3_green);
		greenVolumesegments[4].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_4_green);
		greenVolumesegments[5].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_5_green);
		greenVolumesegments[6].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_6_green);
		greenVolumesegments[7].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_7_green);
		greenVolumesegments[8].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_8_green);
		greenVolumesegments[9].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_9_green);

		yellowVolumesegments[0].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_0_yellow);
		yellowVolumesegments[1].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_1_yellow);
		yellowVolumesegments[2].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_2_yellow);
		yellowVolumesegments[3].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_3_yellow);
		yellowVolumesegments[4].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_4_yellow);
		yellowVolumesegments[5].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_5_yellow);
		yellowVolumesegments[6].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_6_yellow);
		yellowVolumesegments[7].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_7_yellow);
		yellowVolumesegments[8].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_8_yellow);
		yellowVolumesegments[9].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_9_yellow);

		redVolumesegments[0].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_0_red);
		redVolumesegments[1].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_1_red);
		redVolumesegments[2].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_2_red);
		redVolumesegments[3].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_3_red);
		redVolumesegments[4].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_4_red);
		redVolumesegments[5].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_5_red);
		redVolumesegments[6].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_6_red);
		redVolumesegments[7].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_7_red);
		redVolumesegments[8].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_8_red);
		redVolumesegments[9].setId( SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_volumemeter_9_red);
	}
}
