/*
 * Subclass that wires DataLokasiActivity at runtime: it inflates the layout, binds the annotated
 * fields, hooks click listeners and then calls afterview. The chain runs onCreate, then
 * setContentView, then onViewChangedNotifier_.notifyViewChanged, then onViewChanged, so every
 * bound field is set before afterview reads it. IntentBuilder_ and the static intent methods build
 * an Intent aimed at this class from a Context or either kind of fragment. They then start it,
 * with or without a result.
 */
package com.LORMEDOR.ppob.LokasiSaya;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.LORMEDOR.ppob.R;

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
     * Per-instance notifier: init_ registers this activity on it as the listener, and each
     * setContentView variant fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this instance's notifier as the static current one and returns
        // the old one, so the registration made in init_ lands on onViewChangedNotifier_. Putting
        // the old one back afterwards leaves the static slot as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here, after super.onCreate, is what triggers onViewChanged through the
        // overridden setContentView below.
        setContentView(R.layout.activity_lokasi_saya_data);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Gives onViewChanged view lookup through the HasViews interface; the generic return type
        // lets plain View fields take the result without a cast.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after every content change, so replacing the layout rebinds all fields, reattaches
        // the listeners and reruns afterview.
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
     * Static entry points that return a builder aimed at this class, one for each kind of caller.
     */
    public static DataLokasiActivity_.IntentBuilder_ intent(Context context) {
        return new DataLokasiActivity_.IntentBuilder_(context);
    }

    public static DataLokasiActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new DataLokasiActivity_.IntentBuilder_(fragment);
    }

    public static DataLokasiActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new DataLokasiActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are reassigned from the current content each time; a view whose id is absent from
        // the layout leaves its field null.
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
        View view_rl_arrow_back = hasViews.internalFindViewById(R.id.rl_arrow_back);
        // Each click target is optional, so a null lookup just skips the listener and a layout
        // without that id still loads. Every listener forwards to the same-named method on the
        // outer instance.
        if (view_rl_senin!= null) {
            view_rl_senin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DataLokasiActivity_.this.rl_senin();
                }

            }
            );
        }
        if (view_rl_selasa!= null) {
            view_rl_selasa.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DataLokasiActivity_.this.rl_selasa();
                }

            }
            );
        }
        if (view_rl_rabu!= null) {
            view_rl_rabu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DataLokasiActivity_.this.rl_rabu();
                }

            }
            );
        }
        if (view_rl_kamis!= null) {
            view_rl_kamis.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DataLokasiActivity_.this.rl_kamis();
                }

            }
            );
        }
        if (view_rl_jumat!= null) {
            view_rl_jumat.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DataLokasiActivity_.this.rl_jumat();
                }

            }
            );
        }
        if (view_rl_sabtu!= null) {
            view_rl_sabtu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DataLokasiActivity_.this.rl_sabtu();
                }

            }
            );
        }
        if (view_rl_minggu!= null) {
            view_rl_minggu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DataLokasiActivity_.this.rl_minggu();
                }

            }
            );
        }
        if (view_btn_batal!= null) {
            view_btn_batal.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DataLokasiActivity_.this.btn_batal();
                }

            }
            );
        }
        if (view_rl_buka!= null) {
            view_rl_buka.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DataLokasiActivity_.this.rl_buka();
                }

            }
            );
        }
        if (view_rl_tutup!= null) {
            view_rl_tutup.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DataLokasiActivity_.this.rl_tutup();
                }

            }
            );
        }
        if (view_rl_arrow_back!= null) {
            view_rl_arrow_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DataLokasiActivity_.this.rl_arrow_back();
                }

            }
            );
        }
        // Runs last so that afterview sees every field bound and every listener in place.
        afterview();
    }

    /**
     * Builder holding the Intent for this screen. It remembers which fragment, if any, it was made
     * from, so startForResult can deliver the result to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<DataLokasiActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DataLokasiActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the Context, so the fragment has to be attached
            // when the builder is created.
            super(fragment.getActivity(), DataLokasiActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), DataLokasiActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference is the support fragment, then the framework fragment, then an
            // Activity context, and the result returns to whichever one started it. A non-Activity
            // context cannot receive results, so it falls back to a plain startActivity and
            // requestCode is not used.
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
            // Returned so the caller can chain post-start steps on the same context.
            return new PostActivityStarter(context);
        }

    }

}
