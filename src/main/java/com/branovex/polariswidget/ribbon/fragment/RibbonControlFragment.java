/*
 * Builds one ribbon panel level, in one of two modes picked before the view exists. In container
 * mode it shows a view supplied from outside and, once that view is created, pushes a content
 * fragment onto its own child back stack. In content mode it inflates the panel layout, fills the
 * title, back, show/hide and optional apply buttons, and puts the panel box view inside a scroll
 * view. The back button pops the container's stack and removes the container once that stack is
 * empty. Setters are read in onCreateView and onViewCreated, so they take effect only if called
 * before the view is built; setApplyButtonEnabled also updates a button that already exists.
 */
package com.branovex.polariswidget.ribbon.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.branovex.polariswidget.R;
import com.branovex.polariswidget.ribbon.DropDownPopBackStackListener;
import com.branovex.polariswidget.ribbon.PanelStateChangeListener;
import com.branovex.polariswidget.ribbon.RibbonPanelBox;

import java.util.Locale;

public class RibbonControlFragment extends Fragment {
    /**
     * Chooses the mode: true makes this fragment host a content fragment; false makes it the
     * content panel itself.
     */
    private boolean mIsContainer = false;
    /**
     * Used only in container mode, together with mTag, when onViewCreated adds this fragment as a
     * child.
     */
    private RibbonControlFragment mContentFragment;
    /**
     * Used only in content mode; onViewCreated calls getBoxView on it without a null check, so it
     * must be set before the view is created.
     */
    private RibbonPanelBox mContentPanelBox;

    private AppCompatTextView mTitleTextView;
    private View mContainerView;

    /**
     * -1 means no title resource, and the title is then cleared to an empty string.
     */
    private int mTextResourceId = -1;
    private String mTag;
    /**
     * When true, the back button is hidden, so this panel cannot pop itself.
     */
    private boolean mIsQAT = false;
    /**
     * Becomes true only when setApplyClickListener gets a non-null listener.
     */
    private boolean mIsApplyButtonVisible = false;
    private View.OnClickListener mApplyButtonClickListener = null;
    private AppCompatButton mApplyButton;
    /**
     * Kept so that an enabled state set before the view exists is applied when the apply button is
     * bound.
     */
    private boolean mEnabledApplyButton = true;
    /**
     * Captured when the fragment is constructed, so the first locale change after that is detected
     * in onConfigurationChanged.
     */
    private Locale mLocale = Locale.getDefault();

