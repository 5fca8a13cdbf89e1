/*
 * Builds a correction panel: the XML correction data is parsed into items, a layout is inflated
 * with texts in the requested language, its background follows the app theme, and an inner pager
 * adapter fills one or two pages with buttons for alternatives and commands. Tapping a button
 * passes that item's id to the parent controller's choose method, and onDismiss passes an empty id
 * unless setClosedInternally(true) was called first. When the adapter has two pages, a row of dots
 * follows the selected page. The owner reads the finished view through getView and must call
 * setParent before buttons are used or the panel is dismissed.
 */
package com.ixnotec.speechanywhere.internal.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixnotec.speechanywhere.internal.CorrectionXMLParser;
import com.ixnotec.speechanywhere.internal.Logger;
import com.ixnotec.speechanywhere.internal.SDKResources;
import com.ixnotec.speechanywhere.internal.core.VuiControllerBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class CorrectionLayout {

    private VuiControllerBase _parent;

    /**
     * Application names for which the theme's drawable background is not copied onto the panel;
     * compared with ApplicationInfo.name in the constructor.
     */
    private static final List BACKGROUND_EXCEPTION_APPS = Arrays.asList("com.ixnotec.dragonanywhere.UnityApplication");

    private View _correctionLayoutView;
    private CorrectionPagerAdapter _correctionPagerAdapter;
    /**
     * Items parsed from the XML; the adapter walks them to build buttons, filtering by type and
     * enabled flag.
     */
    private List _correctionItems;
    private String _guid;
    private String _xmlCorrectionData;
    private Context _context;
    /**
     * One ImageView per page, created only when there is more than one page; it stays null
     * otherwise, which is why addDots and selectDot check the page count first.
     */
    private List _dots;

    /**
     * Set to true by the owner when the panel closes because of a choose call, so onDismiss does
     * not send a second, empty choice.
     */
    private boolean _closedInternally = false;

    /**
     * Builds the whole view eagerly. The data must be parsed before the adapter is created, and
     * the layout must be inflated before the adapter runs, because createViews looks up the title
     * inside _correctionLayoutView.
     */
    public CorrectionLayout(Context context, String guid, String xmlCorrectionData, String language) {
        Logger.t("CorrectionLayout", "ctor");

        _context = context;
        setCorrectionData(guid, xmlCorrectionData);

        LayoutInflater inflater = (LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        _correctionLayoutView = inflater.inflate(SDKResources.getInstance(_context).layout.com_ixnotec_speechanywhere_correction_layout, null);

        // Strings come from resources for the requested language rather than the device locale.
        Resources localizedResources = getLocalizedResources(context, language);
        String cancelString = localizedResources.getString(SDKResources.getInstance(_context).string.com_ixnotec_speechanywhere_correction_layout_cancel);
        String hintString = localizedResources.getString(SDKResources.getInstance(_context).string.com_ixnotec_speechanywhere_correction_layout_hint);

        // Localized texts for the cancel button and the title.
        Button cancelButton = _correctionLayoutView.findViewById(SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_correction_layout_done_button);
        TextView titleTextView = _correctionLayoutView.findViewById(SDKResources.getInstance(context).id.com_ixnotec_speechanywhere_correction_title);
        cancelButton.setText(cancelString);
        titleTextView.setText(hintString);

        // Set correction layout background according to app background.
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true a color reference is resolved to its value, so typedValue.type
        // tells whether a raw color or a drawable resource was found.
        if (context.getTheme().resolveAttribute(android.R.attr.windowBackground, typedValue, true)) {
            // Color types: the resolved ARGB value in typedValue.data is applied directly.
            if ((typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT) && (typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT)) {
                _correctionLayoutView.setBackgroundColor(typedValue.data);
            } else {
                // Otherwise the attribute points to a resource, loaded as a drawable with the
                // app's theme.
                Drawable background = context.getResources().getDrawable(typedValue.resourceId, context.getTheme());
                String appName = context.getApplicationInfo().name;

                // When neither branch sets a background, the panel keeps the one from its layout
                // resource.
                if (background != null && BACKGROUND_EXCEPTION_APPS.contains(appName) == false) {
                    _correctionLayoutView.setBackground(background);
                }
            }
        }

        ViewPager viewPager = _correctionLayoutView.findViewById(SDKResources.getInstance(_context).id.com_ixnotec_speechanywhere_correction_layout_pager);
        // The adapter fixes the page count in its constructor, so addDots must come after it.
        _correctionPagerAdapter = new CorrectionPagerAdapter(_context, _correctionItems, localizedResources);
        viewPager.setAdapter(_correctionPagerAdapter);

        addDots();

        final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        };

        // Keeps the dots in step as the user swipes between pages.
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Select the dot of the initially shown page.
        viewPager.post(new Runnable() {
            public void run() {
                // Posted to the view's message queue, so it runs after the constructor has
                // returned and uses the pager's current item at that time.
                pageChangeListener.onPageSelected(viewPager.getCurrentItem());
            }
        });
    }

    /**
     * Copies the context's configuration, sets the locale parsed from language and creates a
     * configuration context whose resources resolve strings for that locale; the original context
     * and its configuration stay unchanged.
     */
    private Resources getLocalizedResources(Context context, String language) {
        Locale locale = stringToLocale(language);
        Configuration conf = context.getResources().getConfiguration();
        conf = new Configuration(conf);
        conf.setLocale(locale);
        context = context.createConfigurationContext(conf);
        return context.getResources();
    }
    /**
     * Splits a tag on hyphens into language and country, keeping the first two parts. "de-AT"
     * gives de and AT, "en" gives en with an empty country, and "zh-Hant-TW" gives zh and Hant,
     * dropping TW.
     */
    private Locale stringToLocale(String language) {

        String locale[] = {"", ""};

        StringTokenizer stringTokenizer = new StringTokenizer(language, "-");

        for(int i = 0; i < 2; i++){
            if(stringTokenizer.hasMoreTokens()) {
                locale[i] = (String)stringTokenizer.nextElement();
            }
        }

        return new Locale(locale[0], locale[1]);
    }

    /**
     * Shows the active drawable on the dot at idx and the inactive one on every other dot; does
     * nothing with one page, where no dots exist.
     */
    private void selectDot(int idx) {
        if (_correctionPagerAdapter.getPageCount() > 1) {
            Resources res = _context.getResources();
            int pageCount = _correctionPagerAdapter.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                int drawableId = (i == idx) ? SDKResources.getInstance(_context).drawable.com_ixnotec_speechanywhere_correction_layout_active_dot :
                        SDKResources.getInstance(_context).drawable.com_ixnotec_speechanywhere_correction_layout_inactive_dot;
                Drawable drawable = res.getDrawable(drawableId, _context.getTheme());
                ((ImageView) _dots.get(i)).setImageDrawable(drawable);
            }
        }
    }

    /**
     * Reveals the indicator row and adds one inactive dot per page; with a single page the
     * indicator keeps its layout visibility and _dots stays null.
     */
    private void addDots() {
        if (_correctionPagerAdapter.getPageCount() > 1) {
            _dots = new ArrayList<>();
            RelativeLayout indicatorView = _correctionLayoutView.findViewById(SDKResources.getInstance(_context).id.com_ixnotec_speechanywhere_correction_layout_viewPagerIndicator);
            indicatorView.setVisibility(View.VISIBLE);

            LinearLayout dotsLayout = _correctionLayoutView.findViewById(SDKResources.getInstance(_context).id.com_ixnotec_speechanywhere_correction_layout_viewPagerCountDots);
            for (int i = 0; i < _correctionPagerAdapter.getPageCount(); i++) {
                ImageView dot = new ImageView(_context);
                dot.setImageDrawable(_context.getResources().getDrawable(SDKResources.getInstance(_context).drawable.com_ixnotec_speechanywhere_correction_layout_inactive_dot, _context.getTheme()));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // These margins are in pixels, so dot spacing varies with screen density.
                params.setMargins(10, 0, 10, 0);
                dotsLayout.addView(dot, params);

                _dots.add(dot);
            }
        }
    }

    public void onDismiss() {
        // Fire a choose-nothing command to the host controller if has not been closed internally in response to a choose-command.
        if (_closedInternally == false) {
            // An empty id tells the parent that nothing was chosen.
            _parent.choose("");
        }
    }

    /**
     * Keeps the raw XML for getXmlCorrectionData and replaces the item list with a fresh parse.
     */
    private void setCorrectionData(final String guid, String xmlCorrectionData) {
        Logger.t("CorrectionLayout", "setCorrectionData guid=" + guid + " xml=" + xmlCorrectionData);
        _guid = guid;
        _xmlCorrectionData = xmlCorrectionData;

        CorrectionXMLParser correctionXMLParser = new CorrectionXMLParser();
        _correctionItems = correctionXMLParser.parse(_xmlCorrectionData);
    }

    public String getGuid() {
        return _guid;
    }

    public View getView()
    {
        return _correctionLayoutView;
    }

    public String getXmlCorrectionData() {
        return _xmlCorrectionData;
    }

    /**
     * Must be set before onDismiss runs in order to suppress the empty choice.
     */
    public void setClosedInternally(boolean closedInternally) {
        _closedInternally = closedInternally;
    }

    /**
     * Required before any button is tapped or onDismiss sends an empty choice, since both call
     * this controller.
     */
    public void setParent(VuiControllerBase parent)
    {
        _parent = parent;
    }

    /**
     * Supplies either one page holding alternatives and commands together, or two pages with
     * alternatives at position 0 and commands at position 1. Page views are built once in the
     * constructor and reused on every instantiateItem.
     */
    private class CorrectionPagerAdapter extends PagerAdapter
    {
        /**
         * Starts at 2 and may drop to 1 in the constructor; it does not change afterwards.
         */
        private int PAGE_COUNT = 2;
        private final int ALTERNATIVES_POSITION = 0;
        private final int COMMAND_POSITION = 1;

        private View _alternativesView;
        private View _commandView;
        private List _correctionItems;
        private Context _context;

        private Resources _localizedResources;

        public CorrectionPagerAdapter(Context context, List correctionItems, Resources localizedResources) {
            super();
            _context = context;
            _correctionItems = correctionItems;
            _localizedResources = localizedResources;
            // Masks the screen layout bits down to the size class so it can be compared with the
            // SCREENLAYOUT_SIZE constants.
            int screenSize = _context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            // Two pages are kept only on a screen smaller than large, outside landscape, with more
            // than five enabled alternatives. Eight alternatives on a phone in portrait give two
            // pages, while the same eight in landscape give one.
            if ((screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) || (getAlternativesCount(correctionItems) <= 5) ||
                    (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                PAGE_COUNT = 1;
            }
            // Relies on PAGE_COUNT being settled, since it picks the layouts from it.
            createViews();
        }

        /**
         * Counts only enabled items whose type equals alternative, ignoring case.
         */
        private int getAlternativesCount(List correctionItems) {
            int alternativesCount = 0;
            if (correctionItems.size() > 0) {
                Iterator iter = correctionItems.iterator();
                while(iter.hasNext()) {
                    CorrectionXMLParser.CorrectionItem item = (CorrectionXMLParser.CorrectionItem)iter.next();
                    if (item._type.equalsIgnoreCase("alternative")) {
                        if (item._enabled) {
                            alternativesCount++;
                        }
                    }
                }
            }
            return alternativesCount;
        }

        /**
         * Inflates the page layouts, then adds one button per enabled item: alternatives go into
         * the left column and, after five, the right column; commands go into the command column.
         * Items of any other type are skipped.
         */
        private void createViews() {
            LayoutInflater inflater = (LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            int alternativesCount = getAlternativesCount(_correctionItems);

            LinearLayout alternativesLeft = null;
            LinearLayout alternativesRight = null;
            LinearLayout commands = null;
            View alternativesWrapper = null;

            // Layout 1 : Alternatives in separate view
            if (PAGE_COUNT > 1) {
            //Separate inflation of alternatives and command views.
                _alternativesView = inflater.inflate(SDKResources.getInstance(_context).layout.com_ixnotec_speechanywhere_correction_alternatives_layout, null);
                _commandView = inflater.inflate(SDKResources.getInstance(_context).layout.com_ixnotec_speechanywhere_correction_command_layout, null);

            }
            else {
            // Layout 2: Alternatives and command views in one view.
                _commandView = _alternativesView = inflater.inflate(SDKResources.getInstance(_context).layout.com_ixnotec_speechanywhere_correction_alternatives_with_command_layout, null);
                // The wrapper exists only in the one-page layout; with two pages it stays null and
                // the weight changes below are skipped.
                alternativesWrapper = _alternativesView.findViewById(SDKResources.getInstance(_context).id.com_ixnotec_speechanywhere_correction_alternatives_layout_wrapper);

                View separator = _commandView.findViewById(SDKResources.getInstance(_context).id.com_ixnotec_speechanywhere_correction_layout_separator);
                // The separator between alternatives and commands appears only when there are
                // alternatives.
                if (alternativesCount > 0) {
                    separator.setVisibility(View.VISIBLE);
                }

                // Start margin for the commands column
                commands = _commandView.findViewById(SDKResources.getInstance(_context).id.com_ixnotec_speechanywhere_correction_layout_commands);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) commands.getLayoutParams();
                // Both the start margin and the left margin become 24 pixels, while top, right and
                // bottom keep their values.
                layoutParams.setMarginStart(24);
                layoutParams.setMargins(24, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                commands.setLayoutParams(layoutParams);
            }

            // Incorporate alternatives UI.
            alternativesLeft = _alternativesView.findViewById(SDKResources.getInstance(_context).id.com_ixnotec_speechanywhere_correction_layout_alternatives_left);
            alternativesRight = _alternativesView.findViewById(SDKResources.getInstance(_context).id.com_ixnotec_speechanywhere_correction_layout_alternatives_right);
            // With two pages commands has not been looked up yet and comes from the command page.
            if (commands == null) {
                // Commands live in their own page.
                commands = _commandView.findViewById(SDKResources.getInstance(_context).id.com_ixnotec_speechanywhere_correction_layout_commands);

            }
            // With no alternatives the wrapper weight drops to 0, the left column is hidden and
            // the title switches to the no-alternatives hint.
            if (alternativesCount == 0) {
                if (alternativesWrapper != null) {
                    // Give all the room to the commands.
                    LinearLayout.LayoutParams wrapperParams = (LinearLayout.LayoutParams) alternativesWrapper.getLayoutParams();
                    wrapperParams.weight = 0f;
                    alternativesWrapper.setLayoutParams(wrapperParams);
                }
                alternativesLeft.setVisibility(View.GONE);

                // Set appropriate description.
                TextView titleTextView = _correctionLayoutView.findViewById(SDKResources.getInstance(_context).id.com_ixnotec_speechanywhere_correction_title);
                titleTextView.setText(_localizedResources.getString(SDKResources.getInstance(_context).string.com_ixnotec_speechanywhere_correction_layout_hint_no_alternatives));

            }

            int alternativesIndex = 0;

            Iterator iter = _correctionItems.iterator();
            while(iter.hasNext()) {
                CorrectionXMLParser.CorrectionItem item = (CorrectionXMLParser.CorrectionItem)iter.next();
                if (item._enabled) {
                    if (item._type.equalsIgnoreCase("alternative")) {
                        if (alternativesIndex < 5) // left column holds 5 items only
                        {
                            // Incremented before adding, so numbering starts at 1 and runs on
                            // across both columns: with seven alternatives the left column shows 1
                            // to 5 and the right shows 6 and 7.
                            alternativesIndex++;
                            addAlternativeItem(item, inflater, alternativesLeft, alternativesIndex);
                        } else {
                            if (alternativesWrapper != null) {
                                // 2/3 for alternatives.
                                LinearLayout.LayoutParams wrapperParams = (LinearLayout.LayoutParams) alternativesWrapper.getLayoutParams();
                                // Reached only with more than five alternatives; in the two-page
                                // layout the wrapper is null and only the right column is
                                // revealed.
                                wrapperParams.weight = 2f;
                                alternativesWrapper.setLayoutParams(wrapperParams);
                            }
                            alternativesRight.setVisibility(View.VISIBLE);

                            alternativesIndex++;
                            addAlternativeItem(item, inflater, alternativesRight, alternativesIndex);
                        }
                    } else if (item._type.equalsIgnoreCase("command")) {
                        addCommandItem(item, inflater, commands);
                    }
                }
            }
        }

        private void addAlternativeItem(CorrectionXMLParser.CorrectionItem item, LayoutInflater inflater, ViewGroup container, int itemIndex)
        {
            Logger.t("CorrectionLayout", "addAlternativeItem " + item._text);
            Button button = (Button)inflater.inflate(SDKResources.getInstance(_context).layout.com_ixnotec_speechanywhere_correction_layout_item, null);
            // An index of 3 with text house gives the label "3. house"; the item id goes into the
            // tag and is passed to choose on click.
            button.setText(String.format("%d. %s", itemIndex, item._text));
            button.setTag(item._id);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    String id = (String)v.getTag();
                    _parent.choose(id);
                }
            });
            container.addView(button);
        }

        private void addCommandItem(CorrectionXMLParser.CorrectionItem item, LayoutInflater inflater, ViewGroup container)
        {
            Logger.t("CorrectionLayout", "addCommandItem " + item._id);
            Button button = (Button)inflater.inflate(SDKResources.getInstance(_context).layout.com_ixnotec_speechanywhere_correction_layout_item, null);
            // Commands are labeled with their first written form, so each command item needs at
            // least one.
            button.setText(item._writtenForms.get(0));
            button.setTag(item._id);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    String id = (String)v.getTag();
                    _parent.choose(id);
                }
            });
            container.addView(button);
        }

        /**
         * Returns the same prebuilt view each time for a position; with one page only position 0
         * is requested, giving the combined view.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View item = null;
            switch (position) {
                case ALTERNATIVES_POSITION:
                    item = _alternativesView;
                    break;
                case COMMAND_POSITION:
                    item = _commandView;
                    break;
            }
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The prebuilt view is only detached, so it can be added again when the page is
            // instantiated anew.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        public int getPageCount() {
            return PAGE_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view == object;
        }
    }

}
