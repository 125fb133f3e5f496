/*
 * Subclass of StrukActivity that fills its fields and views before its logic runs. onCreate
 * injects the intent extras into the parent's fields, then sets the layout. That triggers
 * onViewChanged, which binds the views, attaches the click handlers and finally calls afterview.
 * The static intent methods return an IntentBuilder_ that stores extras under the same keys
 * injectExtras_ reads, then starts the screen from a context or a fragment.
 */
package com.LORMEDOR.ppob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.LORMEDOR.ppob.Connection.Model.DataPLNToken;
import com.LORMEDOR.ppob.Connection.Model.Response.InqResponse;
import com.LORMEDOR.ppob.Connection.Model.Response.ProdukOperatorListResponse;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StrukActivity_
    extends StrukActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys must match the string literals used by the IntentBuilder_ methods below; renaming
     * one without the other means the extra is never found.
     */
    public final static String PRODUK_EXTRA = "produk";
    public final static String MSISDN_EXTRA = "msisdn";
    public final static String STRUK_STRING_EXTRA = "strukString";
    public final static String DATA_PRODUK_OPERATOR_EXTRA = "dataProdukOperator";
    public final static String INQ_RESPONSE_EXTRA = "inqResponse";
    public final static String IS_PLN_TOKEN_EXTRA = "isPLNToken";
    public final static String DATA_PLN_TOKEN_EXTRA = "dataPLNToken";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the registerOnViewChangedListener
        // call inside init_ lands on it; the previous notifier is restored once super.onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the extras are already in the fields when the parent's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView, which fires onViewChanged; afterview
        // therefore runs at the end of onCreate.
        setContentView(R.layout.activity_listrik_struk);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any ID missing from the current layout leaves its field null.
        tv_judul_struk = ((TextView) hasViews.internalFindViewById(R.id_2.tv_judul_struk));
        tv_judul1_struk = ((TextView) hasViews.internalFindViewById(R.id_2.tv_judul1_struk));
        successText = ((TextView) hasViews.internalFindViewById(R.id_2.successText));
        tv_waktu = ((TextView) hasViews.internalFindViewById(R.id_2.tv_waktu));
        textStruk = ((TextView) hasViews.internalFindViewById(R.id_2.textStruk));
        buttonBayar = ((Button) hasViews.internalFindViewById(R.id_2.buttonBayar));
        dataStrukLayout = ((LinearLayout) hasViews.internalFindViewById(R.id_2.dataStrukLayout));
        headerStruk = ((RelativeLayout) hasViews.internalFindViewById(R.id_2.headerStruk));
        footerStruk = ((RelativeLayout) hasViews.internalFindViewById(R.id_2.footerStruk));
        View view_rl_favorite = hasViews.internalFindViewById(R.id_2.rl_favorite);
        View view_rl_arrow_back = hasViews.internalFindViewById(R.id_2.rl_arrow_back);
        View view_tv_share = hasViews.internalFindViewById(R.id_2.tv_share);
        View view_rl_print = hasViews.internalFindViewById(R.id_2.rl_print);
        // Each null check skips wiring for a view the layout lacks instead of throwing.
        if (buttonBayar!= null) {
            buttonBayar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StrukActivity_.this.buttonBayar();
                }

            })
                ;
        }
        if (view_rl_favorite!= null) {
            view_rl_favorite.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StrukActivity_.this.rl_favorite();
                }

            })
                ;
        }
        if (view_rl_arrow_back!= null) {
            view_rl_arrow_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StrukActivity_.this.rl_arrow_back();
                }

            })
                ;
        }
        if (view_tv_share!= null) {
            view_tv_share.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StrukActivity_.this.tv_share();
                }

            })
                ;
        }
        if (view_rl_print!= null) {
            view_rl_print.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StrukActivity_.this.rl_print();
                }

            })
                ;
        }
        // Called last, after every field and handler is bound.
        afterview();
    }

    /**
     * Overwrites a field only when its key is present, so missing extras keep whatever value the
     * field already had; the serializable values are cast back to their declared types.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(PRODUK_EXTRA)) {
                produk = extras_.getString(PRODUK_EXTRA);
            }
            if (extras_.containsKey(MSISDN_EXTRA)) {
                msisdn = extras_.getString(MSISDN_EXTRA);
            }
            if (extras_.containsKey(STRUK_STRING_EXTRA)) {
                strukString = extras_.getString(STRUK_STRING_EXTRA);
            }
            if (extras_.containsKey(DATA_PRODUK_OPERATOR_EXTRA)) {
                dataProdukOperator = ((ProdukOperatorListResponse.DataProdukOperator) extras_.getSerializable(DATA_PRODUK_OPERATOR_EXTRA));
            }
            if (extras_.containsKey(INQ_RESPONSE_EXTRA)) {
                inqResponse = ((InqResponse) extras_.getSerializable(INQ_RESPONSE_EXTRA));
            }
            if (extras_.containsKey(IS_PLN_TOKEN_EXTRA)) {
                isPLNToken = extras_.getBoolean(IS_PLN_TOKEN_EXTRA);
            }
            if (extras_.containsKey(DATA_PLN_TOKEN_EXTRA)) {
                dataPLNToken = ((DataPLNToken) extras_.getSerializable(DATA_PLN_TOKEN_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Chainable builder for this screen; each setter stores one extra and returns the builder, and
     * start or startForResult launches it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, StrukActivity_.class);
        }

        /**
         * Keeps the fragment so startForResult can deliver the result to it rather than to its
         * activity.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), StrukActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), StrukActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * The key literal mirrors PRODUK_EXTRA; the other setters follow the same pairing with
         * their constants.
         */
        public IntentBuilder_ produk(String produk) {
            return ((IntentBuilder_) super.extra("produk", produk));
        }

        public IntentBuilder_ msisdn(String msisdn) {
            return ((IntentBuilder_) super.extra("msisdn", msisdn));
        }

        public IntentBuilder_ strukString(String strukString) {
            return ((IntentBuilder_) super.extra("strukString", strukString));
        }

        public IntentBuilder_ dataProdukOperator(ProdukOperatorListResponse.DataProdukOperator dataProdukOperator) {
            return ((IntentBuilder_) super.extra("dataProdukOperator", dataProdukOperator));
        }

        public IntentBuilder_ inqResponse(InqResponse inqResponse) {
            return ((IntentBuilder_) super.extra("inqResponse", inqResponse));
        }

        /**
         * Stored as a primitive boolean, which injectExtras_ reads back with getBoolean.
         */
        public IntentBuilder_ isPLNToken(boolean isPLNToken) {
            return ((IntentBuilder_) super.extra("isPLNToken", isPLNToken));
        }

        public IntentBuilder_ dataPLNToken(DataPLNToken dataPLNToken) {
            return ((IntentBuilder_) super.extra("dataPLNToken", dataPLNToken));
        }

    }

}
