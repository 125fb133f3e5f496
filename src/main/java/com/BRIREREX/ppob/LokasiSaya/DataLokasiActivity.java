/*
 * Shows a form for entering a location's data. On startup it styles the toolbar, loads a saved
 * address from the "MyPrefs" shared preferences into the location field, wipes that preferences
 * file, and fills a spinner with a location type. Each of the seven day rows switches between two
 * colors on every tap, tracked by an int flag per day that holds only 0 or 1. Other taps open one
 * of two time picker dialogs, start LokasiSayaActivity_, or act as Back. The DataLokasiActivity_
 * subclass binds the views and click handlers before afterview runs, so the view fields are null
 * until then.
 */
package com.BRIREREX.ppob.LokasiSaya;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.BRIREREX.ppob.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_lokasi_saya_data)
public class DataLokasiActivity extends AppCompatActivity {
    private Toolbar toolbar;
    /**
     * Toggle flag for the senin row: 0 means its label and view carry #bdbdbd, 1 means #00a525.
     * The six flags below work the same way for their own rows.
     */
    int statSenin = 0;
    int statSelasa = 0;
    int statRabu = 0;
    int statKamis = 0;
    int statJumat = 0;
    int statSabtu = 0;
    int statMinggu = 0;

    /**
     * Name of the shared preferences file read in afterview. The alamat constant holds the key
     * name, but afterview passes the literal "alamat" instead.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    public static final String alamat = "alamat";

    @ViewById
    EditText et_lokasi;

    /**
     * Each day has one label and one view here. That day's rl_ click handler always recolors both
     * of them together.
     */
    @ViewById
    TextView tv_senin, tv_selasa, tv_rabu, tv_kamis, tv_jumat, tv_sabtu, tv_minggu;

    @ViewById
    View v_senin, v_selasa, v_rabu, v_kamis, v_jumat, v_sabtu, v_minggu;

