/*
 * Lets the user view and edit their profile, change their avatar, and open the password screen. On
 * startup the fields are filled from the session's login data, and the birth-date field opens a
 * date picker instead of the keyboard. Picking an image compresses it and saves its path in the
 * stored Profile and in Constants.IMAGE_FILE. The image is then shown, encoded to base64 and
 * uploaded. Submit sends only the name and address. A 401 reply opens login with request code 24,
 * and loginResult reloads the avatar when that login returns RESULT_OK.
 */
package com.LORMEDOR.ppob.Profile;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.LORMEDOR.ppob.Connection.ApiConnection;
import com.LORMEDOR.ppob.Connection.Model.LoginResponseNew;
import com.LORMEDOR.ppob.Connection.Model.Profile;
import com.LORMEDOR.ppob.Connection.Model.RequestBody.SetImageBody;
import com.LORMEDOR.ppob.Connection.Model.RequestBody.UpdateProfileBody;
import com.LORMEDOR.ppob.Connection.Model.Response.SetImageResponse;
import com.LORMEDOR.ppob.Constants;
import com.LORMEDOR.ppob.Login.LoginActivity;
import com.LORMEDOR.ppob.MainActivity_;
import com.LORMEDOR.ppob.Password.PasswordActivity_;
import com.LORMEDOR.ppob.R;
import com.LORMEDOR.ppob.SessionHandler;
import com.LORMEDOR.ppob.StorageUtils;
import com.LORMEDOR.ppob.Utils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_profile)
public class ProfileActivity extends AppCompatActivity {

    @ViewById
    RelativeLayout rl_arrow_back, rl_close;
    @ViewById
    EditText et_tgl_lahir, et_phone, et_alamat, et_nama, et_mail, et_username;
    @ViewById
    Button btn_submit, btn_edit_password;
    @ViewById
    CircleImageView profile_image;
    ProgressDialog progressDialog;

    // Variable Toolbar
    private Toolbar toolbar;

    /**
     * Holds the last picker opened by setDateTimeField; each tap on the date field creates and
     * replaces it.
     */
    private DatePickerDialog DatePickerDialog;
    /**
     * Formats as day-month-year with zero padding, e.g. 5 March 2001 becomes "05-03-2001".
     */
    private SimpleDateFormat dateFormatter;

    /**
     * Read once in afterview and may be null; loginResult reuses this same object.
     */
    LoginResponseNew.DataLogin dataLogin;

    @AfterViews
    void afterview() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        //Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Alpha 80 out of 255 leaves the toolbar background roughly a third opaque.
        toolbar.getBackground().setAlpha(80);

        // Menggunakan Date Picker
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // With TYPE_NULL the soft keyboard does not open for this field, so its text comes only
        // from the date picker.
        et_tgl_lahir.setInputType(InputType.TYPE_NULL);
        et_tgl_lahir.requestFocus();

        // If there is no session data, every field is left empty.
        dataLogin = SessionHandler.dataUser(this);

