/*
 * Edits one passenger's booking details and returns them to the caller as an activity result.
 * onCreate reads four Intent extras: the entry key, the existing record, the adult flag and the
 * map of passengers already in the order. It then wires the spinners and the birth-date picker and
 * prefills the fields from the existing record. Save runs isValid, which checks for an empty name
 * and then for duplicates against that map. If the checks pass, it builds a new DataPenumpang,
 * returns it under the same key with RESULT_OK, and finishes.
 */
package com.BRIREREX.ppob.Kereta

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatSpinner
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.BRIREREX.ppob.CustomLayout.IsiPenumpangLayout
import com.BRIREREX.ppob.Kereta.DetailTiketFragment.IsiInfoPenumpangView
import com.BRIREREX.ppob.Kereta.FragmentKai.IsiDataFragment
import com.BRIREREX.ppob.Logger
import com.BRIREREX.ppob.R
import com.BRIREREX.ppob.Utils

import java.util.Calendar
import java.util.Date
import java.util.HashMap

class IsiInfoPenumpang : AppCompatActivity(),IsiInfoPenumpangView {

/**
 * The result Intent reuses STRING_KEY and STRING_VALUE, so the caller reads its reply with the
 * same keys it used to launch this screen.
 */
companion object {
    val STRING_KEY = "key_data"
    val STRING_VALUE = "value_data"
    val BOOLEAN_TYPE = "type_boolean"
    val CURRENT_DATA_PENUMPANG = "current_data_penumpang"
}

/**
 * Holds the passengers already in the order and is read only by the duplicate checks in isValid.
 */
var dataPenumpangMaps: HashMap<String,IsiDataFragment.DataPenumpang>? = null
var key: String? = null
var value: IsiDataFragment.DataPenumpang? = null
var isDewasaInput: Boolean = false

var dewasaContainer: LinearLayout? = null

var titleContainer: LinearLayout? = null
var namaPenumpangInput: EditText? = null
var noHpPenumpangInput: EditText? = null
var emailInput: EditText? = null
var nomorIdInput: EditText? = null
var idInputLayout: LinearLayout? = null

var spinnerTitle: AppCompatSpinner? = null
var spinnerTypeIdentitas: AppCompatSpinner? = null
var selectedTitle: String? = null
var selectedIdType: String? = null

var tanggalLahirPenumpang: TextView? = null
var datebirth: Date? = null
/**
 * Stays DEWASA unless adult input picks identity type position 3, which makes it ANAK, or the
 * input is not adult, which forces BAYI at the end of onCreate.
 */
var typePenumpang: IsiPenumpangLayout.Companion.TYPE_PENUMPANG = IsiPenumpangLayout.Companion.TYPE_PENUMPANG.DEWASA

override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_isi_info_penumpang)
    key = intent.getStringExtra(STRING_KEY)
    value = intent.getSerializableExtra(STRING_VALUE) as IsiDataFragment.DataPenumpang?
    isDewasaInput = intent.getBooleanExtra(BOOLEAN_TYPE, false)
    // The extra is cast to a non-null HashMap, so the caller must always supply it.
    dataPenumpangMaps =  intent.getSerializableExtra(CURRENT_DATA_PENUMPANG) as HashMap<String, IsiDataFragment.DataPenumpang>
    Logger().showLog("data penumpang : $dataPenumpangMaps", Logger.LogType.INFO)

    supportActionBar?.title = "Isi Info Penumpang"
    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navigate_before_white_36dp)
    supportActionBar?.setDisplayHomeAsUpEnabled(true);


    dewasaContainer = findViewById(R.id.dewasa_container) as LinearLayout
    titleContainer = findViewById(R.id.titleContainer) as LinearLayout
    namaPenumpangInput = findViewById(R.id.namaPenumpangInput) as EditText
    noHpPenumpangInput = findViewById(R.id.noHpPenumpangInput) as EditText
    emailInput = findViewById(R.id.emailInput) as EditText
    nomorIdInput = findViewById(R.id.nomorIdInput) as EditText
    idInputLayout = findViewById(R.id.id_input_layout) as LinearLayout

    spinnerTitle = findViewById(R.id.spinnerTitel) as AppCompatSpinner
    spinnerTitle?.adapter = ArrayAdapter(
            this@IsiInfoPenumpang,
            R.layout.row_spinner_default,
            R.id.titelText,
            resources.getStringArray(R.array.title_options)
            )
    spinnerTitle?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {
        }

        override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
            selectedTitle = adapterView?.selectedItem as String
        }
    }
    spinnerTypeIdentitas = findViewById(R.id.spinnerTypeIdentitas) as AppCompatSpinner
    spinnerTypeIdentitas?.adapter = ArrayAdapter(this, R.layout.row_spinner_default, R.id.titelText, resources.getStringArray(R.array.type_identitas))
    spinnerTypeIdentitas?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {

                selectedIdType = adapterView?.selectedItem as String
                // Only adult input reacts to the identity type; for non-adult input the type is
                // fixed to BAYI later in onCreate.
                if (isDewasaInput) {
                    if (position == 3) { // the fourth identity type marks a child passenger without an ID number
                        idInputLayout?.visibility = View.GONE
                        typePenumpang = IsiPenumpangLayout.Companion.TYPE_PENUMPANG.ANAK
                    } else {
                        idInputLayout?.visibility = View.VISIBLE
                        typePenumpang = IsiPenumpangLayout.Companion.TYPE_PENUMPANG.DEWASA
                   }
               }
            }
        }
    tanggalLahirPenumpang = findViewById(R.id.tanggalLahirPenumpang) as TextView
    tanggalLahirPenumpang?.setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View) {
            val calendar = Calendar.getInstance()
            val tahunini = calendar.get(Calendar.YEAR)
            val bulanini = calendar.get(Calendar.MONTH)
            val tanggalini = calendar.get(Calendar.DAY_OF_MONTH)
            val dpd = DatePickerDialog(this@IsiInfoPenumpang, object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(view: DatePicker, tahunipilih: Int, bulanipilih: Int, tanggalipilih: Int) {
                    val kalenderku = Calendar.getInstance()
                    // Only year, month and day are replaced, so the stored Date keeps the current
                    // time of day. The month is zero-based in both Calendar and DatePicker, so no
                    // adjustment is needed.
                    kalenderku.set(tahunipilih, bulanipilih, tanggalipilih)
                    datebirth = kalenderku.time
                    tanggalLahirPenumpang?.setText(Utils.getDateFormatString(datebirth, "dd MMM yyyy"))
                }
            }, tahunini, bulanini, tanggalini)
            // Caps the picker at the current moment, so a future birth date cannot be chosen.
            dpd.datePicker.maxDate = Date().time
            dpd.show()
        }
    })

    // Prefills the form when editing an existing passenger. The setSelection calls below update
    // the shown spinner items, and selectedTitle, selectedIdType and typePenumpang are set from
    // the selected-item listeners.
    if(value != null) {
        namaPenumpangInput?.setText(value?.namaPenumpang)
        noHpPenumpangInput?.setText(value?.nomorHandphone)
        datebirth = value?.tanggalLahir
        // A single space is shown when the stored record has no birth date.
        tanggalLahirPenumpang?.text = if (datebirth != null) Utils.getDateFormatString(datebirth, "dd MMM yyyy") else " "
        nomorIdInput?.setText(value?.idNumber)
        emailInput?.setText(value?.email)
        val title: String? = value?.titel
        val typeId: String? = value?.typeId
        // A title or identity type that is not in the resource arrays selects position 0.
        if (title != null) spinnerTitle?.setSelection(getTitleIdSpinner(title))
        if (typeId != null)spinnerTypeIdentitas?.setSelection(getTypeIdSpinner(typeId))
    }



    val simpanButton : Button = findViewById(R.id.simpanButton)
    simpanButton.setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View) {
            if (isValid()) {
                val intent = Intent()
                intent.putExtra(STRING_KEY, key   )
                // The first character of the key is parsed as the passenger number, so a key
                // starting with "2" gives 2, and a non-digit first character throws
                // NumberFormatException. For ANAK and BAYI the ID field is the birth date as
                // ddMMyyyy, so 5 March 2020 gives "05032020", or an empty string with no date. For
                // DEWASA it is the typed ID number.
                intent.putExtra(STRING_VALUE , IsiDataFragment.DataPenumpang(
                        key?.substring(0..0)?.toInt(),
                        selectedTitle,
                        namaPenumpangInput?.text.toString(),
                        datebirth,
                        noHpPenumpangInput?.text.toString(),
                        selectedIdType,
                        if (typePenumpang != IsiPenumpangLayout.Companion.TYPE_PENUMPANG.DEWASA ) if (datebirth !=null ) Utils.getDateFormatString(datebirth, "ddMMyyyy")  else "" else nomorIdInput?.text.toString(),
                        emailInput?.text.toString(),
                        typePenumpang
                ))

                // Set result code and bundle data for response
                setResult(Activity.RESULT_OK, intent)
                // Close the activity, pass data to parent
                finish()
            }
        }
    })
    // This runs after the prefill, so for non-adult input any stored phone, ID and email are
    // replaced by a single space, and the adult-only sections are hidden.
    if (isDewasaInput) {
        dewasaContainer?.visibility = View.VISIBLE
        titleContainer?.visibility = View.VISIBLE
    } else {
        typePenumpang = IsiPenumpangLayout.Companion.TYPE_PENUMPANG.BAYI
        dewasaContainer?.visibility = View.GONE
        titleContainer?.visibility = View.GONE
        noHpPenumpangInput?.setText(" ")
        nomorIdInput?.setText(" ")
        emailInput?.setText(" ")
    }
}

