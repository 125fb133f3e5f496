/*
 * Shows a form for a contact's name, phone, email, ID number and optional birth date, fills it
 * from a DataKontak passed under DATA_KONTAK, and returns a new DataKontak to the caller as an OK
 * result. The save button runs isValid first. The date picker writes into datebirth, and the save
 * reads that field, so a picked date replaces any passed-in one.
 */
package com.BRIREREX.ppob.Kereta

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import com.BRIREREX.ppob.R
import com.BRIREREX.ppob.Utils
import java.io.Serializable
import java.util.Calendar
import java.util.Date

class InfoKontakActivity : AppCompatActivity(){

    var dataKontak: DataKontak? = null
    var namaKontak: EditText? = null
    var nomorKontak: EditText? = null
    var emailKontak: EditText? = null
    var nomorIdInput : EditText? = null
    var tanggalLahirPenumpang :TextView?= null

    /**
     * Holds the passed-in contact's birth date, if any, until a date is picked.
     */
    var datebirth: Date? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_info_kontak)

        // The cast is nullable: if the extra is absent the result is null and the form stays
        // blank.
        dataKontak = intent.getSerializableExtra(DATA_KONTAK) as DataKontak?

        namaKontak = findViewById<View>(R.id.namaKontak) as EditText
        nomorKontak = findViewById<View>(R.id.nomorKontak) as EditText
        emailKontak = findViewById<View>(R.id.emailKontak) as EditText
        nomorIdInput = findViewById<View>(R.id.nomorIdInput) as EditText

        // The listener reads the fields only when clicked, so it can be registered before
        // tanggalLahirPenumpang is looked up.
        findViewById<View>(R.id.simpanDataKontak)?.setOnClickListener {
            if (isValid()){
            // isValid does not check the ID number, so an empty string is saved. datebirth stays
            // null if no date was passed or picked.
            setResult(Activity.RESULT_OK, Intent().putExtra(DATA_KONTAK,DataKontak(namaKontak?.text.toString() ,
                    nomorKontak?.text.toString(),emailKontak?.text.toString(),nomorIdInput?.text.toString(),datebirth)))
            finish()
            }
        }
        tanggalLahirPenumpang = findViewById<View>(R.id.tanggalLahirPenumpang) as TextView

        tanggalLahirPenumpang?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The dialog always opens on today's date, not on the date chosen earlier.
                val c = Calendar.getInstance()
                val year = c.get(Calendar.YEAR)
                val month = c.get(Calendar.MONTH)
                val day = c.get(Calendar.DAY_OF_MONTH)

                val datePickerDialog = DatePickerDialog(this@InfoKontakActivity,
                        object : DatePickerDialog.OnDateSetListener {
                            override fun onDateSet(view: DatePicker, year: Int,
                                                   monthOfYear: Int, dayOfMonth: Int) {

                                val calendar = Calendar.getInstance()
                                // The picker's monthOfYear is zero-based, as Calendar.set expects,
                                // so it is passed unchanged. The time of day stays at the current
                                // clock time.
                                calendar.set(year,monthOfYear,dayOfMonth)
                                datebirth = calendar.time
                                tanggalLahirPenumpang?.text = Utils.getDateFormatString(datebirth,"dd MMM yyyy")

                            }
                        }, year, month, day)
                // Birth date cannot be in the future
                datePickerDialog.datePicker.maxDate = Date().time
                datePickerDialog.show()
            }

        })

        if (dataKontak != null){

            namaKontak?.setText(dataKontak?.namaKontak)
            nomorKontak?.setText(dataKontak?.noHp)
            emailKontak?.setText(dataKontak?.email)
            nomorIdInput?.setText(dataKontak?.noid)
            // The passed-in date is copied here so that saving without picking a new date keeps
            // it.
            datebirth = dataKontak?.tgllahir
            tanggalLahirPenumpang?.let {
                // When there is no birth date the label shows empty text.
                tanggalLahirPenumpang?.text = if(dataKontak?.tgllahir!=null){
                    Utils.getDateFormatString(dataKontak?.tgllahir,"dd MMM yyyy")
                }else{
                    ""
                }
            }
        }

        this.supportActionBar?.title = "Isi Info Kontak"
        this.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navigate_before_white_36dp)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            when (item.itemId) {

                // The toolbar up arrow acts as back, and the event still goes on to super.
                android.R.id.home ->
                                onBackPressed()

            }
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Checks name, then phone, then email, and stops at the first empty field, where it sets the
     * error and focus. It checks only for empty text, so a value of spaces passes.
     */
    fun isValid(): Boolean {
        if (namaKontak?.text.toString().length == 0) {
            namaKontak?.setError("Nama Kontak Belum diisi")
            namaKontak?.requestFocus()
            return false
        }
        if (nomorKontak?.text.toString().length == 0) {
            nomorKontak?.setError("Nomor Kontak Belum diisi")
            nomorKontak?.requestFocus()
            return false
        }
        if (emailKontak?.text.toString().length == 0) {
            emailKontak?.setError("Email Kontak Belum diisi")
            emailKontak?.requestFocus()
            return false
        }
        return true
    }
    companion object {
        val DATA_KONTAK = "data_kontak"
    }
    /**
     * Serializable so it can travel in Intent extras both in and out. noid is the only
     * non-nullable field.
     */
    data class DataKontak(var namaKontak:String?, var noHp:String?,var email:String?,var noid:String,var tgllahir:Date?):Serializable

}