    /**
     * In container mode the supplied view is returned as is and nothing is inflated; content mode
     * inflates with attachToRoot false because the fragment manager attaches the view itself.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mIsContainer) {
            return mContainerView;
        } else {
            return inflater.inflate(R.layout.ribbon_control_fragment_content, container, false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mIsContainer) {
            // The add targets R.id.ribbonPanel, so the view given to setContainerView must contain
            // a view with that id for the content fragment to be placed.
            addFragment(mContentFragment, mTag);
        } else {
            // Setting a click listener, even null, marks the root clickable, so taps on empty
            // parts of the panel are consumed instead of reaching views underneath.
            view.setOnClickListener(null);
            mTitleTextView = view.findViewById(R.id.ribbonControlFragmentContentText);

            if (mTextResourceId != -1) {
                mTitleTextView.setText(mTextResourceId);
            } else {
                mTitleTextView.setText("");
            }

            AppCompatImageView backButton = view
                    .findViewById(R.id.ribbonControlFragmentContentBack);

            if (mIsQAT) {
                backButton.setVisibility(View.GONE);
            } else {
                // A normal back tap pops one entry asynchronously; the immediate path is not used
                // here.
                backButton.setOnClickListener(v -> popBackStack(false));
            }

            AppCompatImageView showHideButton = view
                    .findViewById(R.id.ribbonControlFragmentContentShowHide);
            showHideButton.setOnClickListener(v -> {
                // No panel state listener is kept, so nothing is notified.
            });

            // The apply button takes the place of the show/hide button, which is hidden whenever
            // apply is shown.
            if (mIsApplyButtonVisible) {
                mApplyButton = view.findViewById(R.id.ribbonControlFragmentContentApply);
                mApplyButton.setVisibility(View.VISIBLE);
                mApplyButton.setEnabled(mEnabledApplyButton);
                showHideButton.setVisibility(View.GONE);
                mApplyButton.setOnClickListener(mApplyButtonClickListener);
            }

            ScrollView boxView = view.findViewById(R.id.ribbonControlFragmentContentPanel);
            // The panel box view fills the scroll view, which scrolls it when it is taller than
            // the panel.
            boxView.addView(mContentPanelBox.getBoxView(), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Each add is also pushed onto the child back stack under the same tag, so a later pop undoes
     * it; commit is asynchronous, so the fragment is not attached when this returns.
     */
    public void addFragment(RibbonControlFragment fragment, String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.ribbonPanel, fragment, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    public void setApplyButtonEnabled(boolean enabled) {
        mEnabledApplyButton = enabled;
        if (mApplyButton != null) {
            mApplyButton.setEnabled(enabled);
        }
    }

    /**
     * Acts on the parent's child fragment manager, the stack this content fragment was added to,
     * so getParentFragment must be non-null here. immediate pops every entry synchronously;
     * otherwise only the top entry is popped later.
     */
    private void popBackStack(boolean immediate) {
        FragmentManager fragmentManager = getParentFragment().getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (immediate) {
            fragmentManager.popBackStackImmediate(null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            fragmentManager.popBackStack();
        }

        // Once the back stack is empty, remove the parent container fragment too.
        fragmentTransaction.runOnCommit(() -> {
            if (fragmentManager.getBackStackEntryCount() <= 0) {
                // Checked again because by the time the callback runs this fragment may already
                // have been removed from its parent.
                if (getParentFragment() != null) {
                    FragmentManager manager = getParentFragment()
                            .getFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(getParentFragment());
                    transaction.commit();
                }
            }
        });
        fragmentTransaction.commit();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Compares locale strings ignoring case, so only a real locale switch re-applies the title
        // and apply text; other configuration changes skip this.
        if (!mLocale.toString().equalsIgnoreCase(newConfig.locale.toString())) {
            mLocale = newConfig.locale;

            if (!mIsContainer) {
                if (mTextResourceId != -1) {
                    mTitleTextView.setText(mTextResourceId);
                }

                if (mIsApplyButtonVisible) {
                    mApplyButton.setText(R.string.ribbon_apply);
                }
            }
        }
        // Every configuration change, not only a locale change, reaches the panel box in content
        // mode.
        if (!mIsContainer && mContentPanelBox != null) {
            mContentPanelBox.onConfigurationChanged(newConfig);
        }
    }

    public void setPanelStateChangeListener(PanelStateChangeListener listener) {

    }

    public void setDropDownPopBackStackListener(DropDownPopBackStackListener listener) {

    }

    public void isQAT(boolean value) {
        mIsQAT = value;
    }

    /**
     * A non-null listener also makes the apply button visible on the next view creation.
     */
    public void setApplyClickListener(View.OnClickListener listener) {
        mApplyButtonClickListener = listener;
        if (listener != null) {
            mIsApplyButtonVisible = true;
        }
    }

    public void setTextResource(int textResourceId) {
        mTextResourceId = textResourceId;
    }

    public void setContainer(boolean container) {
        mIsContainer = container;
    }

    /**
     * Returned directly from onCreateView in container mode, so the same view instance is reused
     * each time the view is created.
     */
    public void setContainerView(View view) {
        mContainerView = view;
    }

    public void setContentFragment(RibbonControlFragment fragment, String tag) {
        mContentFragment = fragment;
        mTag = tag;
    }

    public void setContentPanelBox(RibbonPanelBox panelBox) {
        mContentPanelBox = panelBox;
    }
}
