/*
 * Runs the home screen. After the views are bound it starts a Timer that pages an image slider,
 * hides both social-media rows, and shows or hides the donation and mall cards from static flags.
 * Menu clicks open other activities; the pay and deposit menus first send the user to login when
 * Constants.STATUS_LOGOUT is "1", and web links open WebViewActivity with the URL as an extra. The
 * timer thread only posts to a Handler, and onDestroyView cancels the timer and clears pending
 * posts so no tick touches a destroyed view.
 */
package com.BRIREREX.ppob;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.BRIREREX.ppob.Bayar.BayarActivity;
import com.BRIREREX.ppob.Connection.Constants;
import com.BRIREREX.ppob.Deposit.DepositActivity_;
import com.BRIREREX.ppob.HistoryTransaksi.HistoryTransaksiActivity_;
import com.BRIREREX.ppob.Login.LoginActivity;
import com.BRIREREX.ppob.web.WebViewActivity;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_home_layout)
public class HomeFragment extends Fragment {
    public static final String PREFS_LOGIN = "pref_login";
    public static final boolean isSocmedVisible = false;
    public static final boolean isSocmedBottomVisible = false;

    public static final String URL_SMUNSA_MALL = "203.0.113.10:7136/";
    public static final String URL_DONASI = "https://www.youtube.com/watch?v=2STDTlSd8UQ";
    public static final String URL_FB = "www.facebook.com";
    public static final String URL_TWITTER = "www.twitter.com";
    public static final String URL_INSTAGRAM = "www.instagram.com";
    public static final String URL_youtube = "www.youtube.com";

    @ViewById
    ViewPager menuViewPager;
    @ViewById
    CardView cardDonasi;
    @ViewById
    CardView cardSmumsaMall;
    @ViewById
    LinearLayout socmedLayout, socmedLayoutBottom;

    @ViewById
    CirclePageIndicator circleMenuPageIndicator;


    int position = 0;
    Timer timer;
    TimerTask timerTask;
    final Handler handler = new Handler();
    SliderAdapter adapter;

    /**
     * Static, so the slider position carries over to later instances of this fragment. Each tick
     * adds one, and the page shown is sliderIndex modulo the page count.
     */
    static int sliderIndex = 0;
    /**
     * These start false and are static, so every instance shares them; they decide both card
     * visibility in afterViews and whether the icons open a URL or only show a toast.
     */
    static boolean isSmunsaMallMenuEnable = false;
    static boolean isDonasiEnable = false;
    String status_logout;

    @AfterViews
    void afterViews() {

        timer = new Timer();
        initializeTimerTask();
        // First advance after 2 seconds, then every 3 seconds. The Timer is cancelled when the view
        // is destroyed.
        timer.schedule(timerTask, 2 * 1000, 3 * 1000);
        initSliderView();

        // Both social rows are hidden here whatever any other field says.
        socmedLayout.setVisibility(View.GONE);
        socmedLayoutBottom.setVisibility(View.GONE);

        if (isSmunsaMallMenuEnable) {
            cardSmumsaMall.setVisibility(View.VISIBLE);
        } else {
            cardSmumsaMall.setVisibility(View.GONE);
        }

        if (isDonasiEnable) {
            cardDonasi.setVisibility(View.VISIBLE);
        } else {
            cardDonasi.setVisibility(View.GONE);
        }
    }

    @Click(R.id.rl_beli_bayar)
    void rl_click_beli_bayar() {
        // The flag is set to "1" before the logout check, so it holds whichever screen opens next.
        Constants.STATUS_ACTIVITY_LOGIN = "1";
        // Only the exact string "1" counts as logged out; any other value opens the payment
        // screen.
        if (Constants.STATUS_LOGOUT.equals("1")){
            LoginActivity.startLoginActivity(getActivity());
        }else {
            Intent intent = new Intent(getActivity(), BayarActivity.class);
            startActivity(intent);
        }

    }

