/*
 * Subclass of DataLokasiActivity that connects the parent's annotated fields and click methods to
 * real views. In onCreate it registers itself with its own OnViewChangedNotifier and then inflates
 * activity_lokasi_saya_data. Each setContentView override fires that notifier, so onViewChanged
 * looks up every view by id, stores it in the inherited field, attaches click listeners that call
 * the parent's handlers, and finally calls afterview. The nested IntentBuilder_ builds an intent
 * for this class and starts it from a context, a framework fragment or a support fragment.
 */
package com.BRIREREX.ppob.LokasiSaya;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.BRIREREX.ppob.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DataLokasiActivity_
        extends DataLokasiActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier fired by each setContentView override. This activity registers itself
     * on it in init_ during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one and returns the notifier
        // it replaced. That way the registration in init_ lands on onViewChangedNotifier_, and the
        // previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout comes last. By this point the listener is registered, so the
        // overridden setContentView's notification reaches onViewChanged and binds the views.
        setContentView(R.layout.activity_lokasi_saya_data);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change runs onViewChanged again. Fields are re-bound, listeners
        // re-attached, and afterview is called again for the new views.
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
     * Entry points for building a launch intent; each returns a new IntentBuilder_ bound to the
     * given caller.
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
        // Each inherited @ViewById field receives the view with the same id. An id missing from
        // the current layout leaves that field null, because findViewById returns null when
        // nothing matches.
        et_lokasi = ((EditText) hasViews.internalFindViewById(R.id.et_lokasi));
        tv_senin = ((TextView) hasViews.internalFindViewById(R.id.tv_senin));
        tv_selasa = ((TextView) hasViews.internalFindViewById(R.id.tv_selasa));
        tv_rabu = ((TextView) hasViews.internalFindViewById(R.id.tv_rabu));
        tv_kamis = ((TextView) hasViews.internalFindViewById(R.id.tv_kamis));
        tv_jumat = ((TextView) hasViews.internalFindViewById(R.id.tv_jumat));
        tv_sabtu = ((TextView) hasViews.internalFindViewById(R.id.tv_sabtu));
        tv_minggu = ((TextView) hasViews.internalFindViewById(R.id.tv_minggu));
        v_senin = hasViews.internalFindViewById(R.id.v_senin);
        v_selasa = hasViews.internalFindViewById(R.id.v_selasa);
        v_rabu = hasViews.internalFindViewById(R.id.v_rabu);
        v_kamis = hasViews.internalFindViewById(R.id.v_kamis);
        v_jumat = hasViews.internalFindViewById(R.id.v_jumat);
        v_sabtu = hasViews.internalFindViewById(R.id.v_sabtu);
        v_minggu = hasViews.internalFindViewById(R.id.v_minggu);
        // Click targets are looked up but kept local, since they only need to carry listeners.
        View view_rl_senin = hasViews.internalFindViewById(R.id.rl_senin);
        View view_rl_selasa = hasViews.internalFindViewById(R.id.rl_selasa);
        View view_rl_rabu = hasViews.internalFindViewById(R.id.rl_rabu);
        View view_rl_kamis = hasViews.internalFindViewById(R.id.rl_kamis);
        View view_rl_jumat = hasViews.internalFindViewById(R.id.rl_jumat);
        View view_rl_sabtu = hasViews.internalFindViewById(R.id.rl_sabtu);
        View view_rl_minggu = hasViews.internalFindViewById(R.id.rl_minggu);
        View view_btn_batal = hasViews.internalFindViewById(R.id.btn_batal);
        View view_rl_buka = hasViews.internalFindViewById(R.id.rl_buka);
        View view_rl_tutup = hasViews.internalFindViewById(R.id.rl_tutup);
        View view_rl_arrow_back = hasViews.internalFindViewById(com.BRIREREX.ppob.R.id.rl_arrow_back);

        // If the layout has no view with this id, no listener is attached and rl_senin is never
        // called from here. Every block below follows the same rule.
        if (view_rl_senin!= null) {
            view_rl_senin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The qualified this calls the activity's toggle for this row, not a method of
                    // the anonymous listener.
                    DataLokasiActivity_.this.rl_senin();
                }
            });
        }

        if (view_rl_selasa!= null) {
            view_rl_selasa.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DataLokasiActivity_.this.rl_selasa();
                }
            });
        }

        if (view_rl_rabu!= null) {
            view_rl_rabu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DataLokasiActivity_.this.rl_rabu();
                }
            });
        }

        if (view_rl_kamis!= null) {
            view_rl_kamis.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DataLokasiActivity_.this.rl_kamis();
                }
            });
        }

        if (view_rl_jumat!= null) {
            view_rl_jumat.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DataLokasiActivity_.this.rl_jumat();
                }
            });
        }

        if (view_rl_sabtu!= null) {
            view_rl_sabtu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DataLokasiActivity_.this.rl_sabtu();
                }
            });
        }

        if (view_rl_minggu!= null) {
            view_rl_minggu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DataLokasiActivity_.this.rl_minggu();
                }
            });
        }

        if (view_btn_batal!= null) {
            view_btn_batal.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DataLokasiActivity_.this.btn_batal();
                }
            });
        }

        if (view_rl_buka!= null) {
            view_rl_buka.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DataLokasiActivity_.this.rl_buka();
                }
            });
        }

        if (view_rl_tutup!= null) {
            view_rl_tutup.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DataLokasiActivity_.this.rl_tutup();
                }
            });
        }

        if (view_rl_arrow_back!= null) {
            view_rl_arrow_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DataLokasiActivity_.this.rl_arrow_back();
                }
            });
        }

        // afterview runs only after every field above is assigned and every listener attached,
        // which is why the parent can use the views inside it.
        afterview();
    }

    /**
     * Builder whose intent targets DataLokasiActivity_. The two fragment fields record which kind
     * of fragment created it; each constructor sets at most one of them.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DataLokasiActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the builder's context.
            super(fragment.getActivity(), DataLokasiActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), DataLokasiActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks a launcher in priority order: support fragment, then framework fragment, then an
         * Activity context, then a plain context. For example, a builder made with
         * intent(activity) ends in ActivityCompat.startActivityForResult with requestCode and
         * lastOptions. The support fragment call passes only the intent and requestCode.
         */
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
                        // A context that is not an Activity gets a plain start with lastOptions,
                        // so requestCode is not used in this case.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
