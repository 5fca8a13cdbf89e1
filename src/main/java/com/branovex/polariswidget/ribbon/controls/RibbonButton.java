/*
 * Builds and updates the view of one ribbon button, choosing a layout from mRibbonControlStyle.
 * createRibbonControl inflates that layout, wires the click behaviour, and then fills the icon,
 * label and tooltip from the icon and text resource ids or from plain text, with -1 meaning "no
 * resource". Some setters (setTextCenterAlign, isHeader, setSubtitleResource, setOnClickListener)
 * only store a field that createRibbonControl reads, so they must be called before it. setText,
 * setSubtitleText, onLocaleChanged and onUiModeChanged act after creation by looking up sub-views
 * by id inside mRibbonControlView. Subclasses can change the behaviour through initOnClickListener
 * and initDocumentButton.
 */
package com.branovex.polariswidget.ribbon.controls;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TooltipCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.branovex.polariswidget.R;
import com.branovex.polariswidget.ribbon.CommandListener;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;

public class RibbonButton extends RibbonControl {
    protected boolean mIsUiCommand;
    private String mSubtitleText;
    /**
     * When non-null, this becomes the view's click handler in place of the default command
     * dispatch. It is filled by setOnClickListener, or by initOnClickListener during creation.
     */
    private View.OnClickListener mOnClickListener = null;
    /**
     * Picks the direction of the header/footer background. True uses the bitmap as it is; false
     * rotates it by 180 degrees. It is read only while a header/footer style is being created.
     */
    private boolean mIsHeader = true;
    /**
     * A value of -1 means there is no subtitle resource, so mSubtitleText is shown instead. Each
     * subtitle setter clears the other field, so only one source is active at a time.
     */
    private int mSubtitleResourceId = -1;
    /**
     * Used only for PANEL buttons that have a text resource and no icon. Setting it centres the
     * label and makes it bold.
     */
    private boolean mIsCenter = false;
    private final float WATERMARK_DIAGONAL_ROTATION_DEGREE = -45.0f;

    public RibbonButton() {
    }

    public RibbonButton(RibbonControlStyle ribbonControlStyle) {
        super();
        mRibbonControlStyle = ribbonControlStyle;
    }

    /**
     * Equivalent to the style constructor. It exists so callers can build a button from a style
     * alone.
     */
    public static RibbonButton createInstance(RibbonControlStyle ribbonControlStyle) {
        return new RibbonButton(ribbonControlStyle);
    }

