/*
 * Base fragment for the main screen's lists, combining a toolbar search item with a row of
 * checkable filter buttons built from a subclass-supplied string array. Subclasses provide the
 * filter names, the search hint, the search and reload logic, and their observer registration.
 * Search typing is debounced and passed to performSearch on the UI thread. A global search mode is
 * kept in SharedPreferenceManager: performGlobalSearch turns it on and stores the text, save,
 * restore, resume and menu creation read it, and it is cleared on pause with an empty query or on
 * teardown that is not a configuration change.
 */
package com.fenvidor.netsfere.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.SearchModel;
import com.fenvidor.netsfere.utility.SearchHelper;
import com.fenvidor.netsfere.utility.UIViewUtility;

import java.util.ArrayList;
import java.util.Observer;

import kotlin.Unit;

public abstract class MainActivityFragment extends NSBaseFragment implements Observer, MenuItem.OnActionExpandListener,
        SearchView.OnQueryTextListener, MenuProvider {

  private MenuItem searchMenuItem;

  /**
   * Index of the checked filter button, set from the arguments, saved state or a click, and reset
   * to 0 when it no longer fits the filter array.
   */
  private int lastFilterPosition;
  private MaterialButtonToggleGroup toggleGroup;
  private SearchView searchView;
  /**
   * Restored text that onCreateMenu puts back into the search view, but only while global search
   * is active.
   */
  private String queryText = "";

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // -1 marks a missing argument; any other value still passes through setFilterPos's range
      // check.
      int filterPos = getArguments().getInt("filter_pos", -1);

      if (filterPos != -1) {
        setFilterPos(filterPos);
      }
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setHasOptionsMenu(this);
    initialize(view);
    handleBackButton(view);
    addObservers();
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (savedInstanceState != null) {
      lastFilterPosition = savedInstanceState.getInt("last_filter_pos");
      queryText = savedInstanceState.getString("search_view_text");
    }
  }

  protected abstract void addObservers();

  protected abstract void deleteObservers();

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("last_filter_pos", lastFilterPosition);
    // During global search the stored search string is saved instead of the search view's text,
    // because that is the text the restore path re-applies.
    if (SharedPreferenceManager.getSharedInstance().isGlobalSearchView()) {
      queryText = SharedPreferenceManager.getSharedInstance().getSearchString();
    } else {
      queryText = getQueryText();
    }
    outState.putString("search_view_text", queryText);
  }

  @Override
  public void onPause() {
    // Only an empty query ends global search and collapses the view, so a pending query survives
    // the pause.
    if (searchView != null && searchView.getQuery().toString().isEmpty()) {
      clearGlobalSearch();
      UIViewUtility.collapseSearchView(getActivity(), searchMenuItem, searchView);
    }

    super.onPause();
  }

  @Override
  public void onDestroyView() {
    deleteObservers();
    // A configuration change keeps the global search state so the recreated fragment can restore
    // its query.
    if (getActivity() == null || !getActivity().isChangingConfigurations()) {
      clearGlobalSearch();
    }
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (getActivity() == null || !getActivity().isChangingConfigurations()) {
      clearGlobalSearch();
    }
  }

  private static void clearGlobalSearch() {
    SharedPreferenceManager.getSharedInstance().clearGlobalSearch();
  }

  @Override
  public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
    menuInflater.inflate(R.menu.menu_main, menu);
    setFilteringViews();
    searchMenuItem = menu.findItem(R.id.action_search);
    searchView = (SearchView) searchMenuItem.getActionView();
    // Lets the expanded search view take the full toolbar width instead of its default limit.
    searchView.setMaxWidth(Integer.MAX_VALUE);

    if (searchMenuItem != null) {
      searchMenuItem.setOnActionExpandListener(this);
      searchMenuItem.setActionView(searchView);
      // Text changes wait 500 ms before reaching onQueryTextChange, and both callbacks are posted
      // to the UI thread because the debounced ones may run elsewhere.
      SearchHelper.setupTextChangeDebounced(getViewLifecycleOwner(),
              searchView, 500L, text -> {
                        runOnUiThread(() -> {
                          onQueryTextChange(text);
                        });
                        return Unit.INSTANCE;
                      },
              text -> {
                runOnUiThread(() -> {
                  onQueryTextSubmit(text);
                });
                return false;
              });

      searchView.setQueryHint(getQueryHint(getListFilterSelectedPosition()));
      // The search item is expanded and the saved query resubmitted only when global search was
      // active, so a list-local query is not restored.
      if (!queryText.isEmpty()) {
        if (SharedPreferenceManager.getSharedInstance().isGlobalSearchView()) {
          searchMenuItem.expandActionView();
          searchView.setQuery(queryText, true);
        }
      }
    }
  }

  @Override public boolean onMenuItemActionExpand(@NonNull MenuItem item) {
    searchView.setQueryHint(getQueryHint(getListFilterSelectedPosition()));
    // Conversation and broadcast lists hide their filter buttons but keep the bottom bar while
    // searching; other fragments hide the bottom bar; all hide the floating button.
    if (this instanceof ConversationFragment || this instanceof BroadcastChannelFragment) {
      toggleGroup.setVisibility(View.GONE);
      MainDrawerActivity activity = (MainDrawerActivity) getActivity();
      if (activity != null) {
        activity.setBottomBarVisibility(true);
        activity.setCurrentFabVisibility(false);
      }
    } else if (getActivity() instanceof MainDrawerActivity) {
      ((MainDrawerActivity) getActivity()).setBottomBarVisibility(false);
      ((MainDrawerActivity) getActivity()).setCurrentFabVisibility(false);
    }

    return true;
  }

  @Override
  public boolean onMenuItemActionCollapse(@NonNull MenuItem item) {
    // Collapsing clears the query, brings back and rebuilds the filters, restores the bars,
    // refreshes the menu and reloads the unfiltered list.
    queryText = "";
    if (toggleGroup != null) {
      toggleGroup.setVisibility(View.VISIBLE);
    }
    setFilteringViews();
    if (getActivity() instanceof MainDrawerActivity) {
      ((MainDrawerActivity) getActivity()).setBottomBarVisibility(true);
      ((MainDrawerActivity) getActivity()).setCurrentFabVisibility(true);
    }
    invalidateOptionsMenu();
    reload();
    return true;
  }

  @Override public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
    return false;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (toggleGroup != null && SharedPreferenceManager.getSharedInstance().isGlobalSearchView()) {
      toggleGroup.setVisibility(View.GONE);
    }
  }

  @Override public boolean onQueryTextSubmit(String queryText) {
    hideSoftKeyboard(null);
    return false;
  }

  @Override public boolean onQueryTextChange(String queryText) {
    performSearch(queryText);
    return false;
  }

  protected abstract void performSearch(String queryText);

  /**
   * Ignored when the subclass has no filter array (0) or the position is not below its length;
   * with three names, position 2 is kept and 3 is dropped.
   */
  private void setFilterPos(int pos) {
    int listFilterNameArrayRes = getListFilterNameArrayRes();
    if (listFilterNameArrayRes == 0) return;

    CharSequence[] listFilters = getResources().getTextArray(listFilterNameArrayRes);
    if (pos < listFilters.length) {
      lastFilterPosition = pos;
    }
  }

  public abstract int getListFilterNameArrayRes();

  /**
   * Rebuilds one outlined, checkable button per filter name. It does nothing until initialize has
   * found the toggle group. An out-of-range saved position, such as 4 with three names, falls back
   * to 0. A click records the index, reloads, and updates the search hint if the search view is
   * expanded.
   */
  void setFilteringViews() {
    if (toggleGroup == null) {
      return;
    }

    int listFilterNameArrayRes = getListFilterNameArrayRes();
    if (listFilterNameArrayRes == 0) return;

    toggleGroup = getActivity().findViewById(R.id.button_view);
    // Existing buttons are removed first so repeated calls, such as after a collapse, do not add
    // duplicates.
    toggleGroup.removeAllViewsInLayout();
    CharSequence[] filters = getResources().getTextArray(listFilterNameArrayRes);
    if (lastFilterPosition >= filters.length) lastFilterPosition = 0;
    for (int index = 0; index < filters.length; index++) {
      MaterialButton button = new MaterialButton(getContext(), null, R.attr.materialButtonOutlinedStyle);
      button.setText(filters[index]);
      button.setCheckable(true);
      if (lastFilterPosition == index) {
        button.setChecked(true);
      }
      final int buttonPosition = index;
      button.setOnClickListener(view -> {
        this.lastFilterPosition = buttonPosition;
        reload();
        if (this.searchView != null && !this.searchView.isIconified()) {
          this.searchView.setQueryHint(getQueryHint(buttonPosition));
        }
      });

      toggleGroup.addView(button, index, new RecyclerView.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT));
    }
  }

  public abstract CharSequence getQueryHint(int index);

  protected abstract void reload();

  /**
   * Handle back button by closing searchbox if open.
   *
   */
  private void handleBackButton(View view) {
    // The view needs focus to receive key events; back is consumed only when collapseSearchView
    // reports true.
    view.setFocusableInTouchMode(true);
    view.requestFocus();
    view.setOnKeyListener((v, keyCode, event) -> {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        return UIViewUtility.collapseSearchView(getActivity(), searchMenuItem, searchView);
      }
      return false;
    });
  }

  /**
   * Initialize and set required data to interface elements.
   *
   */
  protected void initialize(View view) {
    // The loader stays visible until a call to showLoader(false).
    showLoader(true);
    toggleGroup = view.findViewById(R.id.button_view);
    setFilteringViews();
  }

  public void showingOrHidingFragment(boolean condition) {
  }

  public String getQueryText() {
    return searchView != null ? searchView.getQuery().toString() : "";
  }

  /**
   * Returns -1 without a view, 0 without a toggle group or a checked button, and otherwise the
   * index of the first checked child, assuming every child is a button added by setFilteringViews.
   */
  protected int getListFilterSelectedPosition() {
    final View view = getView();
    if (view == null) return -1;
    if (toggleGroup == null) {
      return 0;
    }

    for (int i = 0; i < toggleGroup.getChildCount(); i++) {
      final MaterialButton button = (MaterialButton) toggleGroup.getChildAt(i);
      if (button.isChecked()) {
        return i;
      }
    }

    return 0;
  }

  /**
   * Posted to the UI thread and skipped when the activity is gone or finishing or the view no
   * longer exists.
   */
  protected void showLoader(boolean show) {
    Activity activity = getActivity();
    if (activity != null && !activity.isFinishing()) {
      activity.runOnUiThread(() -> {
        View rootView = getView();
        if (rootView != null) {
          View loader = rootView.findViewById(R.id.loading);

          if (show) {
            loader.setVisibility(View.VISIBLE);
          } else {
            loader.setVisibility(View.GONE);
          }
        }
      });
    }
  }

  public MenuItem getSearchMenuItem() {
    return searchMenuItem;
  }

  /**
   * Falls back to the activity when no context is available and returns null when neither exists.
   * It records global search as active with this text before searching, which is what save,
   * restore and onResume read.
   */
  protected Pair<String, ArrayList<SearchModel>> performGlobalSearch(String queryText) {
    Context context = getContext();
    if (context == null) {
      context = getActivity();
      if (context == null) {
        return null;
      }
    }

    SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getSharedInstance();
    sharedPreferenceManager.setGlobalSearchViewEnabled(true);
    sharedPreferenceManager.setSearchTextView(queryText);

    return SearchHelper.performGlobalSearch(context, queryText);
  }
}
