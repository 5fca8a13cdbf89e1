/*
 * Builds and drives a ribbon color picker view in one of two forms: a plain grid of
 * caller-supplied colors, with an optional grid of recent colors, or an extended palette. In the
 * extended palette a row of hue swatches chooses which 24-color group fills the main grid, and two
 * preview images show the current and the new color. The color set and the item click listener are
 * only read when createRibbonControl builds the grids, so they must be set before it runs.
 * setSelectedColor, clearSelectedItem and notifyRecentColorPalette serve the plain form.
 * setSelectedMoreColor, getSelectedMoreColor and setMoreColorPreview need the views that only the
 * MORE_COLOR_PALETTE branch creates. The main grid and its adapter are shared by both forms.
 */
package com.branovex.polariswidget.ribbon.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatImageView;

import com.branovex.polariswidget.R;
import com.branovex.polariswidget.ribbon.CommandListener;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.controls.colorpalette.ColorPaletteAdapter;
import com.branovex.polariswidget.ribbon.controls.colorpalette.ColorPaletteGridView;

public class RibbonColorPalette extends RibbonControl {
    /**
     * Colors for the plain grid; they are handed to the adapter only inside createRibbonControl,
     * so changing them afterwards does not alter a grid already built.
     */
    private int[] mColorSet;
    /**
     * Last array accepted by notifyRecentColorPalette; the array reference is kept as passed.
     */
    private int[] mRecentColorSet;
    /**
     * Thirteen groups of 24 colors each; group i belongs to hue swatch i in mMoreColorHueSet, so a
     * hue position can index this table directly.
     */
    private int[][] mMoreColorPaletteSet;
    private int[] mMoreColorHueSet;
    /**
     * Adapter of the main grid in both forms; in the extended form its data is swapped to
     * whichever group the hue row selects.
     */
    private ColorPaletteAdapter mColorPaletteAdapter;
    private ColorPaletteAdapter mRecentColorPaletteAdapter;
    private ColorPaletteAdapter mMoreColorHueAdapter;

    /**
     * Main grid; in the extended form it shows one group, and its checked position is the index
     * inside that group.
     */
    private ColorPaletteGridView mColorPaletteGridView;
    private ColorPaletteGridView mRecentColorPaletteGridView;
    private ColorPaletteGridView mMoreColorHueGridView;

    /**
     * Stored by setOnItemClickListener and attached when the grids are created, and to the recent
     * grid when notifyRecentColorPalette first builds it.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener;

    /**
     * More Color для текущего и нового отображаемых цвета
     */
    private AppCompatImageView mMoreNewColorImageView;
    /**
     * Preview of the current color; setMoreColorPreview(false, ...) repaints it.
     */
    private AppCompatImageView mMoreCurrentColorImageView;
    private View.OnClickListener mCurrentColorClickListener;

    /**Не показывать недавнюю панель по умолчанию*/
    private boolean mUseRecentColorPalette = false;
    /**
     * Sentinel meaning that no cell of the main grid matched the requested color.
     */
    private final int UNSELECTED_INDEX = -1;

    /**
     * Создание экземпляра RibbonColorPallet
     *
     * @return 생성된 RibbonColorPallet 반환
     */
    public static RibbonColorPalette createInstance(RibbonControlStyle ribbonControlStyle) {
        // Same as calling the constructor; no views exist until createRibbonControl.
        return new RibbonColorPalette(ribbonControlStyle);
    }

