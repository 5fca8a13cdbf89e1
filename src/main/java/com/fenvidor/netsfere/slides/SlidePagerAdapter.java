/*
 * Pager adapter that builds a fragment for each slide from its data type and keeps a map from
 * position to live fragment. The map gets an entry when the pager instantiates an item and loses
 * it when the item is destroyed, so the host can reach the fragment currently shown at a tab.
 */
package com.fenvidor.netsfere.slides;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class SlidePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Maps a position to its instantiated fragment. An entry exists only between instantiateItem
     * and destroyItem.
     */
    private final SparseArray registeredFragments = new SparseArray();
    private final ArrayList<BaseSlideData> slideData = new ArrayList<>();

    SlidePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    void addSlide(BaseSlideData slide){
        slideData.add(slide);
        // Notifying the pager updates its count, and the tabs linked to the pager refresh with it.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        BaseSlideData data = slideData.get(position);

        if (data instanceof HtmlSlideData) {
            return HtmlSlideFragment.newInstance((HtmlSlideData)data);
        } else if (data instanceof IntroSlideData) {
            return IntroSlideFragment.newInstance((IntroSlideData) data);
        }

        return null;
    }

    @Override
    public int getCount() {
        return slideData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass either returns the fragment it restored for this position or creates one
        // through getItem. Either way, the result is recorded here.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    Fragment getRegisteredFragment(int position) {
        // Returns null when no fragment is currently instantiated at the position.
        return (Fragment) registeredFragments.get(position);
    }

}
