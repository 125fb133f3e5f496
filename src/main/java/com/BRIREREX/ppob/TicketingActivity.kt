/*
 * Hosts a tabbed ticketing screen. onCreate inflates the layout, installs the toolbar as the
 * action bar, then builds a pager adapter from getAllFragments and binds the tabs to the pager, so
 * the tab labels come from the adapter's page titles. The list holds a HomeRailinkFragment
 * for KAI and one for Railink. The toolbar home button closes the activity.
 */
package com.BRIREREX.ppob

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

import com.BRIREREX.ppob.Kereta.HomeRailinkFragment

class TicketingActivity: AppCompatActivity() {

    var toolbar: Toolbar? = null
    var tabLayout: TabLayout? = null
    var viewpager: ViewPager? = null
    var adapterViewPager: FragmentAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticketing)

        toolbar = findViewById<View>(R.id.toolbar_ticketing_activity) as Toolbar
        tabLayout = findViewById<View>(R.id.tl_ticketing_activity) as TabLayout
        viewpager = findViewById<View>(R.id.vp_ticketing_activity) as ViewPager

        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.title_ticket_activity)

        adapterViewPager = FragmentAdapter(supportFragmentManager, getAllFragments())
        viewpager?.adapter = adapterViewPager
        // This must run after the adapter is set, so the tabs are built from getCount and
        // getPageTitle.
        tabLayout?.setupWithViewPager(viewpager)
    }

    fun getAllFragments(): ArrayList<Fragment> {
        val fragments = ArrayList<Fragment>()

        fragments.add(getHomeKeretaInstance(false))
        fragments.add(getHomeKeretaInstance(true))

        return fragments
    }

    /**
     * The flag is passed in the fragment's arguments bundle under
     * HomeRailinkFragment.IS_RAILINK_TYPE, so the fragment can read it again after it is
     * recreated.
     */
    fun getHomeKeretaInstance(isRailink: Boolean): Fragment {
        val fragmentHome = HomeRailinkFragment()
        val args = Bundle()
        args.putBoolean(HomeRailinkFragment.IS_RAILINK_TYPE, isRailink)
        fragmentHome.arguments = args
        return fragmentHome
    }

    class FragmentAdapter(fragmentManager: FragmentManager?, val fragments: List<Fragment>) : FragmentStatePagerAdapter(fragmentManager) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Titles are looked up by position in a fixed two-item list: position 0 is KAI and 1 is
         * Railink. Positions above 1 have no title, so the fragment list must not grow past two
         * entries.
         */
        override fun getPageTitle(position: Int): CharSequence {
            val titles = arrayListOf("KAI", "Railink")
            return titles[position]
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if(item?.itemId == android.R.id.home) {
            finish()
        }
        // Returns true for every item, marking all menu selections as handled, not only home.
        return true
    }
}
