/*
 * Shows a settings list with a title and subtitle per row, and opens another screen when a row is
 * tapped. onCreate sets the layout and toolbar, then hands two parallel string arrays to
 * SettingAdapter, which draws row n from index n of each. The row position alone picks the target
 * activity in the click listener, so the array order and the switch cases must stay in step. The
 * back arrow is wired through AndroidAnnotations.
 */
package com.LORMEDOR.ppob.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.LORMEDOR.ppob.HistoryTransaksi.HistoryTransaksiActivity_;
import com.LORMEDOR.ppob.Password.PasswordActivity_;
import com.LORMEDOR.ppob.Profile.ProfileActivity_;
import com.LORMEDOR.ppob.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity
public class SettingActivity extends AppCompatActivity {

    private Toolbar toolbar;

    ListView list;
    /**
     * Row titles. Their index order must match the switch cases in the click listener and the
     * subtitles in itemnameSmall.
     */
    String[] itemname = {
            "Ubah Profile",
            "Ubah Password",
            "Notifikasi Tagihan"
    };

    public static final Integer EXTRA_MESSAGE=0;
    /**
     * Subtitles, one per title at the same index. SettingAdapter reads this array with the title's
     * position, so it needs at least as many entries as itemname.
     */
    String[] itemnameSmall = {
            "Ubah foto, nama, email, no hp, alamat, dll",
            "Ganti password baru",
            "Daftarkan ID pelanggan untuk mengaktifkan notifikasi tagihan"
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        toolbar=(Toolbar)findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Drawable alpha runs from 0 to 255, so 80 leaves the toolbar background about 31% opaque.
        toolbar.getBackground().setAlpha(80);



        SettingAdapter adapter=new SettingAdapter(this, itemname, itemnameSmall);
        list=(ListView)findViewById(R.id.lv_setting);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens ProfileActivity_, 1 opens PasswordActivity_ and 2 opens
                // HistoryTransaksiActivity_. The underscore classes are the subclasses
                // AndroidAnnotations generates for @EActivity, and they are started in place of
                // the plain classes.
                switch (position){
                    case 0:
                        Intent i = new Intent(getApplicationContext(), ProfileActivity_.class);
                        startActivity(i);
                        break;
                    case 1:
                        Intent j = new Intent(getApplicationContext(), PasswordActivity_.class);
                        startActivity(j);
                        break;
                    case 2:
                        Intent k = new Intent(getApplicationContext(), HistoryTransaksiActivity_.class);
                        startActivity(k);
                        break;
                }
                // Runs on every tap, after the new screen has been started, so the tapped title is
                // also shown as a toast.
                String Slecteditem= itemname[position];
                Toast.makeText(getApplicationContext(), Slecteditem, Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * AndroidAnnotations binds this to the view whose id matches the method name, so tapping that
     * view acts like the system back button.
     */
    @Click
    void rl_arrow_back(){
        onBackPressed();
    }

    private void showToast(String pesan) {
        Toast.makeText(this, pesan, Toast.LENGTH_LONG).show();
    }
}
