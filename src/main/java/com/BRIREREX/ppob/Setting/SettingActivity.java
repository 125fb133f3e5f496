/*
 * Shows a settings list of three entries built from two parallel string arrays. Tapping an entry
 * opens the profile, password or bill-notification screen and briefly toasts the tapped title.
 * onCreate first sets up a translucent toolbar, then hands both arrays to SettingAdapter, which
 * pairs each title with its subtitle by index. The back arrow is bound through an
 * AndroidAnnotations @Click method that calls onBackPressed.
 */
package com.BRIREREX.ppob.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.BRIREREX.ppob.NotifikasiTagihan.NotifikasiTagihanActivity_;
import com.BRIREREX.ppob.Password.PasswordActivity_;
import com.BRIREREX.ppob.Profile.ProfileActivity_;
import com.BRIREREX.ppob.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity
public class SettingActivity extends AppCompatActivity{

    private Toolbar toolbar;
    public static final Integer EXTRA_MESSAGE=0;

    /**
     * Row titles. The click switch maps positions 0, 1 and 2 to screens in this same order, so
     * reordering these entries means changing the switch too.
     */
    String[] itemname ={
            "Ubah Profile",
            "Ubah Password",
            "Notifikasi Tagihan"
    };

    /**
     * Subtitles matched to itemname by index. The adapter reads itemnameSmall[position] for every
     * title row, so this array must be at least as long as itemname.
     */
    String[] itemnameSmall ={
            "Ubah foto, nama, email, no hp, alamat, dll",
            "Ganti password baru",
            "Daftarkan ID pelanggan untuk mengaktifkan notifikasi tagihan"
    };

    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Alpha runs from 0 to 255, so 80 leaves the toolbar background about 31% opaque (80/255 ≈
        // 0.31).
        toolbar.getBackground().setAlpha(80);

        SettingAdapter adapter = new SettingAdapter (this, itemname, itemnameSmall);
        list =(ListView)findViewById(R.id.lv_setting);

        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // A position outside 0–2 starts nothing, but it still reaches the toast below.
                switch(position){
                    case 0 :
                        Intent i= new Intent(getApplicationContext(), ProfileActivity_.class);
                        startActivity(i);
                        break;
                    case 1 :
                        Intent j= new Intent(getApplicationContext(), PasswordActivity_.class);
                        startActivity(j);
                        break;
                    case 2 :
                        Intent k= new Intent(getApplicationContext(), NotifikasiTagihanActivity_.class);
                        startActivity(k);
                        break;
                    default:
                        break;
                }

                // The toast follows startActivity for every tapped row; for example, position 1
                // opens the password screen and shows "Ubah Password". The unary plus leaves the
                // index unchanged.
                String Slecteditem= itemname[+position];
                Toast.makeText(getApplicationContext(), Slecteditem, Toast.LENGTH_SHORT).show();

            }
        });

    }

    @Click
    void rl_arrow_back(){
        onBackPressed();
    }




    private void showToast(String pesan){
        Toast.makeText(this,pesan,Toast.LENGTH_LONG).show();
    }

}
