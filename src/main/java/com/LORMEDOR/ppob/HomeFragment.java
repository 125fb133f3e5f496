/*
 * Runs the home screen: a three-page image slider that turns by itself, menu cards and social rows
 * shown or hidden by static flags, and menu taps routed to other screens. afterViews schedules a
 * Timer whose task posts each tick through handler, so page changes run on the thread that created
 * the fragment, and then builds the slider adapter. Payment and top-up taps check
 * Constants.STATUS_LOGOUT and open login first when it is "1". onDestroyView stops the timer and
 * drops queued ticks before the view goes away.
 */
package com.LORMEDOR.ppob;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.LORMEDOR.ppob.Bayar.BayarActivity;
import com.LORMEDOR.ppob.Connection.Constants;
import com.LORMEDOR.ppob.Deposit.DepositActivity_;
import com.LORMEDOR.ppob.HistoryTransaksi.HistoryTransaksiActivity_;
import com.LORMEDOR.ppob.Login.LoginActivity;
import com.LORMEDOR.ppob.web.WebViewActivity;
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

    public static final String URL_FB = "www.facebook.com";
    public static final String URL_TWITTER = "www.twitter.com";
    public static final String URL_INSTAGRAM = "www.instagram.com";
    public static final String URL_youtube = "www.youtube.com";
    public static final String URL_DONASI = "https://www.youtube.com/watch?v=2STDTlSd8UQ";
    public static final String URL_SMUNSA_MALL = "203.0.113.10:7136/";
    public static final boolean isSocmedVisible = false;
    public static final boolean isSocmedBottomVisible = false;
    /**
     * Unlike the two socmed flags, these are not final; while false, the matching cards are hidden
     * and their click handlers show the "Segera hadir" toast instead of opening the web page.
     */
    static boolean isSmunsaMallMenuEnable = false;
    static boolean isDonasiEnable = false;
    public static final String PREFS_LOGIN = "pref_login";

    String status_logout;

    @ViewById ViewPager menuViewPager;
    @ViewById CardView cardSmumsaMall,cardDonasi;
    @ViewById LinearLayout socmedLayout,socmedLayoutBottom;
    @ViewById CirclePageIndicator circleMenuPageIndicator;

    SliderAdapter adapter;

    Timer timer ;
    TimerTask timerTask ;

    /**
     * Static, so the rotation count outlives a single fragment: a recreated home screen resumes
     * from the page after the last one shown rather than from page 0.
     */
    static int i = 0;
    int sliderCount=0;

    final Handler handler = new Handler();

    @AfterViews
    void afterViews(){


        //auto slide menu
        timer = new Timer();
        initializeTimerTask();
        // Schedule the timer, after the first 2000ms the TimerTask will run every 3000ms
        timer.schedule(timerTask, 2000, 3000);

        initSliderView();

        // Both socmed flags are false constants, so these rows always start hidden.
        if(isSocmedVisible){
            socmedLayout.setVisibility(View.VISIBLE);
        }else{
            socmedLayout.setVisibility(View.GONE);
        }

        if(isSocmedBottomVisible){
            socmedLayoutBottom.setVisibility(View.VISIBLE);
        }else{
            socmedLayoutBottom.setVisibility(View.GONE);
        }

        if(isSmunsaMallMenuEnable){
            cardSmumsaMall.setVisibility(View.VISIBLE);
        }else{
            cardSmumsaMall.setVisibility(View.GONE);
        }

        if(isDonasiEnable){
            cardDonasi.setVisibility(View.VISIBLE);
        }else{
            cardDonasi.setVisibility(View.GONE);
        }
    }

    @Click(R.id.rl_beli_bayar)
    void rl_click_beli_bayar(){
        // STATUS_ACTIVITY_LOGIN is set to "1" before the logout check, so it is already set
        // whichever screen opens next.
        Constants.STATUS_ACTIVITY_LOGIN = "1";
        if(Constants.STATUS_LOGOUT.equals("1")){
            LoginActivity.startLoginActivity(getActivity());
        }else{
            Intent i= new Intent(getActivity(), BayarActivity.class);
            startActivity(i);
        }
    }

    @Click(R.id.rl_isi_saldo)
    void rl_click_bayar_bayar(){
        // Same login gate as the payment tap, but it leads to the deposit screen.
        Constants.STATUS_ACTIVITY_LOGIN = "1";
        if(Constants.STATUS_LOGOUT.equals("1")){
            LoginActivity.startLoginActivity(getActivity());
        }else{
            Intent i= new Intent(getActivity(), DepositActivity_.class);
            startActivity(i);
        }
    }
    @Click
    void rl_click_travelling(){
        startActivity(new Intent(getActivity(),TicketingActivity.class));
    }

    @Click
    void iconFacebook(){
        loadWebView(URL_FB);
    }
    @Click
    void iconTwitter(){
        loadWebView(URL_TWITTER);
    }

    @Click
    void iconInstagram(){
        loadWebView(URL_INSTAGRAM);
    }

    @Click
    void iconYoutube(){
        loadWebView(URL_youtube);
    }

    @Click
    void iconFacebookBottom(){
        loadWebView(URL_FB);
    }
    @Click
    void iconTwitterBottom(){
        loadWebView(URL_TWITTER);
    }

    @Click
    void iconInstagramBottom(){
        loadWebView(URL_INSTAGRAM);
    }

    @Click
    void iconYoutubeBottom(){
        loadWebView(URL_youtube);
    }

    @Click
    void iconDonasi(){
        if(isDonasiEnable){
            loadWebView(URL_DONASI);
        }else{
            Utils.showToast(getActivity(), "Segera hadir");
        }
    }

    @Click
    void iconSmunsaMall(){
        if(isSmunsaMallMenuEnable){
            loadWebView(URL_SMUNSA_MALL);
        }else{
            Utils.showToast(getActivity(), "Segera hadir");
        }
    }

    @Click
    void historyTransaksiMenu(){
        HistoryTransaksiActivity_.intent(getActivity()).start();
    }


    private void loadWebView(String url){
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        // The URL travels as the "key-url_result" extra, so the receiving activity has to read
        // that same key.
        intent.putExtra("key-url_result", url);
        startActivity(intent);
    }


        //slider Method
    private void initSliderView(){
        // Uses the child fragment manager because the slider pages are fragments nested inside
        // this one.
        adapter = new SliderAdapter(getChildFragmentManager(),getContentSliderFragments());
        menuViewPager.setAdapter(adapter);
        circleMenuPageIndicator.setViewPager(menuViewPager);
    }

    private ArrayList<ContentSliderFragment> getContentSliderFragments(){
        ArrayList<ContentSliderFragment> contentSliderFragments = new ArrayList<>();
        // Builds three pages in the order slider1, slider2, slider1; the timer's modulo uses this
        // count, so adding a page here changes the cycle length.
        contentSliderFragments.add(ContentSliderFragment_.builder().resImage(R.mipmap.slider1).build());
        contentSliderFragments.add(ContentSliderFragment_.builder().resImage(R.mipmap.slider2).build());
        contentSliderFragments.add(ContentSliderFragment_.builder().resImage(R.mipmap.slider1).build());
        return contentSliderFragments;
    }

    public void initializeTimerTask() {

        timerTask = new TimerTask() {
            public void run() {

                //use a handler to advance the slider on the main thread
                handler.post(new Runnable() {
                    public void run() {

                        // Example with three pages: i goes 1, 2, 3, 4, giving pages 1, 2, 0, 1, so
                        // the slider wraps back to the start.
                        i++;

                        try {

                            menuViewPager.setCurrentItem(i % (adapter.getCount()));

                        } catch (NullPointerException e) {

                            e.getMessage();
                        }
                    }
                });
            }
        };
    }

    private void showToast(String toast){
        Toast.makeText(getActivity(), toast,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer and calling removeCallbacksAndMessages together ensure that neither
        // a future timer run nor an already posted page change touches the destroyed view.
        if (timer != null) {
            timer.cancel();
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
