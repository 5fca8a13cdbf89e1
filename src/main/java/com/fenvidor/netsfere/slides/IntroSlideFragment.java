/*
 * Shows one intro slide: a background image, a title and a description taken from the slide's
 * resource IDs, and a staged entrance animation. The slide data is restored from saved state or
 * the arguments under the key "SLIDE". The host activity calls animateOnEntrance when the slide's
 * tab is selected.
 */
package com.fenvidor.netsfere.slides;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.fenvidor.netsfere.databinding.FragmentIntroSlideBinding;

public class IntroSlideFragment extends Fragment {

    private FragmentIntroSlideBinding binding;
    private IntroSlideData slideData;

    public static IntroSlideFragment newInstance(IntroSlideData slideData) {

        IntroSlideFragment result = new IntroSlideFragment();

        Bundle args = new Bundle();
        args.putParcelable("SLIDE", slideData);
        result.setArguments(args);
        return result;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("SLIDE", slideData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null){
            slideData = savedInstanceState.getParcelable("SLIDE");
        }
        else {
            slideData = getArguments().getParcelable("SLIDE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentIntroSlideBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The background starts with blur 0 before the entrance animation's blur runs.
        binding.introBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        binding.introBackground.setBlurTo(0);
        binding.introBackground.setImageResource(slideData.getBackgroundImage());

        binding.titleTextView.setText(slideData.getTitleResId());
        // The stored value is a color resource ID, and it is turned into an actual color here.
        binding.titleTextView.setTextColor(ContextCompat.getColor(requireContext(), slideData.getTitleColor()));

        binding.descriptionTextView.setText(slideData.getDescriptionResId());
        binding.descriptionTextView.setTextColor(ContextCompat.getColor(requireContext(), slideData.getDescriptionColor()));
    }

    /**
     * This relies on the view having been created, because it reads views through binding. The
     * logo fades from 0 to 1 while moving from translationY 40 to 1 over 1000 ms. The underline
     * scales from 0 to 1 over 1500 ms. The background shrinks from 1.2 to 1 and animates its blur
     * over 1500 ms.
     */
    public void animateOnEntrance(){

        AnimationOptions logoAnimation = new AnimationOptions().setFadeIn(true).setMoveUp(true);
        AnimationOptions underlineAnimation = new AnimationOptions().setScaleX(true).setScaleY(true).setDuration(1500);
        AnimationOptions backgroundAnimation = new AnimationOptions().setZoomOut(true).setBlurIn(true).setDuration(1500);

        animateBasedOnOptions(binding.introBackground, backgroundAnimation);
        animateBasedOnOptions(binding.logoImageView, logoAnimation);
        animateBasedOnOptions(binding.underlineView, underlineAnimation);

    }

    private void animateBasedOnOptions(View view, AnimationOptions options) {
        // A missing view or options object skips that animation instead of throwing.
        if (view != null && options != null){
            options.animate(view);
        }
    }

}
