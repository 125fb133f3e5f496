/*
 * Shows one booking's transaction detail in two swipeable tabs and lets the user share a picture
 * of the first tab. onCreate reads the booking id and history record from the launching Intent and
 * asks the presenter to fetch the detail. It then builds a pager over two fragment instances that
 * it keeps in fields. The presenter reports back through loadStart, updateData and loadStop, and
 * updateData writes into those same fragment instances. The share menu item renders the first
 * fragment's root view to an image file and opens it in a viewer.
 */
package com.BRIREREX.ppob.Kereta

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.BRIREREX.ppob.Connection.Model.Response.DataHistoryTicketing
import com.BRIREREX.ppob.Connection.Model.Response.DetailTransaksiDetailResponse
import com.BRIREREX.ppob.Logger
import com.BRIREREX.ppob.R

import github.nisrulz.screenshott.ScreenShott

import java.io.File
import java.io.FileOutputStream
import java.util.Date

class DetailTransaksiActivity : AppCompatActivity(), DetailTransaksiView {

    var viewPager: ViewPager? = null
    var toolbar: Toolbar? = null
    var tablayout: TabLayout? = null
    var adapter: DetailTransaksiPagerAdapter? = null
    var progressDialog: ProgressDialog? = null
    /**
     * Taken from the Intent and sent to the presenter as the key of the detail request.
     */
    var bookId:String? = null
    var presenter: DetailTransaksiPresenter? = null
    /**
     * These are the exact instances shown by the pager, so updateData can write into visible pages
     * without asking the FragmentManager for them.
     */
    var detailFragment:DetailPergiTransaksiFragment? = null
    var detailHargaFragment:DetailHargaTransaksiFragment? = null
    /**
     * Passed to the first fragment together with each fetched response.
     */
    var dataHistoryBooking:DataHistoryTicketing? = null

    /**
     * Intent extra keys. Callers must put a String under BOOKING_ID_VAL and a Serializable
     * DataHistoryTicketing under DATA_BOOKING, because onCreate force-unwraps the first and
     * hard-casts the second, so a missing extra throws.
     */
    companion object {
        val BOOKING_ID_VAL = "booking_id_val"
        val DATA_BOOKING = "data_booking"

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_transaksi)
        presenter = DetailTransaksiPresenter(this )
        // Both fragments have to exist before getFragmentContent runs, because it unwraps them
        // with !!.
        if (detailFragment == null){
            detailFragment = supportFragmentManager.fragments?.filterIsInstance<DetailPergiTransaksiFragment>()?.firstOrNull() ?: DetailPergiTransaksiFragment()
        }
        if (detailHargaFragment == null){
            detailHargaFragment = supportFragmentManager.fragments?.filterIsInstance<DetailHargaTransaksiFragment>()?.firstOrNull() ?: DetailHargaTransaksiFragment()
        }
        bookId = intent.getStringExtra(BOOKING_ID_VAL)
        dataHistoryBooking = intent.getSerializableExtra(DATA_BOOKING) as DataHistoryTicketing
        // The fetched result arrives later through the presenter's Callback and is handed to
        // updateData.
        presenter?.loadDetail(bookId!!)
        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage("Loading...")
        // The list order fixes the pages: position 0 is the detail fragment and position 1 is the
        // price fragment, matching the titles in getPageTitle.
        adapter = DetailTransaksiPagerAdapter(supportFragmentManager, getFragmentContent())
        viewPager = findViewById<View>(R.id.viewpager_detail_transaksi) as ViewPager
        toolbar = findViewById<View>(R.id.toolbar_detail_transaksi) as Toolbar
        tablayout = findViewById<View>(R.id.tablayout_detail_transaksi) as TabLayout
        toolbar?.setTitle(R.string.title_bar_detail_transaksi)