    /**
     * The superclass setup runs first, before anything here reads mContext or the listeners. Each
     * case inflates a layout and records the icon and text views it has. The shared steps after
     * the switch fill only the views that are non-null. Styles not listed return null before any
     * click listener is attached.
     */
    @Override
    public final View createRibbonControl(Context context, ViewGroup parentView, CommandListener listener) {
        super.createRibbonControl(context, parentView, listener);
        boolean usePanelTextAlign = false;
        View iconView = null;
        View textView = null;
        switch (mRibbonControlStyle) {
            case BAR:
                // When a subclass returns true from initDocumentButton, BAR uses the document
                // layout instead. That layout has only a label, so iconView stays null and the
                // icon step is skipped.
                if (initDocumentButton()) {
                    usePanelTextAlign = false;
                    mRibbonControlView = LayoutInflater.from(this.mContext).inflate(R.layout.ribbon_document_button, parentView, false);
                    textView = mRibbonControlView.findViewById(R.id.ribbon_document_button_text);
                    break;
                }
                usePanelTextAlign = true;
                mRibbonControlView = LayoutInflater.from(this.mContext).inflate(R.layout.ribbon_button, parentView, false);
                iconView = mRibbonControlView.findViewById(R.id.ribbonButtonIcon);
                textView = mRibbonControlView.findViewById(R.id.ribbonButtonText);
                break;
            // QAT inflates the same layout as BAR but captures only the icon. Its label is
            // therefore never set here and keeps whatever the layout defines.
            case QAT:
                usePanelTextAlign = true;
                mRibbonControlView = LayoutInflater.from(this.mContext).inflate(R.layout.ribbon_button, parentView, false);
                iconView = mRibbonControlView.findViewById(R.id.ribbonButtonIcon);
                break;
            case CUSTOM_QAT:
                usePanelTextAlign = true;
                mRibbonControlView = LayoutInflater.from(this.mContext).inflate(R.layout.ribbon_custom_qat_button, parentView, false);
                iconView = mRibbonControlView.findViewById(R.id.ribbon_custom_qat_button_icon);
                break;
            // Neither view is captured for the page-number layout, so its label is filled only by
            // later setText calls.
            case BAR_PAGE_NUMBER:
                usePanelTextAlign = false;
                mRibbonControlView = LayoutInflater.from(this.mContext).inflate(R.layout.ribbon_button_page_number, parentView, false);
                break;
            case PANEL:
                usePanelTextAlign = false;
                mRibbonControlView = LayoutInflater.from(this.mContext).inflate(R.layout.ribbon_panel_button, parentView, false);
                iconView = mRibbonControlView.findViewById(R.id.ribbonPanelButtonIcon);
                textView = mRibbonControlView.findViewById(R.id.ribbonPanelButtonText);
                // An icon-only panel button collapses its label. Example: icon id set and text id
                // -1 leads to changeRibbonControlIconPanel, which clears mShowLabel, so the text
                // step below hides the label with GONE. A text-only button with mIsCenter set
                // instead keeps its label, centred and bold.
                if (this.mIconResourceId != -1 && this.mTextResourceId == -1) {
                    changeRibbonControlIconPanel(iconView, textView);
                    break;
                } else if (this.mIconResourceId == -1 && this.mTextResourceId != -1 && this.mIsCenter) {
                    ((AppCompatTextView) textView).setGravity(Gravity.CENTER);
                    ((AppCompatTextView) textView).setTypeface(((AppCompatTextView) textView).getTypeface(), Typeface.BOLD);
                    break;
                }
                break;
            case PANEL_SUBTITLE:
                usePanelTextAlign = false;
                // The subtitle resource id takes precedence over mSubtitleText; mSubtitleText is
                // used only when the id is -1.
                mRibbonControlView = LayoutInflater.from(this.mContext).inflate(R.layout.ribbon_panel_button_subtitle, parentView, false);
                textView = mRibbonControlView.findViewById(R.id.ribbon_panel_button_subtitle_text);
                AppCompatTextView subtitleSubTextView = mRibbonControlView.findViewById(R.id.ribbon_panel_button_subtitle_sub_text);
                if (this.mSubtitleResourceId != -1) {
                    subtitleSubTextView.setText(this.mSubtitleResourceId);
                    break;
                } else {
                    subtitleSubTextView.setText(this.mSubtitleText);
                    break;
                }
            case PANEL_SMALL_ICON:
                usePanelTextAlign = false;
                // The inflated layout root is the icon view itself
                mRibbonControlView = LayoutInflater.from(this.mContext).inflate(R.layout.ribbon_panel_button_small_icon, parentView, false);
                // Without an icon id, the icon the layout defines is kept. iconView stays null for
                // these styles, so the shared icon step does nothing.
                if (this.mIconResourceId != -1) {
                    setIconSelector((AppCompatImageView) mRibbonControlView, this.mIconResourceId, true);
                    break;
                }
                break;
            case PANEL_LARGE_ICON:
                usePanelTextAlign = false;
                // The inflated layout root is the icon view itself
                mRibbonControlView = LayoutInflater.from(this.mContext).inflate(R.layout.ribbon_panel_button_large_icon, parentView, false);
                if (this.mIconResourceId != -1) {
                    setIconSelector((AppCompatImageView) mRibbonControlView, this.mIconResourceId, true);
                    break;
                }
                break;
            // All four header/footer styles share one layout, and the style decides which of its
            // three text slots are shown. No iconView or textView is captured, so the shared steps
            // skip them, and no label comes from mText.
            case PANEL_HEADER_FOOTER_ONE_ITEM_LEFT:
            case PANEL_HEADER_FOOTER_ONE_ITEM_CENTER:
            case PANEL_HEADER_FOOTER_ONE_ITEM_RIGHT:
            case PANEL_HEADER_FOOTER_THREE_ITEM:
                usePanelTextAlign = false;
                mRibbonControlView = LayoutInflater.from(this.mContext).inflate(R.layout.ribbon_panel_header_footer_item, parentView, false);
                setHeaderFooterBackgroundSelector();
                setHeaderFooterText();
                break;
            // Both watermark presets share one layout. The diagonal one rotates its label by -45
            // degrees, which is counterclockwise because View rotation is measured clockwise.
            case PANEL_WATERMARK_PRESET_DIAGONAL:
            case PANEL_WATERMARK_PRESET_HORIZONTAL:
                usePanelTextAlign = false;
                mRibbonControlView = LayoutInflater.from(this.mContext).inflate(R.layout.ribbon_panel_watermark_preset_item, parentView, false);
                textView = mRibbonControlView.findViewById(R.id.ribbon_panel_watermark_preset_item_text);
                if (this.mRibbonControlStyle == RibbonControlStyle.PANEL_WATERMARK_PRESET_DIAGONAL) {
                    textView.setRotation(-45.0f);
                    break;
                }
                break;
            default:
                return null;
        }
        // initOnClickListener is consulted only when setOnClickListener supplied nothing, so an
        // explicit listener wins over the subclass hook.
        if (this.mOnClickListener == null) {
            this.mOnClickListener = initOnClickListener();
        }
        // Default click path, in this order: dismiss the drop-down, report the view and id to the
        // action listener, notify the click listener, then send mCommand to mListener with an
        // empty Bundle. The first three listeners are null-checked; mListener is not, so it must
        // be non-null by the time the button is clicked.
        if (this.mOnClickListener == null) {
            mRibbonControlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (RibbonButton.this.mDropDownDismissListener != null) {
                        RibbonButton.this.mDropDownDismissListener.onDismissRibbonDropDown();
                    }
                    if (RibbonButton.this.mRibbonActionListener != null) {
                        RibbonButton.this.mRibbonActionListener.onNotifyRibbonControlClicked(RibbonButton.this.getView(), RibbonButton.this.getId());
                    }
                    if (RibbonButton.this.mRibbonControlClickListener != null) {
                        RibbonButton.this.mRibbonControlClickListener.onRibbonControlClick();
                    }
                    RibbonButton.this.mListener.onCommand(RibbonButton.this.mCommand, new Bundle());
                }
            });
        } else {
            mRibbonControlView.setOnClickListener(this.mOnClickListener);
        }
        // An icon id of -1 hides the captured icon view. Otherwise the icon selector is applied,
        // with usePanelTextAlign passed as its third argument.
        if (iconView != null) {
            if (this.mIconResourceId != -1) {
                setIconSelector((AppCompatImageView) iconView, this.mIconResourceId, usePanelTextAlign);
            } else {
                // A button without an icon hides it as GONE, so it takes no space.
                iconView.setVisibility(View.GONE);
            }
        }
        // The text resource id wins over mText. Visibility follows mShowLabel, which the icon-only
        // panel path has already cleared inside the switch above.
        if (textView != null) {
            if (this.mTextResourceId != -1) {
                ((AppCompatTextView) textView).setText(this.mTextResourceId);
            } else {
                ((AppCompatTextView) textView).setText(this.mText);
            }
            if (this.mShowLabel) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
        // Every style except PANEL gets a tooltip, resolved from the text resource when one is set
        // and otherwise taken from mText.
        if (this.mRibbonControlStyle != RibbonControlStyle.PANEL) {
            if (this.mTextResourceId != -1) {
                TooltipCompat.setTooltipText(mRibbonControlView, this.mContext.getResources().getString(this.mTextResourceId));
            } else {
                TooltipCompat.setTooltipText(mRibbonControlView, this.mText);
            }
        }
        return mRibbonControlView;
    }

    /**
     * Stores the text through the superclass, then, if the view exists, writes it into the label
     * for BAR, BAR_PAGE_NUMBER and PANEL. Other styles only store it. The BAR lookup branches on
     * initDocumentButton the same way createRibbonControl does, so it finds whichever label was
     * inflated.
     */
    @Override
    public final void setText(String text) {
        super.setText(text);
        AppCompatTextView appCompatTextView = null;
        if (mRibbonControlView != null) {
            switch (mRibbonControlStyle) {
                case BAR:
                    if (initDocumentButton()) {
                        appCompatTextView = mRibbonControlView.findViewById(R.id.ribbon_document_button_text);
                    } else {
                        appCompatTextView = mRibbonControlView.findViewById(R.id.ribbonButtonText);
                    }
                    break;
                case BAR_PAGE_NUMBER:
                    appCompatTextView = mRibbonControlView.findViewById(R.id.ribbon_button_page_number_text);
                    break;
                case PANEL:
                    appCompatTextView = mRibbonControlView.findViewById(R.id.ribbonPanelButtonText);
                    break;
            }
            if (appCompatTextView != null) {
                appCompatTextView.setText(text);
            }
        }
    }

    /**
     * Builds a two-state background from one nine-patch bitmap. For a footer (mIsHeader false) the
     * pixels are rotated 180 degrees into a new bitmap, and the nine-patch chunk is still taken
     * from the source bitmap.
     */
    private void setHeaderFooterBackgroundSelector() {
        Drawable drawable;
        Resources resources = this.mContext.getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.p7_pop_ico_headerfooter);
        byte[] ninePatchChunk = bitmap.getNinePatchChunk();
        StateListDrawable backgroundSelector = new StateListDrawable();
        if (this.mIsHeader) {
            drawable = new NinePatchDrawable(resources, bitmap, ninePatchChunk, null, null);
        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate(180.0f);
            drawable = new NinePatchDrawable(resources, Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false), bitmap.getNinePatchChunk(), null, null);
        }
        // The dimmed copy comes from getConstantState().newDrawable().mutate(), so setAlpha does
        // not also fade the normal drawable. An alpha of 77 out of 255 is about 30% opacity.
        Drawable pressedDrawable = drawable.getConstantState().newDrawable().mutate();
        pressedDrawable.setAlpha(77);
        // StateListDrawable uses the first entry that matches, and the empty state array at the
        // end matches any state. The dimmed entry must therefore be added before it, or it would
        // never show.
        backgroundSelector.addState(new int[]{16842919}, pressedDrawable);
        backgroundSelector.addState(new int[0], drawable);
        mRibbonControlView.setBackground(backgroundSelector);
    }

    /**
     * Fills the three slots of the header/footer layout from mTextResourceId only. Each one-item
     * style puts the text in one slot and blanks the other two. THREE_ITEM shows the same resource
     * in all three slots.
     */
    private void setHeaderFooterText() {
        AppCompatTextView firstTextView = mRibbonControlView.findViewById(R.id.ribbon_header_footer_first_text_view);
        AppCompatTextView secondTextView = mRibbonControlView.findViewById(R.id.ribbon_header_footer_second_text_view);
        AppCompatTextView thirdTextView = mRibbonControlView.findViewById(R.id.ribbon_header_footer_third_text_view);
        switch (mRibbonControlStyle) {
            case PANEL_HEADER_FOOTER_ONE_ITEM_LEFT:
                firstTextView.setText(this.mTextResourceId);
                secondTextView.setText("");
                thirdTextView.setText("");
                firstTextView.setVisibility(View.VISIBLE);
                // The empty slots are INVISIBLE, not GONE, so they keep their space and the
                // visible text stays in its left, center or right position.
                secondTextView.setVisibility(View.INVISIBLE);
                thirdTextView.setVisibility(View.INVISIBLE);
                return;
            case PANEL_HEADER_FOOTER_ONE_ITEM_CENTER:
                firstTextView.setText("");
                secondTextView.setText(this.mTextResourceId);
                thirdTextView.setText("");
                firstTextView.setVisibility(View.INVISIBLE);
                secondTextView.setVisibility(View.VISIBLE);
                thirdTextView.setVisibility(View.INVISIBLE);
                return;
            case PANEL_HEADER_FOOTER_ONE_ITEM_RIGHT:
                firstTextView.setText("");
                secondTextView.setText("");
                thirdTextView.setText(this.mTextResourceId);
                firstTextView.setVisibility(View.INVISIBLE);
                secondTextView.setVisibility(View.INVISIBLE);
                thirdTextView.setVisibility(View.VISIBLE);
                return;
            // All three slots receive the same resource id, so they show identical text.
            case PANEL_HEADER_FOOTER_THREE_ITEM:
                firstTextView.setText(this.mTextResourceId);
                secondTextView.setText(this.mTextResourceId);
                thirdTextView.setText(this.mTextResourceId);
                firstTextView.setVisibility(View.VISIBLE);
                secondTextView.setVisibility(View.VISIBLE);
                thirdTextView.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    /**
     * iconView is the icon and textView is the label. A width of 0 with zero weight collapses the
     * label, and clearing endToStart stops the icon being constrained against it.
     */
    private void changeRibbonControlIconPanel(View iconView, View textView) {
        // Clearing mShowLabel is what makes the later text step in createRibbonControl set the
        // label to GONE. It works because this runs inside the style switch, before that step.
        this.mShowLabel = false;
        ConstraintLayout.LayoutParams textViewLayoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        textViewLayoutParams.width = 0;
        textViewLayoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        textViewLayoutParams.horizontalWeight = 0.0f;
        textView.setLayoutParams(textViewLayoutParams);
        ConstraintLayout.LayoutParams iconViewLayoutParams = (ConstraintLayout.LayoutParams) iconView.getLayoutParams();
        iconViewLayoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        iconViewLayoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        iconViewLayoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
        iconView.setLayoutParams(iconViewLayoutParams);
    }

    /**
     * Stores the text and resets the resource id to -1, so the text is used at the next creation.
     * If the view already exists and the style is PANEL_SUBTITLE, the sub-text view is updated
     * right away; other styles only store it.
     */
    public final void setSubtitleText(String text) {
        this.mSubtitleText = text;
        this.mSubtitleResourceId = -1;
        if (mRibbonControlView != null) {
            AppCompatTextView subtitleSubTextView = null;
            switch (mRibbonControlStyle) {
                case PANEL_SUBTITLE:
                    subtitleSubTextView = mRibbonControlView.findViewById(R.id.ribbon_panel_button_subtitle_sub_text);
                    break;
            }
            if (subtitleSubTextView != null) {
                subtitleSubTextView.setText(text);
            }
        }
    }

    /**
     * Re-reads mTextResourceId into the label so it shows the string for the current locale. Only
     * BAR, PANEL and the watermark styles are handled; the others return early. Plain mText is not
     * reapplied. mRibbonControlView is used without a null check, so createRibbonControl must
     * already have run.
     */
    @Override
    protected void onLocaleChanged() {
        AppCompatTextView subTextView = null;
        switch (mRibbonControlStyle) {
            case BAR:
                if (initDocumentButton()) {
                    subTextView = mRibbonControlView.findViewById(R.id.ribbon_document_button_text);
                } else {
                    subTextView = mRibbonControlView.findViewById(R.id.ribbonButtonText);
                }
                break;
            case PANEL:
                subTextView = mRibbonControlView.findViewById(R.id.ribbonPanelButtonText);
                break;
            case PANEL_WATERMARK_PRESET_DIAGONAL:
            case PANEL_WATERMARK_PRESET_HORIZONTAL:
                subTextView = mRibbonControlView.findViewById(R.id.ribbon_panel_watermark_preset_item_text);
                break;
            default:
                return;
        }
        if (this.mTextResourceId != -1) {
            subTextView.setText(this.mTextResourceId);
        }
    }

    /**
     * Reloads the background, icon selector and text colour through AppCompatResources so they
     * match the new UI mode. A document-style BAR button leaves every value unset, so nothing
     * changes for it. BAR_PAGE_NUMBER updates only its background and text colour.
     */
    @Override
    protected void onUiModeChanged() {
        View iconView = null;
        View textView = null;
        boolean usePanelSelector = false;
        // A value of -1 means "leave the background alone"; it is used by styles not matched
        // below.
        int backgroundSelectorResourceId = -1;
        switch (mRibbonControlStyle) {
            case BAR:
                if (!initDocumentButton()) {
                    usePanelSelector = true;
                    backgroundSelectorResourceId = R.drawable.ribbon_control_background_selector;
                    iconView = mRibbonControlView.findViewById(R.id.ribbonButtonIcon);
                    textView = mRibbonControlView.findViewById(R.id.ribbonButtonText);
                    break;
                }
                break;
            case BAR_PAGE_NUMBER:
                backgroundSelectorResourceId = R.drawable.ribbon_button_page_number_background_shape;
                iconView = null;
                textView = mRibbonControlView.findViewById(R.id.ribbon_button_page_number_text);
                break;
            case PANEL:
                backgroundSelectorResourceId = R.drawable.ribbon_control_panel_background_selector;
                iconView = mRibbonControlView.findViewById(R.id.ribbonPanelButtonIcon);
                textView = mRibbonControlView.findViewById(R.id.ribbonPanelButtonText);
                break;
        }
        if (backgroundSelectorResourceId != -1) {
            mRibbonControlView.setBackground(AppCompatResources.getDrawable(this.mContext, backgroundSelectorResourceId));
        }
        if (iconView != null) {
            if (this.mIconResourceId != -1) {
                setIconSelector((AppCompatImageView) iconView, this.mIconResourceId, usePanelSelector);
            }
        }
        if (textView != null) {
            ((AppCompatTextView) textView).setTextColor(AppCompatResources.getColorStateList(this.mContext, R.color.ribbon_control_text_color_selector));
        }
    }

    /**
     * Hook for subclasses that is called at most once per creation, and only when no listener was
     * set. Returning null keeps the default command dispatch.
     */
    protected View.OnClickListener initOnClickListener() {
        return null;
    }

    /**
     * Hook that switches BAR to the document layout. It is consulted in createRibbonControl,
     * setText, onLocaleChanged and onUiModeChanged, so it must return the same value each time for
     * their view lookups to agree.
     */
    protected boolean initDocumentButton() {
        return false;
    }

    /**
     * Read only in createRibbonControl, so it must be called before the view is built to take
     * effect.
     */
    public final void setOnClickListener(View.OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    /**
     * Read only while creating a PANEL button with a text resource and no icon.
     */
    public final void setTextCenterAlign(boolean isCenter) {
        this.mIsCenter = isCenter;
    }

    /**
     * Read only while creating one of the header/footer styles.
     */
    public final void isHeader(boolean isHeader) {
        this.mIsHeader = isHeader;
    }

    public final void isUiCommand(boolean isUiCommand) {
        this.mIsUiCommand = isUiCommand;
    }

    /**
     * Stores the id and clears mSubtitleText so the resource takes precedence. Unlike
     * setSubtitleText, this does not update a view that already exists; the subtitle is applied
     * when createRibbonControl runs.
     */
    public final void setSubtitleResource(int subtitleResourceId) {
        this.mSubtitleText = null;
        this.mSubtitleResourceId = subtitleResourceId;
    }
}
