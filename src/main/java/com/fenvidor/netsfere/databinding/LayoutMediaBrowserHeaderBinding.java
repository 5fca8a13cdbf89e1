/*
 * Binds a media-browser header whose layout is a single TextView, so the root and text1 are the
 * same view. inflate creates it from the layout resource and passes it to bind, which only checks
 * for null and casts.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvidor.netsfere.R;

public final class LayoutMediaBrowserHeaderBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text1;

    private LayoutMediaBrowserHeaderBinding(@NonNull TextView rootView, @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMediaBrowserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMediaBrowserHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_media_browser_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMediaBrowserHeaderBinding bind(@NonNull View rootView) {
        // Unlike the other bindings, there is no child lookup here because the view itself is the
        // only element. A root that is not a TextView fails with ClassCastException at the cast
        // below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView text1 = (TextView) rootView;

        return new LayoutMediaBrowserHeaderBinding((TextView) rootView, text1);
    }
}
