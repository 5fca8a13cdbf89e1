/*
 * Binds a native Android view to a cacheable text control adapter, identifying the view by its id
 * so it can be detached and later found again in a list of views. The concept name, document field
 * id and enabled flag can be set directly or through trySet methods that act only when the given
 * view is this adapter's view. The processing indicator state is cached and, while attached,
 * applied on the view's UI thread through the subclass's performSetIndicator. The static
 * isSupported and createAdapter decide which views get adapters, deferring to EditTextAdapter.
 */
package com.ixnotec.speechanywhere.internal;

import android.view.View;
import android.widget.EditText;

import com.ixnotec.speechanywhere.internal.core.ProcessingIndicatorState;

import java.util.List;

public abstract class NativelySupportedViewAdapter extends CacheableTextControlAdapter {
    protected View _view;
    /**
     * Id that attachToYourView matches against to find the view again after detach has cleared
     * _view.
     */
    protected int _viewId;
    protected String _concept;
    protected String _documentFieldId;
    protected boolean _indicatorEnabled;
    /**
     * Last requested indicator state, forced to Off when the session UI or this adapter is
     * disabled; replayed on attach.
     */
    protected ProcessingIndicatorState _cachedIndicatorState;

    public NativelySupportedViewAdapter(String name, View view, int viewId, boolean enabled, boolean indicatorEnabled) {
        super(name, enabled);

        Logger.i("Android", "NativelySupportedViewAdapter constructor: guid=" + name +
                ", view=" + view.toString() + ", viewId=" + viewId +
                ", enabled=" + enabled);

        _view = view;
        _viewId = viewId;
        _concept = "";
        _documentFieldId = "";
        _indicatorEnabled = indicatorEnabled;
        // setIndicator runs last so the cached state is already initialised to Off before any
        // attach replays it.
        addCache(new TextControlAdapterCache(this));
        setIndicator(ProcessingIndicatorState.Off);
    }

    public boolean attachToYourView(List<View> viewList) {
        // A null list attaches nothing; otherwise the first view whose id matches wins and the
        // remaining views are not examined.
        if (viewList != null) {
            for (View v : viewList) {
                if (attachToYourView(v)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean attachToYourView(View view) {
        Logger.t("Android", this.toString() + "my id is " + _viewId + ", v.getId()=" + view.getId());
        if (view.getId() == _viewId) {
            Logger.i("Android", this.toString() + "found its view by id=" + _viewId + ": it is "
                            + view.toString());
            _view = view;
            // Replays the cached indicator on the new view, then raises the attached event once
            // _view is in place.
            setIndicator(_cachedIndicatorState);
            raiseOnAttached();
            return true;
        }
        return false;
    }

    public void detach() {
        // The detached event is raised while _view is still set; afterwards IsAttached returns
        // false.
        raiseOnDetached();
        _view = null;
    }

    public boolean trySetConceptName(View view, String concept) {
        // Compares by reference, so a caller can offer the same view to every adapter and only its
        // owner accepts; the result says whether it did.
        if (_view == view) {
            setConceptName(concept);
            return true;
        }
        return false;
    }

    public void setConceptName(String concept) {
        Logger.t("Android", this.toString() + ": concept name set to " + concept);
        _concept = concept;
    }

    public boolean trySetDocumentFieldId(View view, String docFieldId) {
        if (_view == view) {
            setDocumentFieldId(docFieldId);
            return true;
        }
        return false;
    }

    public void setDocumentFieldId(String docFieldId) {
        Logger.t("Android", this.toString() + ": document field id set to " + docFieldId);
        _documentFieldId = docFieldId;
    }

    public boolean trySetEnabled(View view, boolean enabled) {
        if (_view == view) {
            setEnabled(enabled);
            return true;
        }
        return false;
    }

    public void setEnabled(boolean enabled) {
        Logger.t("Android", this.toString() + ": Enabled set to " + enabled);
        Enabled = enabled;
    }

    @Override
    public String GetConceptName() {
        return _concept;
    }

    @Override
    public String GetDocumentFieldId() {
        return _documentFieldId;
    }

    @Override
    public void SetFocus() {
        // A detached adapter falls back to the base class behaviour.
        if (IsAttached()) {
            _view.requestFocus();
            scrollHere();
        } else {
            super.SetFocus();
        }
    }

    @Override
    public boolean IsFocused() {
        if (IsAttached()) {
            try {
                return _view.hasFocus();
            } catch (Exception ex) {
                // An exception from hasFocus is logged and reported as not focused.
                Logger.e("Android", this.toString() +"View.hasFocus() FAILED: " + ex.toString()
                        + " (returning false)");
                return false;
            }
        } else {
            return super.IsFocused();
        }
    }

    @Override
    public boolean IsAttached() {
        return _view != null;
    }

    public void setIndicator(ProcessingIndicatorState state) {
        // The indicator shows only if the session UI is enabled and this adapter is Enabled;
        // otherwise Off is cached.
        if (SessionImplementation.getSessionImplementationInstance().isUiEnabled() && Enabled) {
            // Cache indicator state for the case when "view" is null at this moment
            _cachedIndicatorState = state;
        } else {
            _cachedIndicatorState = ProcessingIndicatorState.Off;
        }
        if (IsAttached()) {
            // Post the indicator update to the view's UI thread.
             _view.post(new Runnable() {
                 @Override
                 public void run() {
                     // Reads the field when the runnable runs, not when it was posted, so if
                     // several updates are posted before they run, each applies the latest cached
                     // state.
                     performSetIndicator(_cachedIndicatorState);
                 }
             });
        }
    }

    public void setIndicatorEnabled(boolean enabled)
    {
        _indicatorEnabled = enabled;
    }

    protected abstract void performSetIndicator(ProcessingIndicatorState state);

    public View getView()
    {
        return _view;
    }

    public int getViewId()
    {
        return _viewId;
    }

    public abstract void scrollHere();

    public static boolean isSupported(View view) {
        if (EditTextAdapter.isSupported(view)) {
            return true;
        } else {
            return false;
        }
    }

    public static NativelySupportedViewAdapter createAdapter(View view, boolean enabled) {
        if (EditTextAdapter.isSupported(view)) {
            // The adapter name is built from the view id, e.g. id 42 gives "tca_42". Unsupported
            // views yield null, so callers must check the result.
            return new EditTextAdapter("tca_" + view.getId(), (EditText) view, view.getId(), enabled);
        } else {
            Logger.e("Android", "NativelySupportedViewAdapter.createAdapter: View not supported: "
                            + view.toString());
            return null;
        }
    }
}
