/*
 * Lets the user fill in a location record. The screen shows a stored address, a location-type
 * choice, seven day toggles and open/close time pickers. afterview runs once the views are bound:
 * it reads the address from the MyPrefs store, wipes that store and fills the text field. Each day
 * row flips its own 0/1 field and recolors the matching label and bar, so the field and the colors
 * stay in step. Cancel opens the location overview screen, the back arrow uses the normal back
 * behavior, and the two time rows open dialog fragments.
 */
package com.LORMEDOR.ppob.LokasiSaya;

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

import com.LORMEDOR.ppob.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_lokasi_saya_data)
public class DataLokasiActivity extends AppCompatActivity {
    private Toolbar toolbar;
    /**
     * One flag per day row, where 0 means off and 1 means on. Each starts at 0 and is changed only
     * by its own rl_ click method.
     */
    int statSenin=0, statSelasa=0, statRabu=0, statKamis=0, statJumat=0, statSabtu=0, statMinggu=0;
    @ViewById EditText et_lokasi;
    /**
     * Name of the private preferences file the address is read from; alamat is the key inside that
     * file.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String alamat = "alamat";
    @ViewById TextView tv_senin, tv_selasa, tv_rabu, tv_kamis, tv_jumat, tv_sabtu, tv_minggu;
    @ViewById View v_senin, v_selasa, v_rabu, v_kamis, v_jumat, v_sabtu, v_minggu;

    @AfterViews
    void afterview(){
        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // setAlpha takes 0 to 255, so 80 leaves the toolbar background about a third opaque (80 /
        // 255 ≈ 0.31).
        toolbar.getBackground().setAlpha(80);

        SharedPreferences sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // Null when no address has been stored under this key.
        String lok_alamat = sharedPreferences.getString(alamat, null);
        // Clears every key in the file, not just alamat, and commit writes synchronously. The
        // address therefore appears only on the first open after it was saved, and a later open
        // reads null.
        sharedPreferences.edit().clear().commit();
        showToast(lok_alamat);
        et_lokasi.setText(lok_alamat);

        String[] isi_spinner = { "Pilih Jenis Lokasi", "Lokasi Fix", "Lokasi Sementara" };
        Spinner sp_lokasi = (Spinner)findViewById(R.id.sp_lokasi);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, isi_spinner);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp_lokasi.setAdapter(spinnerArrayAdapter);

        sp_lokasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 holds the prompt text, so choosing it shows nothing; the two real
                // choices are echoed back in a toast.
                if(!parent.getItemAtPosition(position).toString().equals("Pilih Jenis Lokasi")){
                    showToast(parent.getItemAtPosition(position).toString());
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Toggles statSenin between 0 and 1 and paints tv_senin's text and v_senin's background with
     * the first color on entering 1 and the second on entering 0. The six methods below follow the
     * same pattern, each with its own flag and views.
     */
    @Click void rl_senin(){
        if(statSenin==0) {
            tv_senin.setTextColor(Color.parseColor("#00a525"));
            v_senin.setBackgroundColor(Color.parseColor("#00a525"));
            statSenin = 1;
        }else if(statSenin==1){
            tv_senin.setTextColor(Color.parseColor("#bdbdbd"));
            v_senin.setBackgroundColor(Color.parseColor("#bdbdbd"));
            statSenin = 0;
        }
    }

    @Click void rl_selasa(){
        if(statSelasa==0) {
            tv_selasa.setTextColor(Color.parseColor("#00a525"));
            v_selasa.setBackgroundColor(Color.parseColor("#00a525"));
            statSelasa = 1;
        }else if(statSelasa==1){
            tv_selasa.setTextColor(Color.parseColor("#bdbdbd"));
            v_selasa.setBackgroundColor(Color.parseColor("#bdbdbd"));
            statSelasa = 0;
        }
    }

    @Click void rl_rabu(){
        if(statRabu==0) {
            tv_rabu.setTextColor(Color.parseColor("#00a525"));
            v_rabu.setBackgroundColor(Color.parseColor("#00a525"));
            statRabu = 1;
        }else if(statRabu==1){
            tv_rabu.setTextColor(Color.parseColor("#bdbdbd"));
            v_rabu.setBackgroundColor(Color.parseColor("#bdbdbd"));
            statRabu = 0;
        }
    }

    @Click void rl_kamis(){
        if(statKamis==0) {
            tv_kamis.setTextColor(Color.parseColor("#00a525"));
            v_kamis.setBackgroundColor(Color.parseColor("#00a525"));
            statKamis = 1;
        }else if(statKamis==1){
            tv_kamis.setTextColor(Color.parseColor("#bdbdbd"));
            v_kamis.setBackgroundColor(Color.parseColor("#bdbdbd"));
            statKamis = 0;
        }
    }

    @Click void rl_jumat(){
        if(statJumat==0) {
            tv_jumat.setTextColor(Color.parseColor("#00a525"));
            v_jumat.setBackgroundColor(Color.parseColor("#00a525"));
            statJumat = 1;
        }else if(statJumat==1){
            tv_jumat.setTextColor(Color.parseColor("#bdbdbd"));
            v_jumat.setBackgroundColor(Color.parseColor("#bdbdbd"));
            statJumat = 0;
        }
    }

    @Click void rl_sabtu(){
        if(statSabtu==0) {
            tv_sabtu.setTextColor(Color.parseColor("#00a525"));
            v_sabtu.setBackgroundColor(Color.parseColor("#00a525"));
            statSabtu = 1;
        }else if(statSabtu==1){
            tv_sabtu.setTextColor(Color.parseColor("#bdbdbd"));
            v_sabtu.setBackgroundColor(Color.parseColor("#bdbdbd"));
            statSabtu = 0;
        }
    }

    @Click void rl_minggu(){
        if(statMinggu==0) {
            tv_minggu.setTextColor(Color.parseColor("#00a525"));
            v_minggu.setBackgroundColor(Color.parseColor("#00a525"));
            statMinggu = 1;
        }else if(statMinggu==1){
            tv_minggu.setTextColor(Color.parseColor("#bdbdbd"));
            v_minggu.setBackgroundColor(Color.parseColor("#bdbdbd"));
            statMinggu = 0;
        }
    }

    @Click void btn_batal(){
        // Starts a new LokasiSayaActivity_ on top of this screen rather than finishing it.
        Intent intent = new Intent(this, LokasiSayaActivity_.class);
        startActivity(intent);
    }

    @Click void rl_buka(){
        showToast("buka");
        // Both time rows use the framework DialogFragment with getFragmentManager, not the support
        // versions, and they share the tag TimePicker.
        DialogFragment newFragment = new TimePickerBukaFragment();
        newFragment.show(getFragmentManager(), "TimePicker");
    }

    @Click void rl_tutup(){
        showToast("tutup");
        DialogFragment newFragment = new TimePickerTutupFragment();
        newFragment.show(getFragmentManager(), "TimePicker");
    }

    @Click void rl_arrow_back(){
        onBackPressed();
    }

    private void showToast(String toast){
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

}
