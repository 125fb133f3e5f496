/*
 * Lets the user view and edit their profile. Once the views are bound, it fills the fields from
 * the stored login data and loads the avatar URL with Picasso. Tapping the avatar opens
 * EasyImage's chooser, which offers the camera and the gallery. The picked image is compressed,
 * and its file is kept in the static Constants.IMAGE_FILE and in the stored Profile. The image is
 * then shown and uploaded as base64 JPEG text. Submit sends the name and address to the server; a
 * 401 reply starts login with LOGIN_RESULT, and loginResult reloads the avatar once that login
 * succeeds.
 */
package com.BRIREREX.ppob.Profile;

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

import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.Connection.Model.LoginResponseNew;
import com.BRIREREX.ppob.Connection.Model.Profile;
import com.BRIREREX.ppob.Connection.Model.RequestBody.SetImageBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.UpdateProfileBody;
import com.BRIREREX.ppob.Connection.Model.Response.SetImageResponse;
import com.BRIREREX.ppob.Constants;
import com.BRIREREX.ppob.Login.LoginActivity;
import com.BRIREREX.ppob.MainActivity;
import com.BRIREREX.ppob.MainActivity_;
import com.BRIREREX.ppob.Password.PasswordActivity_;
import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.SessionHandler;
import com.BRIREREX.ppob.StorageUtils;
import com.BRIREREX.ppob.Utils;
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
public class ProfileActivity extends AppCompatActivity{
    @ViewById
    EditText et_nama,et_phone,et_mail,et_tgl_lahir, et_username,et_alamat;
    @ViewById
    RelativeLayout rl_close,rl_arrow_back;
    @ViewById
    Button btn_edit_password,btn_submit;
    private Toolbar toolbar;
    /**
     * The field has the same name as the DatePickerDialog type; it holds the picker most recently
     * shown by setDateTimeField.
     */
    private DatePickerDialog DatePickerDialog;
    private SimpleDateFormat dateFormatter;
    /**
     * Read from SessionHandler in afterview and again after a successful login; when it is null,
     * the fields stay empty.
     */
    LoginResponseNew.DataLogin dataLogin;
    ProgressDialog progressDialog;
    @ViewById
    CircleImageView profile_image;

    @AfterViews
    void afterview() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.getBackground().setAlpha(80);