        if (dataLogin != null) {
            // An empty image string is skipped, so profile_image keeps its layout default.
            if (!dataLogin.getImage().isEmpty()) {
                Picasso.with(this).load(dataLogin.getImage()).into(profile_image);
            }
            et_nama.setText(dataLogin.getNama());
            et_phone.setText(dataLogin.getKontak());
            et_mail.setText(dataLogin.getEmail());
            et_tgl_lahir.setText(dataLogin.getTanggal_lahir());
            et_username.setText(dataLogin.getPerusahaan());
            et_alamat.setText(dataLogin.getAlamat());
        }
    }

    @Click(R.id.et_tgl_lahir)
    void et_tgl_lahir1() {
        setDateTimeField();
    }

    @Click
    void btn_edit_password() {
        Intent i = new Intent(ProfileActivity.this, PasswordActivity_.class);
        startActivity(i);
    }

    @Click(R.id.btn_submit)
    void btn_submit() {
        updateProfile();
    }

    @Click(R.id.rl_close)
    void rl_close() {
        Intent i = new Intent(this, MainActivity_.class);
        // CLEAR_TOP closes every activity above an existing MainActivity_ in the task, this one
        // included, and brings that instance to the front.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Click(R.id.rl_arrow_back)
    void rl_arrow_back() {
        finish();
    }

    private void setDateTimeField() {
        // The picker opens on today's date.
        Calendar newCalendar = Calendar.getInstance();
        DatePickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // DatePicker months are 0-based like Calendar's, so they pass straight through.
                // Picking 5 March 2001 gives monthOfYear 2, which is formatted as "05-03-2001".
                newDate.set(year, monthOfYear, dayOfMonth);
                et_tgl_lahir.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        DatePickerDialog.show();
    }

    private void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    @Click
    void profile_image(){
        selectImage();
    }

    private void selectImage() {
        // The last argument, 0, is handed back as the type parameter of onImagesPicked.
        EasyImage.openChooserWithGallery(this, "Take Picture", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only onImagesPicked is overridden; every other outcome keeps DefaultCallback's
        // behaviour.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type) {

                // Only the first picked file is used. Its compressed copy goes into the static
                // Constants.IMAGE_FILE, which stays set after this screen closes.
                Constants.IMAGE_FILE = Compressor.getDefault(ProfileActivity.this).compressToFile(imageFiles.get(0));
                Utils.showLogI("onImagePicked: " + Constants.IMAGE_FILE);
                Profile profile = StorageUtils.getProfile(ProfileActivity.this);
                // With no stored profile a new one is created, so the avatar path is always saved.
                if (profile == null) {
                    profile = new Profile();
                }
                profile.setAvatarPath(Constants.IMAGE_FILE.getPath());
                StorageUtils.saveProfile(ProfileActivity.this, profile);

                // Show the photo on the ImageView and Create a base64 string
                Bitmap imageBitmap = BitmapFactory.decodeFile(Constants.IMAGE_FILE.getPath());
                profile_image.setImageBitmap(imageBitmap);

                // Quality 100 is the highest JPEG setting, so the upload is as close to the
                // compressed file as a new JPEG encoding allows.
                String bitmapBase64 = Utils.encodeToBase64(imageBitmap, Bitmap.CompressFormat.JPEG, 100);
                setImageAvatar(bitmapBase64);
            }
        });
    }

    /**
     * Sends the image as type "jpg" with the base64 string as its body and the app's package name
     * as the first argument. A reply is only logged, and a failure shows a toast.
     */
    void setImageAvatar(String base64Image) {
        SetImageBody setImageBody = new SetImageBody();
        SetImageBody.ImageParam imageParam = new SetImageBody.ImageParam();
        imageParam.setType("jpg");
        imageParam.setBody(base64Image);
        setImageBody.setParam(imageParam);
        ApiConnection.getSetAvatarImageInterface().setAvatar(Utils.getPackageName(this), setImageBody).enqueue(new Callback<SetImageResponse>() {
            @Override
            public void onResponse(Call<SetImageResponse> call, Response<SetImageResponse> response) {
                SetImageResponse setImageResponse = response.body();
                // A non-successful HTTP status makes body() null, so nothing is logged then.
                if (setImageResponse != null) {
                    Utils.showLogI("success: " + setImageResponse.getRemarks());
                }
            }

            @Override
            public void onFailure(Call<SetImageResponse> call, Throwable t) {
                Toast.makeText(ProfileActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only et_nama and et_alamat are put into the request; the phone, email, birth date and
     * username fields are shown but not sent.
     */
    void updateProfile() {
        UpdateProfileBody updateProfileBody = new UpdateProfileBody();
        UpdateProfileBody.UpdateProfileParam param = new UpdateProfileBody.UpdateProfileParam();
        param.setNama(et_nama.getText().toString());
        param.setAlamat(et_alamat.getText().toString());
        updateProfileBody.setParam(param);
        ApiConnection.getUpdateProfileInterface().updateProfile(Utils.getPackageName(this),updateProfileBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Stays null if reading the body throws, and the final log then prints "success:
                // null".
                String responseRaw = null;
                // body() is null on non-2xx responses, so the HTTP status message is shown instead.
                if (response.body() == null) {
                    Toast.makeText(ProfileActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    responseRaw = response.body().string();
                    JSONObject jsonObject = new JSONObject(responseRaw);
                    // A missing or non-integer "errcode" throws JSONException, which is caught
                    // below, so no toast appears in that case.
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    // For every errcode that parses, the server's message is shown as a toast,
                    // including after the login launch below.
                    if (errcode == 200) {
                    } else if (errcode == 401) {
                        // Request code 24 matches @OnActivityResult(24), so the login outcome
                        // comes back to loginResult.
                        LoginActivity.startLoginActivity(ProfileActivity.this, 24);
                    }
                    Toast.makeText(ProfileActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Utils.showLogI("success: " + responseRaw);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(ProfileActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnActivityResult(24)
    void loginResult(int resultCode) {
        // Only RESULT_OK reloads the avatar, and it uses the dataLogin read in afterview rather
        // than reading the session again.
        if (resultCode == RESULT_OK) {
            if (dataLogin != null && !dataLogin.getImage().isEmpty()) {
                Picasso.with(this).load(dataLogin.getImage()).into(profile_image);
            }
        }
    }
}
