/*
 * Subclass of StrukActivity that fills its fields from the launching Intent and binds its views
 * and clicks. onCreate makes its own notifier current, registers itself and copies the extras
 * before super.onCreate runs, so StrukActivity sees the fields already set. The later
 * setContentView call notifies that notifier, which runs onViewChanged to look up views, attach
 * click handlers and finally call afterview. IntentBuilder_ writes extras under the same key
 * constants that injectExtras_ reads.
 */
package com.BRIREREX.ppob;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BRIREREX.ppob.Connection.Model.DataPLNToken;
import com.BRIREREX.ppob.Connection.Model.Response.InqResponse;
import com.BRIREREX.ppob.Connection.Model.Response.ProdukOperatorListResponse;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StrukActivity_ extends StrukActivity implements HasViews, OnViewChangedListener {

  /**
   * Extra keys shared by IntentBuilder_ and injectExtras_, so changing a key here changes both the
   * sending and the reading side.
   */
  public final static String PRODUK_EXTRA = "produk";

  public final static String MSISDN_EXTRA = "msisdn";

  public final static String STRUK_STRING_EXTRA = "strukString";

  public final static String DATA_PRODUK_OPERATOR_EXTRA = "dataProdukOperator";

  public final static String INQ_RESPONSE_EXTRA = "inqResponse";

  public final static String IS_PLN_TOKEN_EXTRA = "isPLNToken";

  public final static String DATA_PLN_TOKEN_EXTRA = "dataPLNToken";

  /**
   * Collects this activity's view-change listeners; every setContentView override notifies it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was current. The registration in init_ therefore
    // lands on this activity's own notifier, and the previous one is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the previous notifier is restored; the override below still notifies this
    // activity's own notifier, which triggers onViewChanged.
    setContentView(R.layout.activity_listrik_struk);
  }

  /**
   * Unchecked cast: a view of another type fails with ClassCastException where the result is
   * assigned, not here.
   */
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  /**
   * Each setContentView overload notifies the listeners, so views bind whichever overload is used.
   * A second call rebinds the views and runs afterview again.
   */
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

  /**
   * Entry points for starting this screen from a context, a platform fragment or a support
   * fragment.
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

  /**
   * Views missing from the layout come back null. The fields take null as is, while click handlers
   * are attached only to views that exist. afterview runs last, after every field is bound.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    tv_judul_struk = ((TextView) hasViews.internalFindViewById(R.id.tv_judul_struk));
    tv_judul1_struk = ((TextView) hasViews.internalFindViewById(R.id.tv_judul1_struk));
    successText = ((TextView) hasViews.internalFindViewById(R.id.successText));
    tv_waktu = ((TextView) hasViews.internalFindViewById(R.id.tv_waktu));
    textStruk = ((TextView) hasViews.internalFindViewById(R.id.textStruk));
    buttonBayar = ((Button) hasViews.internalFindViewById(R.id.buttonBayar));
    dataStrukLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.dataStrukLayout));
    headerStruk = ((RelativeLayout) hasViews.internalFindViewById(R.id.headerStruk));
    footerStruk = ((RelativeLayout) hasViews.internalFindViewById(R.id.footerStruk));
    View view_rl_favorite = hasViews.internalFindViewById(R.id.rl_favorite);
    View view_rl_arrow_back = hasViews.internalFindViewById(com.BRIREREX.ppob.R.id.rl_arrow_back);
    View view_tv_share = hasViews.internalFindViewById(R.id.tv_share);
    View view_rl_print = hasViews.internalFindViewById(R.id.rl_print);
    if (buttonBayar!= null) {
      buttonBayar.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          buttonBayar();
        }
      }
      );
    }
    if (view_rl_favorite!= null) {
      view_rl_favorite.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          rl_favorite();
        }
      }
      );
    }
    if (view_rl_arrow_back!= null) {
      view_rl_arrow_back.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          rl_arrow_back();
        }
      }
      );
    }
    if (view_tv_share!= null) {
      view_tv_share.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          tv_share();
        }
      }
      );
    }
    if (view_rl_print!= null) {
      view_rl_print.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          rl_print();
        }
      }
      );
    }
    afterview();
  }

  private void injectExtras_() {
    // getExtras is null when the Intent carries no extras. Each key overwrites its field only if
    // present, so absent keys leave the field's current value.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(PRODUK_EXTRA)) {
        produk = ((String) extras_.getString(PRODUK_EXTRA));
      }
      if (extras_.containsKey(MSISDN_EXTRA)) {
        msisdn = ((String) extras_.getString(MSISDN_EXTRA));
      }
      if (extras_.containsKey(STRUK_STRING_EXTRA)) {
        strukString = ((String) extras_.getString(STRUK_STRING_EXTRA));
      }
      if (extras_.containsKey(DATA_PRODUK_OPERATOR_EXTRA)) {
        // getSerializable results are cast to the field type, so an extra of another type throws
        // ClassCastException.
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

  /**
   * Replacing the Intent reinjects its extras into the fields, but the views are not rebound and
   * afterview does not run again.
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    injectExtras_();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    /**
     * At most one of these is set, by the matching constructor, and startForResult uses it so the
     * result returns to that fragment.
     */
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, StrukActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), StrukActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), StrukActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Picks who starts the activity: the support fragment first, then the platform fragment, then
     * an Activity context. Any other context starts it without a result, since only an Activity
     * can receive one. The support fragment path passes no options.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ != null) {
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
      // Returned so the caller can chain follow-up calls such as transition animations.
      return new PostActivityStarter(context);
    }

    /**
     * Each setter stores one value under its key and returns the builder for chaining.
     */
    public IntentBuilder_ produk(String produk) {
      return super.extra(PRODUK_EXTRA, produk);
    }

    public IntentBuilder_ msisdn(String msisdn) {
      return super.extra(MSISDN_EXTRA, msisdn);
    }

    public IntentBuilder_ strukString(String strukString) {
      return super.extra(STRUK_STRING_EXTRA, strukString);
    }

    /**
     * Read back with getSerializable, so the value has to be serializable to travel in the Intent.
     */
    public IntentBuilder_ dataProdukOperator(ProdukOperatorListResponse.DataProdukOperator dataProdukOperator) {
      return super.extra(DATA_PRODUK_OPERATOR_EXTRA, dataProdukOperator);
    }

    public IntentBuilder_ inqResponse(InqResponse inqResponse) {
      return super.extra(INQ_RESPONSE_EXTRA, inqResponse);
    }

    /**
     * Read with getBoolean; leaving it unset keeps isPLNToken at its current value.
     */
    public IntentBuilder_ isPLNToken(boolean isPLNToken) {
      return super.extra(IS_PLN_TOKEN_EXTRA, isPLNToken);
    }

    public IntentBuilder_ dataPLNToken(DataPLNToken dataPLNToken) {
      return super.extra(DATA_PLN_TOKEN_EXTRA, dataPLNToken);
    }

  }

}