        // Birth dates are written as day-month-year, so 5 March 2000 becomes 05-03-2000.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        // Birth date is chosen through the date picker, not the keyboard
        et_tgl_lahir.setInputType(InputType.TYPE_NULL);
        et_tgl_lahir.requestFocus();
        dataLogin = SessionHandler.dataUser(this);
        if (dataLogin != null) {
            // An empty image string skips Picasso and leaves profile_image as it was.
            if (!dataLogin.getImage().isEmpty()) Picasso.with(this).load(dataLogin.getImage()).into(profile_image);
            et_nama.setText(dataLogin.getNama());
            et_phone.setText(dataLogin.getKontak());
            et_mail.setText(dataLogin.getEmail());
            et_tgl_lahir.setText(dataLogin.getTanggal_lahir());
            // The username field is filled from getPerusahaan, not from a username value.
            et_username.setText(dataLogin.getPerusahaan());
            et_alamat.setText(dataLogin.getAlamat());
        }
    }

    private void setDateTimeField(){
        Calendar newCalendar = Calendar.getInstance();
        // The picker opens on today's date every time, not on the date already in the field.
        DatePickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, like the month that Calendar.set expects, so it
                // passes through unchanged: picking 5 March 2000 gives month 2 and the text
                // 05-03-2000.
                newDate.set(year, monthOfYear, dayOfMonth);
                et_tgl_lahir.setText(dateFormatter.format(newDate.getTime()));
            }
        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        DatePickerDialog.show();


    }
    private void selectImage(){
        // The last argument is the type value that EasyImage passes back to onImagesPicked.
        EasyImage.openChooserWithGallery(this, "Take Picture", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage checks whether this result belongs to its chooser and, if so, hands the picked
        // files to the callback below.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type) {
                // Only the first picked file is used, and it is compressed into a new file before
                // any later line reads it.
                File imageFile = Compressor.getDefault(ProfileActivity.this).compressToFile(imageFiles.get(0));
                // Every later step reads the path from this static field, so it must be set first.
                Constants.IMAGE_FILE = imageFile;
                Utils.showLogI("onImagePicked: " + Constants.IMAGE_FILE);
                Profile profile = StorageUtils.getProfile(ProfileActivity.this);
                // When no profile is stored yet, a new one is created so the avatar path is still
                // saved.
                if (profile == null) profile = new Profile();
                profile.setAvatarPath(Constants.IMAGE_FILE.getPath());
                StorageUtils.saveProfile(ProfileActivity.this, profile);
                Bitmap imageBitmap = BitmapFactory.decodeFile(Constants.IMAGE_FILE.getPath());
                profile_image.setImageBitmap(imageBitmap);

                // Quality 100 keeps the JPEG at full quality, so the base64 text can be large for
                // big photos.
                String base64image = Utils.encodeToBase64(imageBitmap, Bitmap.CompressFormat.JPEG, 100);
                setImageAvatar(base64image);
            }
        });
    }

    /**
     * Wraps the base64 text in a param of type jpg and posts it together with the value of
     * Utils.getPackageName.
     */
    void setImageAvatar(String base64Image){
        SetImageBody setImageBody = new SetImageBody();
        SetImageBody.ImageParam imageParam = new SetImageBody.ImageParam();
        imageParam.setType("jpg");
        imageParam.setBody(base64Image);
        setImageBody.setParam(imageParam);
        ApiConnection.getSetAvatarImageInterface().setAvatar(Utils.getPackageName(this),setImageBody)
        .enqueue(new Callback<SetImageResponse>() {
            @Override
            public void onResponse(Call<SetImageResponse> call, Response<SetImageResponse> response) {
                SetImageResponse setImageResponse = response.body();
                // The result is only logged: the server's remarks when a body was parsed,
                // otherwise the HTTP status code; the avatar already on screen stays either way.
                Utils.showLogI("success: " + (setImageResponse != null ? setImageResponse.getRemarks() : response.code()));
            }

            @Override
            public void onFailure(Call<SetImageResponse> call, Throwable t) {
                Toast.makeText(ProfileActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only the name and address are sent, so edits to phone, mail, birth date and username are not
     * part of this request.
     */
    void updateProfile(){
        UpdateProfileBody updateProfileBody = new UpdateProfileBody();
        UpdateProfileBody.UpdateProfileParam param = new UpdateProfileBody.UpdateProfileParam();
        param.setNama(et_nama.getText().toString());
        param.setAlamat(et_alamat.getText().toString());
        updateProfileBody.setParam(param);
        ApiConnection.getUpdateProfileInterface().updateProfile(Utils.getPackageName(this), updateProfileBody)
        .enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String responseRaw = null;
                try {
                    // Error replies are read from errorBody, so the server's JSON errcode and
                    // message are handled the same way as on success.
                    ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
                    // A missing body becomes an empty string, which fails JSON parsing and lands
                    // in the JSONException branch, so no toast is shown.
                    responseRaw = body != null ? body.string() : "";
                    JSONObject jsonObject = new JSONObject(responseRaw);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    // On 401 the login screen opens with request code LOGIN_RESULT, handled by loginResult.
                    // The server message is toasted in every case, including 401.
                    if (errcode==401){
                        LoginActivity.startLoginActivity(ProfileActivity.this,MainActivity.LOGIN_RESULT);
                    }
                    Toast.makeText(ProfileActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This is logged after the try, so the raw text appears even when parsing failed;
                // it is null if reading the body itself failed.
                Utils.showLogI("success: " + responseRaw);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(ProfileActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Called when the login started with code LOGIN_RESULT returns. On success it rereads the stored login
     * data and reloads the avatar from it.
     */
    @OnActivityResult(MainActivity.LOGIN_RESULT)
    void loginResult(int resultCode){
        if (resultCode == RESULT_OK){
            dataLogin = SessionHandler.dataUser(this);
            // The null check comes first, so getImage is called only on login data that was
            // actually loaded.
            if (dataLogin!=null && !dataLogin.getImage().isEmpty()) Picasso.with(this).load(dataLogin.getImage()).into(profile_image);
        }
    }

    @Click
    void profile_image(){
        selectImage();
    }
    @Click(R.id.et_tgl_lahir)
    void et_tgl_lahir1(){
        setDateTimeField();
    }
    @Click
    void btn_edit_password(){
        Intent i = new Intent(ProfileActivity.this,PasswordActivity_.class);
        startActivity(i);
    }
    @Click(R.id.btn_submit)
    void btn_submit(){
        updateProfile();
    }
    @Click(R.id.rl_close)
    void rl_close(){
        Intent i = new Intent(ProfileActivity.this, MainActivity_.class);
        // CLEAR_TOP reuses an existing MainActivity_ in the task and closes the activities above
        // it, including this one.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Click(R.id.rl_arrow_back)
    void rl_arrow_back(){
        // Unlike the close button, this only ends this screen and returns to whatever started it.
        finish();
    }

    private void showToast(String toast){
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

}