    /**
     * Fills the extended-palette tables and stores the style, which decides the layout chosen
     * later; nothing is inflated here.
     */
    public RibbonColorPalette(RibbonControlStyle ribbonControlStyle) {
         // Each group lists 24 shades as three runs of eight; a color can appear more than once,
         // for example #c2bc00 twice in the "Yellow 20 - 30" group.
         mMoreColorPaletteSet = new int[][] {{
                // Blue 00 - 10
                Color.parseColor("#e7f7fe"),Color.parseColor("#c3effc"),Color.parseColor("#97e6fc"),Color.parseColor("#4fd7fc"),Color.parseColor("#40b7e1"),Color.parseColor("#33a3c3"),Color.parseColor("#26839e"),Color.parseColor("#1a5f74"),
                // Blue 20 - 30
                Color.parseColor("#cbeffe"),Color.parseColor("#92e2fb"),Color.parseColor("#53d6fb"),Color.parseColor("#03c7fb"),Color.parseColor("#01a0d8"),Color.parseColor("#008cb4"),Color.parseColor("#006e8e"),Color.parseColor("#004d65"),
                // Blue 40 - 50
                Color.parseColor("#c0e2f1"),Color.parseColor("#83cae1"),Color.parseColor("#46b6d5"),Color.parseColor("#029fc8"),Color.parseColor("#0080ac"),Color.parseColor("#00617d"),Color.parseColor("#00475c"),Color.parseColor("#002e3c"),
            }, {
                // Electric Blue
                Color.parseColor("#ebf1ff"),Color.parseColor("#cfdfff"),Color.parseColor("#abc9ff"),Color.parseColor("#76abfd"),Color.parseColor("#4089fe"),Color.parseColor("#3676dd"),Color.parseColor("#265eb4"),Color.parseColor("#1a4488"),
                Color.parseColor("#d3e1ff"),Color.parseColor("#a8c6ff"),Color.parseColor("#74a6ff"),Color.parseColor("#3c87fd"),Color.parseColor("#0062fe"),Color.parseColor("#0454d5"),Color.parseColor("#0042a8"),Color.parseColor("#012f7b"),
                Color.parseColor("#c8d5f2"),Color.parseColor("#96b1e5"),Color.parseColor("#628dd9"),Color.parseColor("#306cca"),Color.parseColor("#004ecb"),Color.parseColor("#023a94"),Color.parseColor("#002a6d"),Color.parseColor("#001c49"),
            }, {
                // Purple
                Color.parseColor("#ede5fe"),Color.parseColor("#d3c0fd"),Color.parseColor("#b694fd"),Color.parseColor("#8e6df1"),Color.parseColor("#7a59c6"),Color.parseColor("#5f47a8"),Color.parseColor("#4a2d8b"),Color.parseColor("#312362"),
                Color.parseColor("#d9c7fd"),Color.parseColor("#b08dfc"),Color.parseColor("#864efd"),Color.parseColor("#5e2feb"),Color.parseColor("#4e22b3"),Color.parseColor("#371993"),Color.parseColor("#2b0977"),Color.parseColor("#1a0b51"),
                Color.parseColor("#cdbcf0"),Color.parseColor("#9e7ee2"),Color.parseColor("#7242d7"),Color.parseColor("#4b25bc"),Color.parseColor("#3e1b8f"),Color.parseColor("#261166"),Color.parseColor("#1b054d"),Color.parseColor("#0f0630"),
            }, {
                // Heliotrope
                Color.parseColor("#f7e7ff"),Color.parseColor("#efc2fd"),Color.parseColor("#e49afd"),Color.parseColor("#d173f6"),Color.parseColor("#b160cc"),Color.parseColor("#944db1"),Color.parseColor("#783a8f"),Color.parseColor("#572569"),
                Color.parseColor("#eecaff"),Color.parseColor("#e391fd"),Color.parseColor("#d257fd"),Color.parseColor("#be37f3"),Color.parseColor("#982bbb"),Color.parseColor("#7a219e"),Color.parseColor("#61187c"),Color.parseColor("#450d58"),
                Color.parseColor("#e1bff2"),Color.parseColor("#cb82e3"),Color.parseColor("#b24ad7"),Color.parseColor("#982cc2"),Color.parseColor("#792295"),Color.parseColor("#55176e"),Color.parseColor("#3f0f50"),Color.parseColor("#290734"),
            }, {
                // Rose
                Color.parseColor("#fbebf0"),Color.parseColor("#f8cddc"),Color.parseColor("#f4aac4"),Color.parseColor("#ed76a2"),Color.parseColor("#cb6085"),Color.parseColor("#ac4f73"),Color.parseColor("#8c3c5a"),Color.parseColor("#652a3e"),
                Color.parseColor("#f8d3de"),Color.parseColor("#f4a4c0"),Color.parseColor("#ee729e"),Color.parseColor("#e63b7b"),Color.parseColor("#ba2c5d"),Color.parseColor("#982450"),Color.parseColor("#781a3e"),Color.parseColor("#541229"),
                Color.parseColor("#ebc8d2"),Color.parseColor("#db93ac"),Color.parseColor("#ca6186"),Color.parseColor("#b82f62"),Color.parseColor("#94234a"),Color.parseColor("#6a1937"),Color.parseColor("#4e1028"),Color.parseColor("#320a18"),
            }, {
                // Tomato
                Color.parseColor("#ffeeed"),Color.parseColor("#ffd6d2"),Color.parseColor("#fdbab3"),Color.parseColor("#fe9083"),Color.parseColor("#ff6f51"),Color.parseColor("#e74f35"),Color.parseColor("#c03c26"),Color.parseColor("#8e291a"),
                Color.parseColor("#ffdad8"),Color.parseColor("#ffb5ae"),Color.parseColor("#fd8c81"),Color.parseColor("#fe614e"),Color.parseColor("#ff4017"),Color.parseColor("#e22403"),Color.parseColor("#b51a00"),Color.parseColor("#821101"),
                Color.parseColor("#f2cecc"),Color.parseColor("#e5a29c"),Color.parseColor("#d7776d"),Color.parseColor("#cb4d3e"),Color.parseColor("#cc3312"),Color.parseColor("#9d1902"),Color.parseColor("#751000"),Color.parseColor("#4e0a00"),
            }, {
                // Orange
                Color.parseColor("#fff2ec"),Color.parseColor("#fedfd0"),Color.parseColor("#ffc9b1"),Color.parseColor("#ffaa7e"),Color.parseColor("#ff8e40"),Color.parseColor("#e07333"),Color.parseColor("#b95926"),Color.parseColor("#873e1a"),
                Color.parseColor("#ffe3d5"),Color.parseColor("#fec5ab"),Color.parseColor("#ffa57d"),Color.parseColor("#ff8647"),Color.parseColor("#ff6900"),Color.parseColor("#d95100"),Color.parseColor("#ad3d00"),Color.parseColor("#7a2900"),
                Color.parseColor("#f2d7ca"),Color.parseColor("#e4b099"),Color.parseColor("#d98c6a"),Color.parseColor("#cc6b38"),Color.parseColor("#cc5400"),Color.parseColor("#973800"),Color.parseColor("#702700"),Color.parseColor("#491800"),
            }, {
                // Orange Yellow 80 - 90
                Color.parseColor("#fef5ea"),Color.parseColor("#ffeacf"),Color.parseColor("#feddac"),Color.parseColor("#fdc34d"),Color.parseColor("#dda040"),Color.parseColor("#ba8733"),Color.parseColor("#8e6526"),Color.parseColor("#68471a"),
                Color.parseColor("#feebd2"),Color.parseColor("#ffd98a"),Color.parseColor("#fec776"),Color.parseColor("#fdaa00"),Color.parseColor("#d28100"),Color.parseColor("#a96900"),Color.parseColor("#7b4b00"),Color.parseColor("#573300"),
                Color.parseColor("#f1dfc7"),Color.parseColor("#e5c296"),Color.parseColor("#d8a964"),Color.parseColor("#ca8800"),Color.parseColor("#a86700"),Color.parseColor("#754900"),Color.parseColor("#503000"),Color.parseColor("#341e00"),
            }, {
                // Yellow 00 - 10
                Color.parseColor("#fef9eb"),Color.parseColor("#fdefcf"),Color.parseColor("#fee8ac"),Color.parseColor("#fcd84d"),Color.parseColor("#dcb441"),Color.parseColor("#b79434"),Color.parseColor("#8c7126"),Color.parseColor("#68501a"),
                Color.parseColor("#fef2d4"),Color.parseColor("#fde3a8"),Color.parseColor("#fed976"),Color.parseColor("#fcc800"),Color.parseColor("#d19c02"),Color.parseColor("#a67a02"),Color.parseColor("#785900"),Color.parseColor("#573d00"),
                Color.parseColor("#f1e5c9"),Color.parseColor("#e3cb96"),Color.parseColor("#d8b864"),Color.parseColor("#c9a000"),Color.parseColor("#a77c01"),Color.parseColor("#735501"),Color.parseColor("#4e3900"),Color.parseColor("#342400"),
            }, {
                // Yellow 20 - 30
                Color.parseColor("#fefdef"),Color.parseColor("#fdfcd5"),Color.parseColor("#fffab3"),Color.parseColor("#fdfc7b"),Color.parseColor("#f6f040"),Color.parseColor("#cec933"),Color.parseColor("#9d982b"),Color.parseColor("#75711a"),
                Color.parseColor("#fdfcdd"),Color.parseColor("#fdfbb9"),Color.parseColor("#fff893"),Color.parseColor("#fdfb43"),Color.parseColor("#f3ec01"),Color.parseColor("#c2bc00"),Color.parseColor("#8c8606"),Color.parseColor("#666100"),
                Color.parseColor("#f0efd1"),Color.parseColor("#e3e1a6"),Color.parseColor("#d9d37d"),Color.parseColor("#cac835"),Color.parseColor("#c2bc00"),Color.parseColor("#878300"),Color.parseColor("#5b5703"),Color.parseColor("#3d3a00"),
            }, {
                // Yellow lay
                Color.parseColor("#f8faec"),Color.parseColor("#f0fbbc"),Color.parseColor("#e4f68a"),Color.parseColor("#d7ec74"),Color.parseColor("#c5dd56"),Color.parseColor("#b0cb33"),Color.parseColor("#a1bb26"),Color.parseColor("#81971a"),
                Color.parseColor("#f1f6d7"),Color.parseColor("#e1f77a"),Color.parseColor("#d2f13c"),Color.parseColor("#c6e438"),Color.parseColor("#b2d21e"),Color.parseColor("#9dbf00"),Color.parseColor("#91b000"),Color.parseColor("#738c00"),
                Color.parseColor("#dfe4c7"),Color.parseColor("#cadd6d"),Color.parseColor("#b2cd33"),Color.parseColor("#9eb62c"),Color.parseColor("#8ea818"),Color.parseColor("#6d8500"),Color.parseColor("#5e7200"),Color.parseColor("#455400"),
            }, {
                // Green lay
                Color.parseColor("#f0f7ec"),Color.parseColor("#e3f2d5"),Color.parseColor("#d0eab9"),Color.parseColor("#b5e08f"),Color.parseColor("#97cc6f"),Color.parseColor("#85af5b"),Color.parseColor("#688d47"),Color.parseColor("#4c6830"),
                Color.parseColor("#deeed5"),Color.parseColor("#cce8b4"),Color.parseColor("#b1dc8b"),Color.parseColor("#96d35f"),Color.parseColor("#75bc3f"),Color.parseColor("#679c32"),Color.parseColor("#4e7a27"),Color.parseColor("#385719"),
                Color.parseColor("#d2e1ca"),Color.parseColor("#b7d0a1"),Color.parseColor("#96bb76"),Color.parseColor("#78a84c"),Color.parseColor("#5d9632"),Color.parseColor("#476c22"),Color.parseColor("#324f19"),Color.parseColor("#21340f"),
            }, {
                // Gray 90 - 100
                Color.parseColor("#ffffff"),Color.parseColor("#fafafa"),Color.parseColor("#f0f0f0"),Color.parseColor("#d9d9d9"),Color.parseColor("#b2b2b2"),Color.parseColor("#8f8f8f"),Color.parseColor("#666666"),Color.parseColor("#474747"),
                Color.parseColor("#f5f5f5"),Color.parseColor("#ebebeb"),Color.parseColor("#cccccc"),Color.parseColor("#a3a3a3"),Color.parseColor("#7f7f7f"),Color.parseColor("#5c5c5c"),Color.parseColor("#383838"),Color.parseColor("#1f1f1f"),
                Color.parseColor("#e5e5e5"),Color.parseColor("#bfbfbf"),Color.parseColor("#999999"),Color.parseColor("#757575"),Color.parseColor("#525252"),Color.parseColor("#2e2e2e"),Color.parseColor("#191919"),Color.parseColor("#000000"),
            }
        };

        // One swatch per group, in the same order as mMoreColorPaletteSet, and each value also
        // occurs inside its own group, for example #0062fe in the "Electric Blue" group.
        mMoreColorHueSet = new int[] {
            Color.parseColor("#01a0d8"),
            Color.parseColor("#0062fe"),
            Color.parseColor("#4e22b3"),
            Color.parseColor("#982bbb"),
            Color.parseColor("#ba2c5d"),
            Color.parseColor("#ff4017"),
            Color.parseColor("#ff6900"),
            Color.parseColor("#fdaa00"),
            Color.parseColor("#fcc800"),
            Color.parseColor("#fdfb43"),
            Color.parseColor("#c6e438"),
            Color.parseColor("#75bc3f"),
            Color.parseColor("#000000")
        };

         // Read by the switch in createRibbonControl and by the style check in
         // notifyRecentColorPalette.
         mRibbonControlStyle = ribbonControlStyle;
    }

