/*
 * Drives a voice UI controller for native Android views: on open and synchronize it collects the
 * parent controller's focusable views, keeps only those NativelySupportedViewAdapter accepts,
 * orders them and hands the list to updateAdapters before the base class runs. The order is
 * top-to-bottom then left-to-right by window position, optionally reworked to follow each view's
 * nextFocusRight or nextFocusDown id. fetchCustomAttrs reads semicolon-separated name:value pairs
 * from the parent's tag, which set language, topic, auto-open and whether next-focus ids are
 * ignored. The _opened flag makes activate attempt an automatic open only until open has been
 * called once.
 */
package com.ixnotec.speechanywhere.internal;

import android.view.View;
import android.webkit.WebView;

import com.ixnotec.speechanywhere.internal.core.AndroidSdkCore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class NativeVuiControllerImplementation extends VuiControllerImplementation {
    NativeVuiControllerImplementation(String name, VuiController parent, AndroidSdkCore core, WebView webView) {
        super(name, parent, core, webView);

        Logger.t("Android", "NativeVuiControllerImplementation " + toString() + "constructor enter");
        // Starts false so that the first activate can try an automatic open.
        _opened = false;
        Logger.t("Android", "NativeVuiControllerImplementation " + toString() + "constructor exit");
    }

    @Override
    public void activate() {
        // Auto-open is tried before the base activation, and only while open has never run on this
        // instance; open sets the flag, so later activations skip it.
        if (!_opened) autoOpenIfAllowed();
        super.activate();
    }

    @Override
    public void open(String topic) {
        Logger.i("Android", toString() + "open(docId=" + topic + ")");
        // Set before scraping and before super.open, so an activate arriving afterwards no longer
        // auto-opens.
        _opened = true;

        // tryGet yields null when detached; the adapters are then left unchanged, but the base
        // open still runs.
        ContextInfo contextInfo = _contextInfoProvider.tryGet("open()", true);
        if (contextInfo != null) {
            updateAdapters(getSortedViews(contextInfo.Parent));
        } else {
            Logger.w("Android", "open(): screen scraping not performed because we are in a detached state.");
        }

        super.open(topic);
    }

    @Override
    public void synchronize() {
        Logger.i("Android", toString() + "synchronize()");
        // Same pattern as open: scrape and refresh adapters when attached, otherwise only log,
        // then always delegate to the base class.
        ContextInfo contextInfo = _contextInfoProvider.tryGet("synchronize()", true);
        if (contextInfo != null) {
            updateAdapters(getSortedViews(contextInfo.Parent));
        } else {
            Logger.w("Android", "synchronize(): screen scraping not performed because we are in a detached state.");
        }

        super.synchronize();
    }

    private ArrayList<View> getSortedViews(VuiController parent) {
        Logger.t("GUI", "getSortedViews enter", this.getClass().getSimpleName(), "getSortedViews", 492);
        // Views that NativelySupportedViewAdapter.isSupported rejects are removed in place through
        // the iterator, so only adaptable views are sorted and passed on to updateAdapters.
        ArrayList<View> result = parent.getFocusables(0);
        Logger.i("GUI", "getSortedViews: " + result.size());
        Iterator<View> iter = result.iterator();
        while (iter.hasNext()) {
            View v = iter.next();

            if (NativelySupportedViewAdapter.isSupported(v) == false) {
                Logger.w("GUI", "View " + v + " not supported");
                iter.remove();
            } else {
                Logger.i("GUI", "View " + v + " is supported");
            }
        }

        // Orders by window y first, then by x; e.g. views at (200,50) and (10,120) sort with the
        // first ahead because 50 < 120, while two views both at y 50 sort by x.
        Collections.sort(result, new Comparator<View>() {
            @Override
            public int compare(View a, View b) {
                int posA[] = new int[2];
                int posB[] = new int[2];

                a.getLocationInWindow(posA);
                b.getLocationInWindow(posB);

                if (posA[1] == posB[1])
                    return posA[0] < posB[0] ? -1 : posA[0] > posB[0] ? 1 : 0;
                else
                    return posA[1] < posB[1] ? -1 : 1;
            }
        });

        // Ignore the Views' nextFocusable ID's in order to traverse from top to bottom of the screen.
        if (ignore_nextfocus == true) {
            Logger.t("GUI", "getSortedViews exit", this.getClass().getSimpleName(), "getSortedViews", 558);
            return result;
        } else {
            // Fill a new array list with the sorted views using the nextFocusRight and nextFocusDown IDs.
            int nextFocusIndex;
            ArrayList<View> orderedViews = new ArrayList<View>();

            // After adding a view, the walk jumps to the view named by its nextFocusRight id (or
            // nextFocusDown if right is unset) when that view is not yet placed: setting i to its
            // index minus one lets the loop's increment land on it. E.g. sorted [A,B,C] with A
            // pointing right to C adds A, then C; the outer loop repeats until every view is
            // placed, so B is picked up on the next pass, giving [A,C,B].
            while (orderedViews.size() < result.size()) {
                for(int i=0; i < result.size(); i++) {
                    if (orderedViews.contains(result.get(i)) == false) {
                        orderedViews.add(result.get(i));
                        nextFocusIndex = -1;

                        if (result.get(i).getNextFocusRightId() != -1) {
                            nextFocusIndex = result.get(i).getNextFocusRightId();
                        } else if (result.get(i).getNextFocusDownId() != -1) {
                            nextFocusIndex = result.get(i).getNextFocusDownId();
                        }

                        if (nextFocusIndex != -1) {
                            for (View v : result) {
                                if (v.getId() == nextFocusIndex && orderedViews.contains(v) == false) {
                                    i = result.indexOf(v) - 1;
                                }
                            }
                        }
                    }
                }
            }

            Logger.t("GUI", "getSortedViews exit", this.getClass().getSimpleName(), "getSortedViews", 558);

            return orderedViews;
        }
    }

    @Override
    public void fetchCustomAttrs() {

        // Without an attached context there is no tag to read, so nothing is changed.
        ContextInfo contextInfo = _contextInfoProvider.tryGet("fetchCustomAttrs", true);
        if (contextInfo == null)
            return;
        // The tag must be a String or null; e.g. "language:en;autoOpen:true" sets the language to
        // en and turns auto-open on.
        String attributes = (String)contextInfo.Parent.getTag();
        Logger.i("Android", "VuiController attributes = [" + attributes + "]");
        if (attributes != null) {
            String pairs[] = attributes.split(";");
            for (int i=0; i < pairs.length; ++i) {
                // An entry must split into exactly two parts; "topic:a:b" or "topic" is logged as
                // a parse error and skipped. Names are matched ignoring case.
                String keyValue[] = pairs[i].split(":");
                if (keyValue.length == 2) {

                    if (keyValue[0].equalsIgnoreCase("language")) {
                        String value = keyValue[1];
                        Logger.i("Android", "VuiController attributes: set language to [" + value + "]");
                        setLanguage(value);
                    } else if (keyValue[0].equalsIgnoreCase("topic")) {
                        String value = keyValue[1];
                        Logger.i("Android", "VuiController attributes: set topic to [" + value + "]");
                        setTopic(value);
                    } else if (keyValue[0].equalsIgnoreCase("autoOpen")) {
                        // Boolean.valueOf gives true only for "true" in any case, so a value such
                        // as "yes" turns auto-open off instead of being rejected.
                        boolean value = Boolean.valueOf(keyValue[1]);
                        Logger.i("Android", "VuiController attributes: autoOpen is " + value + " parsed from [" + keyValue[1] + "]");
                        setAutoOpen(value);
                    } else if (keyValue[0].equalsIgnoreCase("ignore_nextfocus")) {
                        // Unlike autoOpen, anything other than true or false leaves
                        // ignore_nextfocus unchanged and only logs a warning.
                        if (keyValue[1].equalsIgnoreCase("true")) {
                            ignore_nextfocus = true;
                            Logger.i("GUI", "VuiController attributes: set ignore_nextfocus to [" + ignore_nextfocus + "]", "Serializer", "splitVuiControllerAttributes", 105);
                        } else if (keyValue[1].equalsIgnoreCase("false")) {
                            ignore_nextfocus = false;
                            Logger.i("GUI", "VuiController attributes: set ignore_nextfocus to [" + ignore_nextfocus + "]", "Serializer", "splitVuiControllerAttributes", 105);
                        } else {
                            Logger.w("GUI", "Error parsing ignore_nextfocus as boolean: [" + keyValue[1] + "]", "Serializer", "splitVuiControllerAttributes", 105);
                        }
                    } else {
                        Logger.w("GUI", "Unknown name:value pair in VuiController attributes: name=[" + keyValue[0] + "], value=[" + keyValue[1] + "]", "Serializer", "splitVuiControllerAttributes", 105);
                    }

                } else {
                    Logger.w("GUI", "Error parsing VuiController attribute entry [" + pairs[i] + "]", "Serializer", "splitVuiControllerAttributes", 105);
                }
            }
        }

    }

    /**
     * When true, getSortedViews returns the plain position order; only fetchCustomAttrs changes
     * it.
     */
    private boolean ignore_nextfocus = false;

    private boolean _opened;
}
