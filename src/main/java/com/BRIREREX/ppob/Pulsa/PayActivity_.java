/*
 * Subclass of PayActivity that fills its fields from Intent extras, binds its views and click
 * handlers, and routes activity results. On create, the extras are copied into the inherited
 * fields and the layout is set. Setting any content view fires onViewChanged, which looks up each
 * view by id, attaches listeners that call the parent's handlers, and then calls afterview(). The
 * nested IntentBuilder_ writes the same extra keys that injectExtras_ reads, so an intent built
 * with it carries exactly the names and types this class expects.
 */
package com.BRIREREX.ppob.Pulsa;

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

import com.BRIREREX.ppob.Connection.Model.Response.ProdukOperatorListResponse;
import com.BRIREREX.ppob.R;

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
     * Notifier owned by this instance. Every setContentView overload reports to it, and init_
     * registers this activity with it as a listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Extra key names. injectExtras_ and the builder setters repeat these strings as literals, so
     * a rename must change all three places.
     */
    public final static String IS_PEMBELIAN_EXTRA = "isPembelian";
    public final static String PRODUK_EXTRA = "produk";
    public final static String DATA_EXTRA = "data";
    public final static String RES_IMAGE_EXTRA = "resImage";
    public final static String KELOMPOK_EXTRA = "kelompok";
    public final static String KATEGORI_EXTRA = "kategori";
    public final static String BACKGROUND_DRAWABLE_EXTRA = "backgroundDrawable";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the registration made inside init_
        // lands on it rather than on whatever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so the inherited fields already hold the
        // intent's values when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back, so registrations made after this activity's creation do
        // not attach to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged through the override below, so views are bound
        // and afterview() runs only after this call. Anything in the parent's onCreate that
        // touches these fields still sees them unbound.
        setContentView(R.layout.activity_beli_axis);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged through HasViews; it searches the activity's current
        // content view.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the parent has installed the view, so the lookups in
        // onViewChanged find the new hierarchy. Calling setContentView again rebinds every field
        // and listener and reruns afterview().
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

    public static PayActivity_ .IntentBuilder_ intent(Context context) {
        return new PayActivity_ .IntentBuilder_(context);
    }

    public static PayActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new PayActivity_ .IntentBuilder_(fragment);
    }

    public static PayActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PayActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field becomes null if the layout lacks that id. The cast throws ClassCastException if
        // the id belongs to a different view type.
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
        // These two views are kept only long enough to attach click listeners; they are not stored
        // in fields.
        View view_rl_arrow_back = hasViews.internalFindViewById(R.id.rl_arrow_back);
        View view_btn_cari_agen = hasViews.internalFindViewById(R.id.btn_cari_agen);
        // Listeners are attached only to views that exist, so a layout without one of these ids
        // drops that click handler without any error.
        if (view_rl_arrow_back!= null) {
            view_rl_arrow_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    rl_arrow_back();
                }

            }
            );
        }
        if (view_btn_cari_agen!= null) {
            view_btn_cari_agen.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    btn_cari_agen();
                }

            }
            );
        }
        if (btn_beli!= null) {
            btn_beli.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    btn_beli();
                }

            }
            );
        }
        if (iv_contact!= null) {
            iv_contact.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    iv_contact();
                }

            }
            );
        }
        // Runs last, after every field and listener is set, so afterview() can rely on all the
        // views found in this layout.
        afterview();
    }

    private void injectExtras_() {
        // Values come from the current intent. A missing key leaves the field as it was, which on
        // first creation is its default (null, 0 or false).
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("data")) {
                // Cast of a Serializable; a value of another type stored under "data" throws
                // ClassCastException here.
                data = ((ProdukOperatorListResponse.DataProdukOperator) extras_.getSerializable("data"));
            }
            if (extras_.containsKey("produk")) {
                produk = extras_.getString("produk");
            }
            if (extras_.containsKey("kelompok")) {
                kelompok = extras_.getString("kelompok");
            }
            if (extras_.containsKey("kategori")) {
                kategori = extras_.getString("kategori");
            }
            if (extras_.containsKey("resImage")) {
                resImage = extras_.getInt("resImage");
            }
            if (extras_.containsKey("backgroundDrawable")) {
                backgroundDrawable = extras_.getInt("backgroundDrawable");
            }
            if (extras_.containsKey("isPembelian")) {
                isPembelian = extras_.getBoolean("isPembelian");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras after the intent is replaced, so later code sees the new values. The
        // views are not rebound and afterview() does not rerun.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches by request code. Code 1 goes to resultPickContact with the result data, and
        // code 14 goes to onInfoResult with only the result code. Any other code is ignored after
        // the parent has handled it.
        switch (requestCode) {
            case  1:
                resultPickContact(resultCode, data);
                break;
            case  14:
                onInfoResult(resultCode);
                break;
            default:
                break;
        }
    }

    /**
     * Fluent builder for intents that open PayActivity_. Each setter stores one extra and returns
     * the builder, so calls can be chained before the activity is started.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PayActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two is set, depending on which constructor ran; startForResult uses
         * them to decide who receives the result.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PayActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context is taken from the fragment's activity, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), PayActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PayActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the support fragment, then the platform fragment, then an Activity context,
            // so the result goes back to whatever created the builder. The support-fragment path
            // passes no options.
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
                        // A context that is not an Activity cannot receive a result, so this path
                        // starts the activity plainly and requestCode has no effect.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain further calls after the start; it wraps the same
            // context.
            return new PostActivityStarter(context);
        }

        /**
         * The object is stored as a Serializable extra and read back with getSerializable in
         * injectExtras_.
         */
        public PayActivity_ .IntentBuilder_ data(ProdukOperatorListResponse.DataProdukOperator data) {
            return super.extra("data", data);
        }

        public PayActivity_ .IntentBuilder_ produk(String produk) {
            return super.extra("produk", produk);
        }

        public PayActivity_ .IntentBuilder_ kelompok(String kelompok) {
            return super.extra("kelompok", kelompok);
        }

        public PayActivity_ .IntentBuilder_ kategori(String kategori) {
            return super.extra("kategori", kategori);
        }

        public PayActivity_ .IntentBuilder_ resImage(int resImage) {
            return super.extra("resImage", resImage);
        }

        public PayActivity_ .IntentBuilder_ backgroundDrawable(int backgroundDrawable) {
            return super.extra("backgroundDrawable", backgroundDrawable);
        }

        public PayActivity_ .IntentBuilder_ isPembelian(boolean isPembelian) {
            return super.extra("isPembelian", isPembelian);
        }

    }

}
