/*
 * Subclass that carries out what InfoPembelianListrikActivity declares through annotations. In
 * onCreate it copies intent extras into the fields. Each setContentView call then fires
 * onViewChanged, which looks up the views, attaches the two click handlers and finally calls
 * afterview. IntentBuilder_ lets callers launch the screen, storing each value under the same
 * *_EXTRA key that injectExtras_ reads back. The order matters: extras are injected before the
 * layout is set, so afterview always sees them.
 */
package com.LORMEDOR.ppob.Listrik;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LORMEDOR.ppob.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InfoPembelianListrikActivity_
    extends InfoPembelianListrikActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each key matches its field name in the parent class. The builder writes under these keys and
     * injectExtras_ reads from them, so renaming one side alone breaks the hand-off.
     */
    public final static String REFFID_EXTRA = "reffid";
    public final static String IDPEL_EXTRA = "idpel";
    public final static String NAMA_PEL_EXTRA = "namaPel";
    public final static String TARIF_DAYA_EXTRA = "tarifDaya";
    public final static String TAGIHAN_EXTRA = "tagihan";
    public final static String ADMIN_BANK_EXTRA = "adminBank";
    public final static String KELOMPOK_EXTRA = "kelompok";
    public final static String TOTAL_BAYAR_EXTRA = "totalBayar";
    public final static String USAGE_EXTRA = "usage";
    public final static String PERIODE_EXTRA = "periode";
    public final static String PRODUK_EXTRA = "produk";

    /**
     * Per-instance notifier; onViewChanged runs only through notifyViewChanged on this object.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current while init_ and super.onCreate run, so
        // registerOnViewChangedListener attaches this activity to it. The previous notifier is put
        // back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored. The overridden setContentView notifies this
        // activity, which binds the views and runs afterview using the extras already injected by
        // init_.
        setContentView(R.layout.activity_info_pembelian_listrik);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after inflating. Calling any of them again rebinds
        // the fields, reattaches the listeners and runs afterview again, which creates a fresh
        // ProgressDialog.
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
     * Entry points for launching this screen from an activity or context, a framework fragment or
     * a support fragment.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the matching field null, and afterview would then fail on setText.
        tv_detail_id_pel = ((TextView) hasViews.internalFindViewById(R.id.tv_detail_id_pel));
        tv_detail_nama = ((TextView) hasViews.internalFindViewById(R.id.tv_detail_nama));
        tv_detail_reff = ((TextView) hasViews.internalFindViewById(R.id.tv_detail_reff));
        tv_detail_tahun = ((TextView) hasViews.internalFindViewById(R.id.tv_detail_tahun));
        tv_detail_total = ((TextView) hasViews.internalFindViewById(R.id.tv_detail_total));
        View view_rl_arrow_back = hasViews.internalFindViewById(R.id.rl_arrow_back);
        View view_btn_info_pembelian = hasViews.internalFindViewById(R.id.btn_info_pembelian);
        // Click wiring is skipped when the layout has no view with this id, so no exception is
        // thrown.
        if (view_rl_arrow_back!= null) {
            view_rl_arrow_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InfoPembelianListrikActivity_ .this.rl_arrow_back();
                }

            });
        }
        if (view_btn_info_pembelian!= null) {
            view_btn_info_pembelian.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InfoPembelianListrikActivity_ .this.btn_info_pembelian();
                }

            });
        }
        // Called last, after every field lookup and listener is in place.
        afterview();
    }

    private void injectExtras_() {
        // A null bundle leaves every field unchanged. Each key is read only when present, so on
        // setIntent an absent key keeps the value from the earlier intent, while a key stored with
        // null writes null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(REFFID_EXTRA)) {
                reffid = extras_.getString(REFFID_EXTRA);
            }
            if (extras_.containsKey(IDPEL_EXTRA)) {
                idpel = extras_.getString(IDPEL_EXTRA);
            }
            if (extras_.containsKey(NAMA_PEL_EXTRA)) {
                namaPel = extras_.getString(NAMA_PEL_EXTRA);
            }
            if (extras_.containsKey(TARIF_DAYA_EXTRA)) {
                tarifDaya = extras_.getString(TARIF_DAYA_EXTRA);
            }
            if (extras_.containsKey(TAGIHAN_EXTRA)) {
                tagihan = extras_.getString(TAGIHAN_EXTRA);
            }
            if (extras_.containsKey(ADMIN_BANK_EXTRA)) {
                adminBank = extras_.getString(ADMIN_BANK_EXTRA);
            }
            if (extras_.containsKey(KELOMPOK_EXTRA)) {
                kelompok = extras_.getString(KELOMPOK_EXTRA);
            }
            if (extras_.containsKey(TOTAL_BAYAR_EXTRA)) {
                totalBayar = extras_.getString(TOTAL_BAYAR_EXTRA);
            }
            if (extras_.containsKey(USAGE_EXTRA)) {
                usage = extras_.getString(USAGE_EXTRA);
            }
            if (extras_.containsKey(PERIODE_EXTRA)) {
                periode = extras_.getString(PERIODE_EXTRA);
            }
            if (extras_.containsKey(PRODUK_EXTRA)) {
                produk = extras_.getString(PRODUK_EXTRA);
            }
        }
    }

    /**
     * Re-reads extras from the new intent but does not rerun afterview, so the TextViews keep
     * showing the old values until the layout is set again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Keeps the fragment that started the launch so startForResult can send the result back to
     * that fragment instead of its activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<InfoPembelianListrikActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, InfoPembelianListrikActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), InfoPembelianListrikActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), InfoPembelianListrikActivity_ .class);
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
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and a plain start is made.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores its string under the matching key and returns the builder for
         * chaining. For example, reffid("R1") puts "R1" under "reffid", which injectExtras_ later
         * copies into the reffid field.
         */
        public InfoPembelianListrikActivity_ .IntentBuilder_ reffid(String reffid) {
            return ((InfoPembelianListrikActivity_ .IntentBuilder_) super.extra(REFFID_EXTRA, reffid));
        }

        public InfoPembelianListrikActivity_ .IntentBuilder_ idpel(String idpel) {
            return ((InfoPembelianListrikActivity_ .IntentBuilder_) super.extra(IDPEL_EXTRA, idpel));
        }

        public InfoPembelianListrikActivity_ .IntentBuilder_ namaPel(String namaPel) {
            return ((InfoPembelianListrikActivity_ .IntentBuilder_) super.extra(NAMA_PEL_EXTRA, namaPel));
        }

        public InfoPembelianListrikActivity_ .IntentBuilder_ tarifDaya(String tarifDaya) {
            return ((InfoPembelianListrikActivity_ .IntentBuilder_) super.extra(TARIF_DAYA_EXTRA, tarifDaya));
        }

        public InfoPembelianListrikActivity_ .IntentBuilder_ tagihan(String tagihan) {
            return ((InfoPembelianListrikActivity_ .IntentBuilder_) super.extra(TAGIHAN_EXTRA, tagihan));
        }

        public InfoPembelianListrikActivity_ .IntentBuilder_ adminBank(String adminBank) {
            return ((InfoPembelianListrikActivity_ .IntentBuilder_) super.extra(ADMIN_BANK_EXTRA, adminBank));
        }

        public InfoPembelianListrikActivity_ .IntentBuilder_ kelompok(String kelompok) {
            return ((InfoPembelianListrikActivity_ .IntentBuilder_) super.extra(KELOMPOK_EXTRA, kelompok));
        }

        public InfoPembelianListrikActivity_ .IntentBuilder_ totalBayar(String totalBayar) {
            return ((InfoPembelianListrikActivity_ .IntentBuilder_) super.extra(TOTAL_BAYAR_EXTRA, totalBayar));
        }

        public InfoPembelianListrikActivity_ .IntentBuilder_ usage(String usage) {
            return ((InfoPembelianListrikActivity_ .IntentBuilder_) super.extra(USAGE_EXTRA, usage));
        }

        public InfoPembelianListrikActivity_ .IntentBuilder_ periode(String periode) {
            return ((InfoPembelianListrikActivity_ .IntentBuilder_) super.extra(PERIODE_EXTRA, periode));
        }

        public InfoPembelianListrikActivity_ .IntentBuilder_ produk(String produk) {
            return ((InfoPembelianListrikActivity_ .IntentBuilder_) super.extra(PRODUK_EXTRA, produk));
        }

    }

}