    @Override
    public View createRibbonControl(Context context, ViewGroup root, CommandListener commandListener) {
         // mContext is read right after this base call, when the layouts are inflated.
         super.createRibbonControl(context, root, commandListener);

         switch (mRibbonControlStyle) {
             // Plain grid filled from mColorSet; the recent grid in the same layout stays unwired
             // until notifyRecentColorPalette runs.
             case COLOR_PALETTE: {
                 mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_color_palette, root, false);
                 mColorPaletteGridView = mRibbonControlView.findViewById(R.id.ribbon_color_palette);

                 // mColorSet must already have been set through setColorSet, because this is the
                 // only place it reaches an adapter.
                 mColorPaletteAdapter = new ColorPaletteAdapter(mContext, mColorSet, mRibbonControlStyle);
                 mColorPaletteGridView.setAdapter(mColorPaletteAdapter);
                 mColorPaletteGridView.setOnItemClickListener(mOnItemClickListener);
             }
             break;

             // Extended palette: the main grid starts on group 0, and the hue grid lists one
             // swatch per group.
             case MORE_COLOR_PALETTE: {
                 mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_more_color_palette, root, false);
                 mColorPaletteGridView = mRibbonControlView.findViewById(R.id.ribbon_more_color_palette);
                 mMoreColorHueGridView = mRibbonControlView.findViewById(R.id.ribbon_more_color_hue);

                 mColorPaletteAdapter = new ColorPaletteAdapter(mContext, mMoreColorPaletteSet[0], mRibbonControlStyle);
                 mColorPaletteGridView.setAdapter(mColorPaletteAdapter);
                 mColorPaletteGridView.setOnItemClickListener(mOnItemClickListener);

                 mMoreColorHueAdapter = new ColorPaletteAdapter(mContext, mMoreColorHueSet, mRibbonControlStyle);
                 mMoreColorHueAdapter.isMoreColorHue(true);
                 mMoreColorHueGridView.setAdapter(mMoreColorHueAdapter);
                 mMoreColorHueGridView.setHueColorPalette(true);
                 // A hue click swaps the main grid to group position, then simulates a click on
                 // its first cell, so the external listener reports that group's first color as
                 // the pick.
                 mMoreColorHueGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                     @Override
                     public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                         mColorPaletteAdapter.setColorSet(mMoreColorPaletteSet[position]);
                         mColorPaletteAdapter.notifyDataSetChanged();
                         mColorPaletteGridView.performItemClick(mColorPaletteGridView.getChildAt(0), 0, mColorPaletteGridView.getAdapter().getItemId(0));

                         // The hue position is checked and also passed to setDrawingOrder, as
                         // setSelectedMoreColor does when it finds a color.
                         mMoreColorHueGridView.setItemChecked(position, true);
                         mMoreColorHueGridView.setDrawingOrder(position);
                         // 클릭된 색을 프리뷰로 노출 - 클릭된 색을 그리는 것이므로 Selected 파라미터를 true로 보낸다.
                         setMoreColorPreview(true, (int) mColorPaletteAdapter.getItem(0));
                     }
                 });

                 // The current-color image gets the stored click listener; the new-color image has
                 // its listener cleared explicitly.
                 mMoreCurrentColorImageView = mRibbonControlView.findViewById(R.id.ribbon_more_color_current_color);
                 mMoreCurrentColorImageView.setOnClickListener(mCurrentColorClickListener);
                 mMoreNewColorImageView = mRibbonControlView.findViewById(R.id.ribbon_more_color_new_color);
                 mMoreNewColorImageView.setOnClickListener(null);
             }
             break;

             // Any other style builds the same plain grid as COLOR_PALETTE.
             default:
                 mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_color_palette, root, false);
                 mColorPaletteGridView = mRibbonControlView.findViewById(R.id.ribbon_color_palette);

                 mColorPaletteAdapter = new ColorPaletteAdapter(mContext, mColorSet, mRibbonControlStyle);
                 mColorPaletteGridView.setAdapter(mColorPaletteAdapter);
                 mColorPaletteGridView.setOnItemClickListener(mOnItemClickListener);
                 break;
         }
         // The same view stays in mRibbonControlView, where notifyRecentColorPalette later looks
         // up the recent grid and the separator.
         return mRibbonControlView;
    }

    /**
     * new Handler() binds to the Looper of the calling thread, so this must be called on such a
     * thread, and the matching runs on a later turn of that loop rather than immediately. Every
     * main cell equal to color is checked and every other cell is unchecked, so duplicates are all
     * checked.
     */
    public void setSelectedColor(final int color) {
         Handler handler = new Handler();
         handler.post(new Runnable() {
             @Override
             public void run() {
                 // Ends as the index of the last main-grid match, or UNSELECTED_INDEX if nothing
                 // matched.
                 int selectedIndex = UNSELECTED_INDEX;
                 for (int i = 0; i < mColorPaletteAdapter.getCount(); i++) {
                    if ((int) mColorPaletteAdapter.getItem(i) == color) {
                        mColorPaletteGridView.setItemChecked(i, true);
                        selectedIndex = i;
                    } else {
                        mColorPaletteGridView.setItemChecked(i, false);
                    }
                 }
                 // 진입 단계부터 체크가 생기지 않도록 처리한다.
                 if(mRecentColorPaletteAdapter == null) {
                     return;
                 }

                 // 새롭게 추가 된 팔레트 중에 존재하면 체크한다.
                 for (int i = 0; i < mRecentColorPaletteAdapter.getCount(); i++) {
                    if ((int) mRecentColorPaletteAdapter.getItem(i) == color) {
                        // When the main grid already matched, the loop stops at the first recent
                        // match. Example: main match at 3, recent match at 1: recent cell 0 is
                        // unchecked, then the method returns and cells from 1 on keep their state.
                        if(selectedIndex != UNSELECTED_INDEX) {
                            return;
                        }
                        // Reached only when no main cell matched, so the recent grid shows the
                        // check instead.
                        mRecentColorPaletteGridView.setItemChecked(i, true);
                    } else {
                        mRecentColorPaletteGridView.setItemChecked(i, false);
                    }
                 }
             }
         });
    }

    /**
     * Unchecks both grids right away, unlike setSelectedColor, so a run of setSelectedColor
     * already posted but not yet executed will check cells again after this.
     */
    public void clearSelectedItem() {
         for(int i = 0; i < mColorPaletteAdapter.getCount(); i++) {
             mColorPaletteGridView.setItemChecked(i, false);
         }

         if(mRecentColorPaletteAdapter != null) {
             for (int i = 0; i < mRecentColorPaletteAdapter.getCount(); i++) {
                 mRecentColorPaletteGridView.setItemChecked(i, false);
             }
         }
    }

    /**
     * Paints the current preview with color, then scans the groups in order and each group from
     * index 0. The first hit wins, so #c2bc00 resolves to group 9, cell 13. It needs the
     * extended-form views and does not call the external click listener.
     */
    public void setSelectedMoreColor(final int color) {
         setMoreColorPreview(false, color);
         for (int i = 0; i < mMoreColorPaletteSet.length; i++) {
            for (int j = 0; j < mMoreColorPaletteSet[i].length; j++) {
                if (mMoreColorPaletteSet[i][j] == color) {
                    // 그룹 색 단위 선택 처리.
                    mMoreColorHueGridView.setDrawingOrder(i);
                    mMoreColorHueGridView.setItemChecked(i, true);

                    mColorPaletteAdapter.setColorSet(mMoreColorPaletteSet[i]);
                    mColorPaletteAdapter.notifyDataSetChanged();
                    // The cell is checked after the adapter has been given the matching group, so
                    // index j refers to that group's colors.
                    mColorPaletteGridView.setItemChecked(j, true);

                    // Selected 프리뷰로 설정
                    setMoreColorPreview(true, color);
                    return;
                }
            }
         }
         // 선택된 색상 값이 리스트에 없는 경우. 첫번째 그룹 단위, 첫번째 색으로 초기화
         mMoreColorHueGridView.setItemChecked(0, true);
         mColorPaletteAdapter.setColorSet(mMoreColorPaletteSet[0]);
         mColorPaletteAdapter.notifyDataSetChanged();
         mColorPaletteGridView.setItemChecked(0, true);
         setMoreColorPreview(true, (int) mColorPaletteAdapter.getItem(0));
    }

    // Returns the color checked in the more color palette (hue group + color in group).
    public int getSelectedMoreColor() {
         // Both grids need a checked item, as left by setSelectedMoreColor; with none,
         // getCheckedItemPosition gives -1 and the array access below throws.
         int groupIndex = mMoreColorHueGridView.getCheckedItemPosition();
         int colorIndex = mColorPaletteGridView.getCheckedItemPosition();

         return mMoreColorPaletteSet[groupIndex][colorIndex];
    }


    /**
     * isNew picks either the new or the current preview image, and the matching layer id inside
     * its LayerDrawable. That layer must be a GradientDrawable, or the casts fail.
     */
    public void setMoreColorPreview(boolean isNew, int color) {
         LayerDrawable layerDrawable;
         int resId;
         if(isNew) {
             // new color
             layerDrawable = (LayerDrawable)mMoreNewColorImageView.getDrawable();
             resId = R.id.ribbon_more_new_color_frame;
         } else {
             // current color
             layerDrawable = (LayerDrawable)mMoreCurrentColorImageView.getDrawable();
             resId = R.id.ribbon_more_current_color_frame;
         }

         GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(resId);
         // 프레임 변경
         gradientDrawable.setColor(color);
         // 테투리 변경
         int pxStrokeDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, mContext.getResources().getDisplayMetrics());
         // The stroke gets the same color as the fill, so the frame edge matches the swatch.
         gradientDrawable.setStroke(pxStrokeDp, color);
    }

    /**
     * For recent color palette
     * @param recentColors
     */
    public void notifyRecentColorPalette(int[] recentColors) {
         // Null or empty input is ignored, and so is any style other than exactly COLOR_PALETTE,
         // including the default branch that inflates the same layout. mRibbonControlView must
         // already exist, so createRibbonControl has to run first.
         if(recentColors == null || recentColors.length <= 0 || mRibbonControlStyle != RibbonControlStyle.COLOR_PALETTE) {
             return;
         }
         mRecentColorSet = recentColors;
         // The first accepted call builds the adapter and attaches the listener stored at that
         // moment; later calls only replace the data on the same adapter.
         if(mRecentColorPaletteGridView == null) {
             mRecentColorPaletteGridView = mRibbonControlView.findViewById(R.id.ribbon_recent_color_palette);
             mRecentColorPaletteAdapter = new ColorPaletteAdapter(mContext, mRecentColorSet, mRibbonControlStyle);
             mRecentColorPaletteGridView.setAdapter(mRecentColorPaletteAdapter);
             mRecentColorPaletteGridView.setOnItemClickListener(mOnItemClickListener);
         } else {
             mRecentColorPaletteAdapter.setColorSet(mRecentColorSet);
             mRecentColorPaletteAdapter.notifyDataSetChanged();
         }

         // The separator and the recent grid are shown only after a nonempty list arrives, and
         // they stay visible on later calls.
         View separator = mRibbonControlView.findViewById(R.id.ribbon_color_palette_separator);
         separator.setVisibility(View.VISIBLE);
         mRecentColorPaletteGridView.setVisibility(View.VISIBLE); // 데이터를 갱신 한 후에 화면을 보이게 처리한다.
    }
    /**
     * 리본 컬러 팔레트에 사용될 색 구성 설정
     *
     * @param colorSet 색 구성
     */
    public void setColorSet(int[] colorSet) {
         // Has to be called before createRibbonControl; after that the grid keeps the array it was
         // built with.
         mColorSet = colorSet;
    }

    /**
     * 컬러 팔레트 아이템 클릭 리스너 설정
     *
     * @param listener 아이템 클릭 리스너
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
         // Only stored here: grids already wired keep the previous listener, while a recent grid
         // built later by notifyRecentColorPalette picks up this one.
         mOnItemClickListener = listener;
    }
}
