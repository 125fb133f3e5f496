/*
 * Extends HomeFragment to do the view lookup and click wiring that its annotations declare. During
 * onCreate it installs its own OnViewChangedNotifier and registers itself on it. onCreateView
 * inflates fragment_home_layout when the parent returns no view. onViewCreated then fires the
 * notifier, and onViewChanged fills HomeFragment's view fields, attaches the click listeners and
 * finally calls afterViews. onDestroyView drops every view reference, and builder() creates
 * instances that carry an argument bundle.
 */
package com.BRIREREX.ppob;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFragment_ extends HomeFragment
    implements HasViews, OnViewChangedListener {

    /**
     * Root view from onCreateView; internalFindViewById searches only within it and returns null
     * once it has been cleared.
     */
    private View contentView_;

    /**
     * A per-instance notifier, so only this fragment's onViewCreated triggers this fragment's
     * binding.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers on whichever notifier is current, so this instance's notifier is
        // installed first and the previous one restored afterwards; without the swap, this
        // fragment's listener would land on another notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView instead of throwing. The cast
        // is unchecked, so a wrong target type fails only where the caller assigns the result.
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent wins. Otherwise the layout is inflated without attaching,
        // because the fragment manager adds it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_home_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // super runs first so HomeFragment's timer and handler cleanup happens before the fields
        // go null. The old layout then has no references left from this fragment.
        super.onDestroyView();
        contentView_ = null;
        menuViewPager = null;
        cardSmumsaMall = null;
        cardDonasi = null;
        socmedLayout = null;
        socmedLayoutBottom = null;
        circleMenuPageIndicator = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after the view exists, so every lookup in onViewChanged searches
        // contentView_; this call drives all binding and afterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * New instances should come from here so the argument bundle collected by the builder is
     * attached.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null, and afterViews uses menuViewPager, the cards, the
        // social layouts and the indicator straight away, so each must exist in the layout.
        menuViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.menuViewPager));
        cardSmumsaMall = ((CardView) hasViews.internalFindViewById(R.id.cardSmumsaMall));
        cardDonasi = ((CardView) hasViews.internalFindViewById(R.id.cardDonasi));
        socmedLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.socmedLayout));
        socmedLayoutBottom = ((LinearLayout) hasViews.internalFindViewById(R.id.socmedLayoutBottom));
        circleMenuPageIndicator = ((CirclePageIndicator) hasViews.internalFindViewById(R.id.circleMenuPageIndicator));
        View view_rl_beli_bayar = hasViews.internalFindViewById(R.id.rl_beli_bayar);
        View view_rl_isi_saldo = hasViews.internalFindViewById(R.id.rl_isi_saldo);
        View view_rl_click_travelling = hasViews.internalFindViewById(R.id.rl_click_travelling);
        View view_iconFacebook = hasViews.internalFindViewById(R.id.iconFacebook);
        View view_iconTwitter = hasViews.internalFindViewById(R.id.iconTwitter);
        View view_iconInstagram = hasViews.internalFindViewById(R.id.iconInstagram);
        View view_iconYoutube = hasViews.internalFindViewById(R.id.iconYoutube);
        View view_iconFacebookBottom = hasViews.internalFindViewById(R.id.iconFacebookBottom);
        View view_iconTwitterBottom = hasViews.internalFindViewById(R.id.iconTwitterBottom);
        View view_iconInstagramBottom = hasViews.internalFindViewById(R.id.iconInstagramBottom);
        View view_iconYoutubeBottom = hasViews.internalFindViewById(R.id.iconYoutubeBottom);
        View view_iconDonasi = hasViews.internalFindViewById(R.id.iconDonasi);
        View view_iconSmunsaMall = hasViews.internalFindViewById(R.id.iconSmunsaMall);
        View view_historyTransaksiMenu = hasViews.internalFindViewById(R.id.historyTransaksiMenu);
        // Each click is wired only if its view exists, so a layout lacking one of these ids just
        // skips that click.
        if (view_rl_beli_bayar!= null) {
            view_rl_beli_bayar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeFragment_.this.rl_click_beli_bayar();
                }
            });
        }
        if (view_rl_isi_saldo!= null) {
            view_rl_isi_saldo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeFragment_.this.rl_click_bayar_bayar();
                }
            });
        }
        if (view_rl_click_travelling!= null) {
            view_rl_click_travelling.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeFragment_.this.rl_click_travelling();
                }
            });
        }
        if (view_iconFacebook!= null) {
            view_iconFacebook.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeFragment_.this.iconFacebook();
                }
            });
        }
        if (view_iconTwitter!= null) {
            view_iconTwitter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeFragment_.this.iconTwitter();
                }
            });
        }
        if (view_iconInstagram!= null) {
            view_iconInstagram.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeFragment_.this.iconInstagram();
                }
            });
        }
        if (view_iconYoutube!= null) {
            view_iconYoutube.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeFragment_.this.iconYoutube();
                }
            });
        }
        if (view_iconFacebookBottom!= null) {
            view_iconFacebookBottom.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeFragment_.this.iconFacebookBottom();
                }
            });
        }
        if (view_iconTwitterBottom!= null) {
            view_iconTwitterBottom.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeFragment_.this.iconTwitterBottom();
                }
            });
        }
        if (view_iconInstagramBottom!= null) {
            view_iconInstagramBottom.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeFragment_.this.iconInstagramBottom();
                }
            });
        }
        if (view_iconYoutubeBottom!= null) {
            view_iconYoutubeBottom.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeFragment_.this.iconYoutubeBottom();
                }
            });
        }
        if (view_iconDonasi!= null) {
            view_iconDonasi.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeFragment_.this.iconDonasi();
                }
            });
        }
        if (view_iconSmunsaMall!= null) {
            view_iconSmunsaMall.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeFragment_.this.iconSmunsaMall();
                }
            });
        }
        if (view_historyTransaksiMenu!= null) {
            view_historyTransaksiMenu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeFragment_.this.historyTransaksiMenu();
                }
            });
        }
        // Called last, once every field is set and every click attached, because afterViews reads
        // those fields at once.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, HomeFragment> {


        @Override
        public HomeFragment build() {
            HomeFragment_ fragment_ = new HomeFragment_();
            // args is the bundle the builder filled; setting it here means the fragment has its
            // arguments before it is attached.
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
