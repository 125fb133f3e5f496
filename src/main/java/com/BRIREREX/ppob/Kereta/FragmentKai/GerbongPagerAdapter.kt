/*
 * Supplies a ViewPager with carriage fragments and tab titles, kept in two parallel lists indexed
 * by position. Callers append pairs with addNewListGerbong or empty both lists with clearContent,
 * and every change calls notifyDataSetChanged.
 */
package com.BRIREREX.ppob.Kereta.FragmentKai

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter

import java.util.ArrayList

class GerbongPagerAdapter(fm: FragmentManager?) : FragmentStatePagerAdapter(fm) {

    var titlePager = ArrayList<String>()
    var gerbongViewFragments = ArrayList<Fragment>()

    override fun getItem(position: Int): Fragment {
        return gerbongViewFragments[position]
    }

    override fun getCount(): Int {
        return gerbongViewFragments.size
    }

    /**
     * Returning POSITION_NONE makes the pager treat every page as changed, so after
     * notifyDataSetChanged all pages are rebuilt from the current lists.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    fun clearContent() {
        titlePager = ArrayList()
        gerbongViewFragments = ArrayList()
        notifyDataSetChanged()
    }

    fun addNewListGerbong(gerbongIdxLabel: String, gerbongFragment: Fragment) {
        titlePager.add(gerbongIdxLabel)
        gerbongViewFragments.add(gerbongFragment)

        notifyDataSetChanged()
    }

    /**
     * Only the fragment list is replaced. The titles in titlePager stay as they were.
     */
    fun updateGerbongList(gerbongList: ArrayList<Fragment>) {
        gerbongViewFragments = gerbongList

        notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titlePager[position]
    }
}