    @AfterViews
    void afterview(){
        //App Bar
        toolbar = (Toolbar)findViewById(R.id.toolbar_pulsa);
        // Installing the toolbar first gives getSupportActionBar on the next line a bar to
        // configure.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Drawable alpha runs from 0 to 255, so 80 leaves the toolbar background about 31% opaque
        // (80 / 255 ≈ 0.31).
        toolbar.getBackground().setAlpha(80);

        //get alamat
        SharedPreferences sp = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // Returns null when no address was saved. That null is then passed to both the toast and
        // the text field.
        String address = sp.getString("alamat", null);
        // clear() removes every key in MyPrefs, not just alamat, and commit() writes
        // synchronously. The address is therefore shown once, and a later visit reads null unless
        // something saves it again.
        sp.edit().clear().commit();

        showToast(address);
        et_lokasi.setText(address);


        //spinner



        String[] values = {"Pilih Jenis Lokasi", "Lokasi Fix", "Lokasi Sementara"};

        // Find the Spinner
        Spinner spinner = (Spinner) findViewById(R.id.sp_lokasi);

        // Adapter over three fixed strings. The selection handler below skips the first entry.
        ArrayAdapter<String> LTRadapter =
                new ArrayAdapter<String  >(this, android.R.layout.simple_spinner_item, values);
        // The closed spinner uses simple_spinner_item, while the open list uses
        // simple_dropdown_item_1line.
        LTRadapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

        // Set The Adapter
        spinner.setAdapter(LTRadapter);

        // A Spinner reports its initial selection at position 0 once it is laid out, so this
        // listener also fires at startup.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {

                // Picking position 1 or 2 toasts that entry's text, for example "Lokasi Fix".
                // Position 0, including the startup call, shows nothing.
                if(parent.getItemAtPosition(position).toString() != "Pilih Jenis Lokasi") {
                    showToast(parent.getItemAtPosition(position).toString());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }

        });





    }

    /**
     * With statSenin at 0, a tap paints the label and view #00a525 and sets the flag to 1; the
     * next tap paints #bdbdbd and sets it back to 0. Each handler below repeats this toggle with
     * its own flag and views.
     */
    @Click
    void rl_senin(){
        if (statSenin == 0){
            tv_senin.setTextColor(Color.parseColor("#00a525"));
            v_senin.setBackgroundColor(Color.parseColor("#00a525"));

            statSenin = 1;
        } else if (statSenin == 1){
            tv_senin.setTextColor(Color.parseColor("#bdbdbd"));
            v_senin.setBackgroundColor(Color.parseColor("#bdbdbd"));

            statSenin = 0;
        }

    }

    @Click
    void rl_selasa(){
        if (statSelasa == 0){
            tv_selasa.setTextColor(Color.parseColor("#00a525"));
            v_selasa.setBackgroundColor(Color.parseColor("#00a525"));

            statSelasa = 1;
        } else if (statSelasa == 1){
            tv_selasa.setTextColor(Color.parseColor("#bdbdbd"));
            v_selasa.setBackgroundColor(Color.parseColor("#bdbdbd"));
            statSelasa = 0;
        }
    }

    @Click
    void rl_rabu(){
        if (statRabu == 0){
            tv_rabu.setTextColor(Color.parseColor("#00a525"));
            v_rabu.setBackgroundColor(Color.parseColor("#00a525"));

            statRabu = 1;
        } else if (statRabu == 1) {
            tv_rabu.setTextColor(Color.parseColor("#bdbdbd"));
            v_rabu.setBackgroundColor(Color.parseColor("#bdbdbd"));

            statRabu = 0;
        }
    }

    @Click
    void rl_kamis(){
        if (statKamis == 0){
            tv_kamis.setTextColor(Color.parseColor("#00a525"));
            v_kamis.setBackgroundColor(Color.parseColor("#00a525"));

            statKamis = 1;
        } else if (statKamis == 1){
            tv_kamis.setTextColor(Color.parseColor("#bdbdbd"));
            v_kamis.setBackgroundColor(Color.parseColor("#bdbdbd"));

            statKamis = 0;
        }
    }

    @Click
    void rl_jumat(){
        if (statJumat == 0){
            tv_jumat.setTextColor(Color.parseColor("#00a525"));
            v_jumat.setBackgroundColor(Color.parseColor("#00a525"));

            statJumat = 1;
        } else if (statJumat == 1){
            tv_jumat.setTextColor(Color.parseColor("#bdbdbd"));
            v_jumat.setBackgroundColor(Color.parseColor("#bdbdbd"));

            statJumat = 0;
        }
    }

    @Click
    void rl_sabtu(){
        if (statSabtu == 0){
            tv_sabtu.setTextColor(Color.parseColor("#00a525"));
            v_sabtu.setBackgroundColor(Color.parseColor("#00a525"));

            statSabtu = 1;
        } else if (statSabtu == 1){
            tv_sabtu.setTextColor(Color.parseColor("#bdbdbd"));
            v_sabtu.setBackgroundColor(Color.parseColor("#bdbdbd"));

            statSabtu = 0;
        }
    }

    /**
     * Last of the seven toggles. The flags live only in this instance's fields and are not written
     * to preferences or an intent here.
     */
    @Click
    void rl_minggu(){
        if (statMinggu == 0){
            tv_minggu.setTextColor(Color.parseColor("#00a525"));
            v_minggu.setBackgroundColor(Color.parseColor("#00a525"));

            statMinggu = 1;
        } else if (statMinggu == 1){
            tv_minggu.setTextColor(Color.parseColor("#bdbdbd"));
            v_minggu.setBackgroundColor(Color.parseColor("#bdbdbd"));

            statMinggu = 0;
        }
    }

    /**
     * Starts LokasiSayaActivity_ on top of this screen. This activity is not finished here.
     */
    @Click
    void btn_batal(){
        Intent i = new Intent(DataLokasiActivity.this, LokasiSayaActivity_.class);
        startActivity(i);
    }

    /**
     * Toasts "buka" and shows TimePickerBukaFragment through the framework android.app fragment
     * manager; rl_tutup does the same with TimePickerTutupFragment. Both use the tag "TimePicker",
     * so a lookup by that tag cannot tell the two dialogs apart.
     */
    @Click
    void rl_buka(){

        showToast("buka");
        DialogFragment newFragment = new TimePickerBukaFragment();
        newFragment.show(getFragmentManager(), "TimePicker");

    }

    @Click
    void rl_tutup(){

        showToast("tutup");
        DialogFragment newFragment = new TimePickerTutupFragment();
        newFragment.show(getFragmentManager(), "TimePicker");

    }
    /**
     * Same effect as the system Back action.
     */
    @Click
    void rl_arrow_back(){
        onBackPressed();
    }

    /**
     * Short toast shown on this activity; every message in the class goes through here.
     */
    private void showToast(String toast){
        Toast.makeText(this,toast,Toast.LENGTH_SHORT).show();
    }

}