    @Click(R.id.rl_isi_saldo)
    void rl_click_bayar_bayar() {
        Constants.STATUS_ACTIVITY_LOGIN = "1";
        if (Constants.STATUS_LOGOUT.equals("1")){
            LoginActivity.startLoginActivity(getActivity());
        }else {
            Intent intent = new Intent(getActivity(), DepositActivity_.class);
            startActivity(intent);
        }

    }
    @Click
    void rl_click_travelling() {
        Intent intent = new Intent(getActivity(), TicketingActivity.class);
        startActivity(intent);
    }

    @Click
    void iconFacebook() {
        loadWebView(URL_FB);
    }

    @Click
    void iconTwitter() {
        loadWebView(URL_TWITTER);
    }

    @Click
    void iconInstagram() {
        loadWebView(URL_INSTAGRAM);
    }

    @Click
    void iconYoutube() {
        loadWebView(URL_youtube);
    }

    @Click
    void iconFacebookBottom() {
        loadWebView(URL_FB);
    }

    @Click
    void iconTwitterBottom() {
        loadWebView(URL_TWITTER);
    }

    @Click
    void iconInstagramBottom() {
        loadWebView(URL_INSTAGRAM);
    }

    @Click
    void iconYoutubeBottom() {
        loadWebView(URL_youtube);
    }

    /**
     * Opens the donation URL only when isDonasiEnable is true; otherwise only a short toast
     * appears, matching the card hidden in afterViews.
     */
    @Click
    void iconDonasi() {
        if (isDonasiEnable) {
            loadWebView(URL_DONASI);
        } else {
            Utils.showToast(getActivity(), "Segera hadir");
        }
    }

    @Click
    void iconSmunsaMall() {
        if (isSmunsaMallMenuEnable) {
            loadWebView(URL_SMUNSA_MALL);
        } else {
            Utils.showToast(getActivity(), "Segera hadir");
        }

    }
    @Click
    void historyTransaksiMenu() {
        HistoryTransaksiActivity_.intent(getActivity()).start();
    }


    /**
     * Every web link goes through here, with its URL carried as a string extra under the key
     * key-url_result.
     */
    private void loadWebView(String url) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("key-url_result", url);
        startActivity(intent);
    }

    /**
     * The child fragment manager ties the slider pages to this fragment's lifecycle. The indicator
     * is attached after the adapter so it can read the page count.
     */
    private void initSliderView() {
        adapter = new SliderAdapter(getChildFragmentManager(), getContentSliderFragments());
        menuViewPager.setAdapter(adapter);
        circleMenuPageIndicator.setViewPager(menuViewPager);
    }

    /**
     * Three pages, the third reusing the first image; the timer's modulo uses this count.
     */
    private ArrayList<ContentSliderFragment> getContentSliderFragments() {
        ArrayList<ContentSliderFragment> contentSliderFragments = new ArrayList<>();
        contentSliderFragments.add(ContentSliderFragment_.builder().resImage(R.mipmap.slider1).build());
        contentSliderFragments.add(ContentSliderFragment_.builder().resImage(R.mipmap.slider2).build());
        contentSliderFragments.add(ContentSliderFragment_.builder().resImage(R.mipmap.slider1).build());
        return contentSliderFragments;
    }


    // Moves the slider to its next page on the main thread each time the timer fires
    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        sliderIndex = sliderIndex + 1;
                        try {
                            // With 3 pages and sliderIndex going 1, 2, 3, 4, the pager shows pages
                            // 1, 2, 0, 1. The catch swallows a tick that arrives while the pager
                            // or adapter is null.
                            menuViewPager.setCurrentItem(sliderIndex % adapter.getCount());
                        } catch (NullPointerException e) {
                            e.getMessage();
                        }
                    }
                });
            }
        };
    }

    private void showToast(String toast) {
        Toast.makeText(getActivity(), toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops future ticks, but a tick already posted would still run, so the handler
        // queue is cleared as well.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