/**
 * Scans every entry in the map but this passenger's own key, so it returns true when another stored
 * passenger has exactly this name.
 */
fun isNameExist(name: String): Boolean{
    dataPenumpangMaps!!.forEach { (key, data) ->
        if (key != this@IsiInfoPenumpang.key && data.namaPenumpang == name) return true
    }
    return false
}

/**
 * Same scan as the name check, matching the ID number exactly.
 */
fun isIdNumberExist(idNumber: String): Boolean{
    dataPenumpangMaps!!.forEach { (key, data) ->
        if (key != this@IsiInfoPenumpang.key && data.idNumber == idNumber) return true
    }
    return false
}

/**
 * Same scan, matching the phone number exactly. For non-adult input the field holds a
 * single space, so no comparison is made and false is returned.
 */
fun isPhoneNumberExist(phoneNumber: String): Boolean{
    dataPenumpangMaps!!.forEach { (key, data) ->
        if (isDewasaInput && key != this@IsiInfoPenumpang.key && data.nomorHandphone == phoneNumber) return true
    }
    return false
}

/**
 * Turns a stored title back into its spinner position by looking it up in the same array that
 * fills the adapter. For example, a title missing from title_options gives 0.
 */
fun getTitleIdSpinner(title : String): Int {
    val spinner = resources.getStringArray(R.array.title_options)
    val index = spinner.indexOf(title)
    return if (index!= -1) index else 0
}

