/*
 * Abstract host for a swipeable deck of slides with tab indicators. onCreate inflates the subclass
 * layout, finds the pager and tab views, connects them through a new adapter, lets the subclass
 * add its slides, sizes the offscreen limit from the slide count, and then lets the subclass set
 * up its other views. The layout must contain R.id.pager and R.id.tab_layout, because initPager
 * uses both right after initViews. When a tab is selected, the fragment shown at that position
 * gets its entrance animation.
 */
package com.fenvidor.netsfere.slides;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenvidor.netsfere.R;

public abstract class BaseSlidesActivity extends AppCompatActivity {

    private SlidePagerAdapter adapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(getContentViewLayoutId());
        initViews();
        initPager();
        initSlides();

        // Keeping count minus one pages offscreen keeps every created slide alive, so
        // getRegisteredFragment can find it later. With 4 slides the limit is 3. This step needs
        // initSlides to have run first.
        viewPager.setOffscreenPageLimit(adapter.getCount() - 1);

        setupOtherViews();

    }

    protected int getSlidesCount() {
        return adapter.getCount();
    }

    protected int getCurrentSlidePosition() {
        return viewPager.getCurrentItem();
    }

    protected void moveToSlideAt(int position) {
        // A position outside 0 to count-1 is ignored rather than passed to the pager.
        if (position < 0 || position >= getSlidesCount()) return;
        viewPager.setCurrentItem(position);
    }

    protected void addSlide(BaseSlideData slide) {
        adapter.addSlide(slide);
    }

    protected abstract int getContentViewLayoutId();

    protected void initViews() {
        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tab_layout);
    }

    protected abstract void initSlides();

    private void initPager() {
        adapter = new SlidePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Passing true as the second argument makes the tabs rebuild whenever the adapter changes,
        // so slides added later also get tabs.
        tabLayout.setupWithViewPager(viewPager, true);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This is null if the pager has not instantiated the fragment at this position.
                // onSlideEntrance handles that, because instanceof is false for null.
                Fragment fragment = adapter.getRegisteredFragment(tab.getPosition());
                onSlideEntrance(tab.getPosition(), fragment);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Only IntroSlideFragment has an entrance animation. Subclasses can override this method to
     * react to other slide types.
     */
    protected void onSlideEntrance(int newPosition, Fragment fragment) {
        if (fragment instanceof IntroSlideFragment){
            ((IntroSlideFragment)fragment).animateOnEntrance();
        }
    }

    protected abstract void setupOtherViews();

}