        setSupportActionBar(toolbar)
        viewPager?.adapter = adapter
        // setupWithViewPager makes one tab per adapter page and takes each tab's label from
        // getPageTitle.
        tablayout?.setupWithViewPager(viewPager)
    }

    /**
     * Returns a new two-element list in page order. It may only be called once both fragment
     * fields are set.
     */
    fun getFragmentContent(): ArrayList<Fragment> {
        return  arrayListOf(detailFragment!!, detailHargaFragment!!)

    }
    override fun loadStart() {
        progressDialog?.show()
    }

    override fun loadStop() {
        progressDialog?.dismiss()
    }

    override fun showToast(msg: String) {
        Logger.showToast(this , msg)
    }

    /**
     * Requires a non-null response whose data and total_harga are present, and a non-null
     * dataHistoryBooking. If any of these is null, !! throws NullPointerException.
     */
    override fun updateData(responseDetail: DetailTransaksiDetailResponse?) {
        detailFragment?.updateData(responseDetail!!, dataHistoryBooking!!)
        val data = responseDetail?.data

        detailHargaFragment?.let {
            // Sends total_harga.dewasa, biaya_admin, diskon and harga_total to the price tab, in
            // that argument order.
            it.updateData(data!!.total_harga!!.dewasa!!, data!!.total_harga!!.biaya_admin, data!!.total_harga!!.diskon, data!!.harga_total)
        }


    }


    /**
     * Serves a fixed fragment list. getItem returns the stored instances and never builds new
     * ones, so the activity's references stay the ones on screen.
     */
    class DetailTransaksiPagerAdapter(fm: FragmentManager?, content: ArrayList<Fragment>) : FragmentStatePagerAdapter(fm) {

        val fragments = content

        /**
         * There are exactly two titles, so the content list must hold exactly two fragments. A
         * third position would index past the array.
         */
        override fun getPageTitle(position: Int): CharSequence {
            val titles = arrayOf("Detail Pergi", "Detail Harga")
            return titles[position]
        }

        override fun getItem(position: Int): Fragment {


            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }


    }



    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_detail_transaksi_ticket, menu)
        return true
    }


    /**
     * Home closes the screen. share_menu needs the detail fragment's rootViewScreenShot to be
     * non-null, so the fragment's view must already exist. Both branches still fall through to
     * super's return value.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId){
            android.R.id.home -> finish()
            R.id.share_menu -> {
                val view = detailFragment?.getRootViewScreenShot()
                takeScreenShot(view!!)
            }

        }
        return super.onOptionsItemSelected(item)
    }



    private fun takeScreenshot() {
        val now = Date()
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", now)

        try {
            // image naming and path  to include sd card  appending name you choose for file
            val mPath = Environment.getExternalStorageDirectory().toString() + "/" + now + ".jpg"

            // create bitmap screen capture
            val v1 = detailFragment?.getRootViewScreenShot()
            v1?.isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(v1?.drawingCache)
            v1?.isDrawingCacheEnabled = false

            val imageFile = File(mPath)

            val outputStream = FileOutputStream(imageFile)
            val quality = 100
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            outputStream.flush()
            outputStream.close()

            openScreenshot(imageFile)
        } catch (e: Throwable) {
            // Several errors may come out with file handling
            e.printStackTrace()
        }

    }

    /**
     * ScreenShott renders the view into a bitmap and saves it to the pictures folder under the
     * fixed name "new_screenshot". The returned file is then opened.
     */
    fun takeScreenShot(view : View){
        val bitmap = ScreenShott.getInstance().takeScreenShotOfView(view)
        val file = ScreenShott.getInstance().saveScreenshotToPicturesFolder(this,bitmap,"new_screenshot")
        openScreenshot(file)
    }

    /**
     * Builds an ACTION_VIEW intent with a file Uri and the wildcard image type. startActivity
     * throws ActivityNotFoundException if no app can handle it.
     */
    fun openScreenshot(imageFile: File) {
        val intent = Intent()

        intent.action = Intent.ACTION_VIEW
        val uri = Uri.fromFile(imageFile)
        intent.setDataAndType(uri, "image/*")

        startActivity(intent)


    }
}
