/*
 * Shows a train ticket's details in two swipeable tabs, departure and price, under a toolbar with
 * an up arrow. onCreate reads the TiketKereta passed as a Serializable intent extra. It then
 * builds the two fragments, gives each one the ticket through updateData, and puts them in a
 * FragmentStatePagerAdapter attached to the ViewPager and TabLayout. The ticket must be read
 * before getAllFragment runs, because the fragment getters pass dataTiket on.
 */
package com.BRIREREX.ppob.Kereta

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View

import com.BRIREREX.ppob.Connection.Model.TiketKereta
import com.BRIREREX.ppob.Kereta.DetailTiketFragment.DetailHargaFragment
import com.BRIREREX.ppob.Kereta.DetailTiketFragment.DetailPergiFragment
import com.BRIREREX.ppob.R

import java.util.ArrayList

class DetailTiketActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent extra key for the ticket; the field is private, so it is exposed through
         * getTIKET_DATA.
         */
        private var TIKET_DATA = "tiket_data"

        fun getTIKET_DATA(): String {
            return TIKET_DATA
        }
    }

    var tabLayout: TabLayout? = null
    var viewPageDetail: ViewPager? = null
    var adapterViewPager: DetailFragmentAdapter? = null
    var detailHargaFragment: DetailHargaFragment? = null
    var detailPergiFragment: DetailPergiFragment? = null
    var toolbarDetail: Toolbar? = null
    var dataTiket: TiketKereta? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_tiket)
        toolbarDetail = findViewById<View>(R.id.toolbarDetail) as Toolbar
        setSupportActionBar(toolbarDetail)
        supportActionBar?.setTitle("Detail")
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navigate_before_white_36dp)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // This must run before the adapter is built, since getAllFragment hands dataTiket to each
        // fragment. The cast throws if the extra is missing or is another type.
        dataTiket = intent.getSerializableExtra(DetailTiketActivity.TIKET_DATA) as TiketKereta
        adapterViewPager = DetailFragmentAdapter(supportFragmentManager, getAllFragment())

        tabLayout = findViewById<View>(R.id.tabLayoutDetail) as TabLayout
        viewPageDetail = findViewById<View>(R.id.viewPagerDetail) as ViewPager
        viewPageDetail?.adapter = adapterViewPager
        tabLayout?.setupWithViewPager(viewPageDetail)

    }

    /**
     * List order sets tab order: position 0 is departure and 1 is price, matching the titles in
     * getPageTitle.
     */
    fun getAllFragment(): ArrayList<Fragment> {
        val allFragment = arrayListOf<Fragment>()
        allFragment.add(getDetailPergiInstance())
        allFragment.add(getDetailHargaInstance())
        return allFragment
    }

    /**
     * Creates the fragment only once per activity instance and pushes the current ticket into it
     * on every request. getDetailHargaInstance follows the same pattern.
     */
    fun getDetailPergiInstance(): DetailPergiFragment {
        if (detailPergiFragment == null) {
            detailPergiFragment = DetailPergiFragment()
        }
        detailPergiFragment?.updateData(dataTiket)
        return detailPergiFragment as DetailPergiFragment
    }

    fun getDetailHargaInstance(): DetailHargaFragment {
        if (detailHargaFragment == null) {
            detailHargaFragment = DetailHargaFragment()
        }
        detailHargaFragment?.updateData(dataTiket)
        return detailHargaFragment as DetailHargaFragment
    }

    class DetailFragmentAdapter(fm: FragmentManager?, var allFragment: ArrayList<Fragment>) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return allFragment.get(position)
        }

        override fun getCount(): Int {
            return allFragment.size
        }

        /**
         * Titles are fixed and indexed by position, so this array must keep the same length and
         * order as allFragment; a third fragment would throw ArrayIndexOutOfBoundsException here.
         */
        override fun getPageTitle(position: Int): CharSequence {
            val allTab = arrayOf("Detail Pergi", "Detail Harga")
            return allTab[position]
        }

    }

    /**
     * Home closes the activity with finish, skipping onBackPressed, and the superclass result is
     * still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            when (item.itemId) {
                android.R.id.home -> finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
