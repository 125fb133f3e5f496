/*
 * Screen whose fields come from intent extras and layout views. onCreate injects the extras into
 * the inherited fields, then inflating activity_pembayaran_listrik fires onViewChanged, which
 * looks up the views, wires four click handlers to superclass methods and finally calls afterview.
 * The notifier field links these steps: the activity registers itself as listener during onCreate,
 * and every setContentView variant notifies it. IntentBuilder_ is the caller's side, putting the
 * same extra keys that injectExtras_ reads and starting the screen from a context, a framework
 * fragment or a support fragment. Results for request code 17 are handed to onStrukResult.
 */
package com.BRIREREX.ppob.Bayar;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.BRIREREX.ppob.Connection.Model.Response.ProdukOperatorListResponse;
import com.BRIREREX.ppob.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayInquiryActivity_
  extends PayInquiryActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Extra keys. Each value equals the literal used by injectExtras_ when reading and by the
   * IntentBuilder_ setters when writing, so changing only one side leaves the field unset.
   */
  public static final String BG_COLOR_EXTRA = "bgColor";
  public static final String DATA_PRODUK_OPERATOR_EXTRA = "dataProdukOperator";
  public static final String ICON_RES_EXTRA = "iconRes";
  public static final String KELOMPOK_EXTRA = "kelompok";
  public static final String KODE_PRODUK_EXTRA = "kodeProduk";
  public static final String SUBTITLE_EXTRA = "subtitle";
  public static final String TITLE_EXTRA = "title";
  /**
   * Notifier owned by this activity; it holds the listener registered in init_ and fires after
   * each setContentView.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Install this activity's notifier as the current one so the static registration inside init_
    // lands on it; the previous notifier is kept and put back after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    // Extras are injected before super.onCreate, so the superclass's onCreate already sees
    // bgColor, title and the other fields.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating the layout here triggers onViewChanged, so views and click handlers exist only
    // from this point, after the extras are in place.
    setContentView(R.layout.activity_pembayaran_listrik);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Lets the lookups in onViewChanged go through the HasViews interface; it yields null for ids
    // absent from the current layout.
    return findViewById(id);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Every setContentView variant notifies, so a later call repeats the lookups, re-attaches the
    // listeners and runs afterview again.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
  }
  
  public static IntentBuilder_ intent(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }
  
  public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment)
  {
    return new IntentBuilder_(supportFragment);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.icon_bayar_listrik = ((ImageView)hasViews.internalFindViewById(R.id.icon_bayar_listrik));
    this.iv_contact = ((ImageView)hasViews.internalFindViewById(R.id.iv_contact));
    this.iv_barcode = ((ImageView)hasViews.internalFindViewById(R.id.iv_barcode));
    this.icon_bayar_listrik_color = ((CircleImageView)hasViews.internalFindViewById(R.id.icon_bayar_listrik_color));
    this.tv_bayar_listrik = ((TextView)hasViews.internalFindViewById(R.id.tv_bayar_listrik));
    this.tv_subjudul_bayar_listrik = ((TextView)hasViews.internalFindViewById(R.id.tv_subjudul_bayar_listrik));
    this.formatTxt = ((TextView)hasViews.internalFindViewById(R.id.formatTxt));
    this.contentTxt = ((TextView)hasViews.internalFindViewById(R.id.contentTxt));
    this.tv_info_atas = ((TextView)hasViews.internalFindViewById(R.id.tv_info_atas));
    this.et_phone_number_bayar_listrik = ((EditText)hasViews.internalFindViewById(R.id.et_phone_number_bayar_listrik));
    this.et_barcode_bayar_listrik = ((EditText)hasViews.internalFindViewById(R.id.et_barcode_bayar_listrik));
    View view_rl_arrow_back = hasViews.internalFindViewById(com.BRIREREX.ppob.R.id.rl_arrow_back);
    View view_btn_cek_tagihan_bayar_listrik = hasViews.internalFindViewById(R.id.btn_cek_tagihan_bayar_listrik);
    // Click handlers are attached only to views that exist, and each one forwards to the
    // superclass method of the same name.
    if (view_rl_arrow_back != null) {
      view_rl_arrow_back.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          PayInquiryActivity_.this.rl_arrow_back();
        }
      });
    }
    if (view_btn_cek_tagihan_bayar_listrik != null) {
      view_btn_cek_tagihan_bayar_listrik.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          PayInquiryActivity_.this.btn_cek_tagihan_bayar_listrik();
        }
      });
    }
    if (this.iv_barcode != null) {
      this.iv_barcode.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          PayInquiryActivity_.this.iv_barcode();
        }
      });
    }
    if (this.iv_contact != null) {
      this.iv_contact.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          PayInquiryActivity_.this.iv_contact();
        }
      });
    }
    // afterview runs last, once every field and listener above is set.
    afterview();
  }
  
  private void injectExtras_()
  {
    // With no extras at all nothing changes; otherwise only keys that are present overwrite their
    // fields, and a missing key keeps the field's current value.
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null)
    {
      if (extras_.containsKey("bgColor")) {
        this.bgColor = extras_.getInt("bgColor");
      }
      if (extras_.containsKey("kelompok")) {
        this.kelompok = extras_.getString("kelompok");
      }
      if (extras_.containsKey("title")) {
        this.title = extras_.getString("title");
      }
      if (extras_.containsKey("subtitle")) {
        this.subtitle = extras_.getString("subtitle");
      }
      if (extras_.containsKey("kodeProduk")) {
        this.kodeProduk = extras_.getString("kodeProduk");
      }
      if (extras_.containsKey("dataProdukOperator")) {
        this.dataProdukOperator = ((ProdukOperatorListResponse.DataProdukOperator)extras_.getSerializable("dataProdukOperator"));
      }
      if (extras_.containsKey("iconRes")) {
        this.iconRes = extras_.getInt("iconRes");
      }
    }
  }
  
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // Re-reads the extras from the new intent; fields whose keys the new intent lacks keep the
    // values from the earlier one.
    injectExtras_();
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 17 is handled, and only resultCode is passed on; the result data is not
    // used here.
    switch (requestCode)
    {
    case 17:
      onStrukResult(resultCode);
      break;
    default:
      break;
    }
  }
  
  /**
   * Builds the launch intent for this activity. Each setter stores one extra under the matching
   * key and returns the builder for chaining.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;
    
    public IntentBuilder_(Context context)
    {
      super(context, PayInquiryActivity_.class);
    }
    
    public IntentBuilder_(Fragment fragment)
    {
      // The fragment's activity serves as the context, and the fragment is kept so that
      // startForResult launches from the fragment and the result goes back to it.
      super(fragment.getActivity(), PayInquiryActivity_.class);
      this.fragment_ = fragment;
    }
    
    public IntentBuilder_(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), PayInquiryActivity_.class);
      this.fragmentSupport_ = fragment;
    }
    
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // Launcher choice, in order: support fragment (called without lastOptions), framework
      // fragment, an Activity context, and otherwise a plain startActivity, where requestCode is
      // dropped and no result comes back.
      if (this.fragmentSupport_ != null)
      {
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      }
      else if (this.fragment_ != null)
      {
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      }
      else if ((this.context instanceof Activity))
      {
        Activity activity = (Activity)this.context;
        ActivityCompat.startActivityForResult(activity, this.intent, requestCode, this.lastOptions);
      }
      else
      {
        this.context.startActivity(this.intent, this.lastOptions);
      }
      return new PostActivityStarter(this.context);
    }
    
    public IntentBuilder_ bgColor(int bgColor)
    {
      return super.extra("bgColor", bgColor);
    }
    
    public IntentBuilder_ kelompok(String kelompok)
    {
      return super.extra("kelompok", kelompok);
    }
    
    public IntentBuilder_ title(String title)
    {
      return super.extra("title", title);
    }
    
    public IntentBuilder_ subtitle(String subtitle)
    {
      return super.extra("subtitle", subtitle);
    }
    
    public IntentBuilder_ kodeProduk(String kodeProduk)
    {
      return super.extra("kodeProduk", kodeProduk);
    }
    
    public IntentBuilder_ dataProdukOperator(ProdukOperatorListResponse.DataProdukOperator dataProdukOperator)
    {
      return super.extra("dataProdukOperator", dataProdukOperator);
    }
    
    public IntentBuilder_ iconRes(int iconRes)
    {
      return super.extra("iconRes", iconRes);
    }
  }
}