/**
 * Same lookup against type_identitas; the position it returns decides the identity type, which in
 * turn can switch between ANAK and DEWASA.
 */
fun getTypeIdSpinner(typeId : String): Int {
    val spinner = resources.getStringArray(R.array.type_identitas)
    val index = spinner.indexOf(typeId)
    return if (index!= -1) index else 0
}
override fun onOptionsItemSelected(item: MenuItem?): Boolean {
    // The up arrow behaves like back, so the activity closes without calling setResult.
    if(item?.itemId == android.R.id.home) {
        onBackPressed()
    }
    return super.onOptionsItemSelected(item)
}

fun showToast(msg: String) {
    Logger.showToast(this, msg)
}

/**
 * Checks run in order and stop at the first failure: empty name, then duplicate name, phone and
 * ID, then a missing birth date. Only the empty name and missing date mark a field with an error;
 * the duplicates are reported with a toast.
 */
override fun isValid(): Boolean {
    if (namaPenumpangInput?.text.toString().isEmpty()) {
        namaPenumpangInput?.error = "Nama Penumpang belum diisi"
        namaPenumpangInput?.requestFocus()
        return false
    }
    if (isNameExist(namaPenumpangInput?.text.toString())) {
        showToast("Nama tidak boleh sama dalam 1 pesanan")
        return false
    }
      if (isPhoneNumberExist(noHpPenumpangInput?.text.toString())) {
        showToast("Nomor Telepon tidak boleh sama")
        return false
    }
    if (isIdNumberExist(nomorIdInput?.text.toString())) {
        showToast("Nomor ID tidak boleh sama dalam 1 pesanan")
        return false
    }
    // The birth date is required only for adult input; an infant entry may be saved without one.
    if (datebirth == null && isDewasaInput) {
        tanggalLahirPenumpang?.error = "Tanggal lahir Penumpang belum diisi"
        tanggalLahirPenumpang?.requestFocus()
        return false
    }
    return true
}

}
