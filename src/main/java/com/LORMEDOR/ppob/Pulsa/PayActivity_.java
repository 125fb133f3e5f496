/*
 * Hosts the payment screen on top of PayActivity. It reads the launch extras into PayActivity's
 * fields, binds that class's view fields once the layout is set, hooks up its click handlers and
 * sends activity results to its result methods. Creation runs in a fixed order: extras are read
 * before super.onCreate, and views are bound only when setContentView fires the notifier. The last
 * step of binding calls afterview(), so that method sees both extras and views. Callers build a
 * launch Intent through the nested IntentBuilder_, which writes the same extra keys that are read
 * back here.
 */
package com.LORMEDOR.ppob.Pulsa;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.LORMEDOR.ppob.Connection.Model.Response.ProdukOperatorListResponse;
import com.LORMEDOR.ppob.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayActivity_
    extends PayActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by IntentBuilder_ (which writes them) and injectExtras_ (which reads
     * them), so a key changed in one place must change in the other.
     */
    public final static String DATA_EXTRA = "data";
    public final static String PRODUK_EXTRA = "produk";
    public final static String KELOMPOK_EXTRA = "kelompok";
    public final static String KATEGORI_EXTRA = "kategori";
    public final static String RES_IMAGE_EXTRA = "resImage";
    public final static String BACKGROUND_DRAWABLE_EXTRA = "backgroundDrawable";
    public final static String IS_PEMBELIAN_EXTRA = "isPembelian";
    /**
     * Per-instance notifier that collects this activity as a view-change listener and is fired
     * from every setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier as the current one so the registration inside init_
        // lands on it; the previous notifier is kept so it can be put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the extra-backed fields are already filled when the base
        // class's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the prior notifier so later registrations elsewhere do not attach to this
        // activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout is what triggers onViewChanged, which binds views and then calls
        // afterview(); nothing is bound before this point.
        setContentView(R.layout.activity_beli_axis);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier look views up through this activity when it calls onViewChanged.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after the layout is in place, so the lookups in
        // onViewChanged run against the new content.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry points for building a launch Intent; the fragment variants let results be delivered to
     * that fragment instead of the hosting activity.
     */
    public static PayActivity_.IntentBuilder_ intent(Context context) {
        return new PayActivity_.IntentBuilder_(context);
    }

    public static PayActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new PayActivity_.IntentBuilder_(fragment);
    }

    public static PayActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new PayActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the current layout lacks that id; the click handlers below
        // are only attached to views that were found.
        icon_pulsa_axis_color = ((ImageView) hasViews.internalFindViewById(R.id.icon_pulsa_axis_color));
        icon_pulsa_axis = ((ImageView) hasViews.internalFindViewById(R.id.icon_pulsa_axis));
        iv_contact = ((ImageView) hasViews.internalFindViewById(R.id.iv_contact));
        tv_pulsa_axis = ((TextView) hasViews.internalFindViewById(R.id.tv_pulsa_axis));
        tv_harga_axis = ((TextView) hasViews.internalFindViewById(R.id.tv_harga_axis));
        btn_beli = ((Button) hasViews.internalFindViewById(R.id.btn_beli));
        et_phone_number = ((EditText) hasViews.internalFindViewById(R.id.et_phone_number));
        et_id_pelanggan = ((EditText) hasViews.internalFindViewById(R.id.et_id_pelanggan));
        input_layout1 = ((TextInputLayout) hasViews.internalFindViewById(R.id.input_layout1));
        phoneNumberLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.phoneNumberLayout));
        ln = ((RelativeLayout) hasViews.internalFindViewById(R.id.ln));
        View view_rl_arrow_back = hasViews.internalFindViewById(R.id.rl_arrow_back);
        View view_btn_cari_agen = hasViews.internalFindViewById(R.id.btn_cari_agen);
        if (view_rl_arrow_back!= null) {
            view_rl_arrow_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PayActivity_.this.rl_arrow_back();
                }

            });
        }
        if (view_btn_cari_agen!= null) {
            view_btn_cari_agen.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PayActivity_.this.btn_cari_agen();
                }

            });
        }
        if (btn_beli!= null) {
            btn_beli.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PayActivity_.this.btn_beli();
                }

            });
        }
        if (iv_contact!= null) {
            iv_contact.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PayActivity_.this.iv_contact();
                }

            });
        }
        // Called last, so afterview() can rely on every view field and click listener above
        // already being set.
        afterview();
    }

    private void injectExtras_() {
        // With no extras bundle, every field keeps its default; within a bundle, only the keys
        // present overwrite their field.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(DATA_EXTRA)) {
                // The object comes back through Serializable and is cast to the response data
                // type; a different type under this key would fail the cast.
                data = ((ProdukOperatorListResponse.DataProdukOperator) extras_.getSerializable(DATA_EXTRA));
            }
            if (extras_.containsKey(PRODUK_EXTRA)) {
                produk = extras_.getString(PRODUK_EXTRA);
            }
            if (extras_.containsKey(KELOMPOK_EXTRA)) {
                kelompok = extras_.getString(KELOMPOK_EXTRA);
            }
            if (extras_.containsKey(KATEGORI_EXTRA)) {
                kategori = extras_.getString(KATEGORI_EXTRA);
            }
            if (extras_.containsKey(RES_IMAGE_EXTRA)) {
                resImage = extras_.getInt(RES_IMAGE_EXTRA);
            }
            if (extras_.containsKey(BACKGROUND_DRAWABLE_EXTRA)) {
                backgroundDrawable = extras_.getInt(BACKGROUND_DRAWABLE_EXTRA);
            }
            if (extras_.containsKey(IS_PEMBELIAN_EXTRA)) {
                isPembelian = extras_.getBoolean(IS_PEMBELIAN_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras whenever the intent is replaced, so fields track the newest intent;
        // absent keys leave earlier values in place.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 goes to resultPickContact with the returned Intent, 14 goes to
        // onInfoResult with only the result code, and any other code is handled only by super.
        switch (requestCode) {
            case  1 :
                resultPickContact(resultCode, data);
                break;
            case  14 :
                onInfoResult(resultCode);
                break;
        }
    }

    /**
     * Fluent builder whose setters store extras under the keys above and return the builder for
     * chaining.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PayActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PayActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PayActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PayActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch target precedence is support fragment, then framework fragment, then an
            // Activity context; the support fragment path passes no launch options.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive results, so the activity is
                        // started plainly and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter writes one extra and returns this builder, e.g.
         * intent(ctx).produk(p).isPembelian(true).startForResult(13).
         */
        public PayActivity_.IntentBuilder_ data(ProdukOperatorListResponse.DataProdukOperator data) {
            return super.extra(DATA_EXTRA, data);
        }

        public PayActivity_.IntentBuilder_ produk(String produk) {
            return super.extra(PRODUK_EXTRA, produk);
        }

        public PayActivity_.IntentBuilder_ kelompok(String kelompok) {
            return super.extra(KELOMPOK_EXTRA, kelompok);
        }

        public PayActivity_.IntentBuilder_ kategori(String kategori) {
            return super.extra(KATEGORI_EXTRA, kategori);
        }

        public PayActivity_.IntentBuilder_ resImage(int resImage) {
            return super.extra(RES_IMAGE_EXTRA, resImage);
        }

        public PayActivity_.IntentBuilder_ backgroundDrawable(int backgroundDrawable) {
            return super.extra(BACKGROUND_DRAWABLE_EXTRA, backgroundDrawable);
        }

        public PayActivity_.IntentBuilder_ isPembelian(boolean isPembelian) {
            return super.extra(IS_PEMBELIAN_EXTRA, isPembelian);
        }

    }

}
