/*
 * Shows a searchable list of train stations and hands the one the user taps back to the calling
 * screen as an activity result. The caller's extra chooses between the Railink list and the full
 * list. Both a swipe-to-refresh and every onResume ask the presenter to load that list. The
 * presenter reports back through the ListStasiunView methods here, which drive the refresh spinner
 * and replace the adapter's data. A tap reaches onClick through the adapter's callback; it sets
 * RESULT_OK with the station and finishes.
 */
package com.BRIREREX.ppob.Kereta

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.Menu
import android.view.MenuItem

import com.BRIREREX.ppob.Connection.Model.ResponseStasiun
import com.BRIREREX.ppob.Presenters.ListStasiun.ListStasiunPresenterImpl
import com.BRIREREX.ppob.R

class ListStationKaiActivity : AppCompatActivity(), ListStasiunView, AdapterListStasiun.OnListStasiunClicked {
    companion object {
        /**
         * Key under which the chosen station is put in the result intent; the caller must read it
         * back with this same constant.
         */
        val STASIUN_DATA = "stasuin_data"
        /**
         * Boolean extra the caller sets to request the Railink list; when it is absent the full
         * list is loaded.
         */
        val IS_RAILINK_LIST = "railink_list"
    }

    var listStation : RecyclerView ?= null
    var swipeView : SwipeRefreshLayout ?= null
    var searchView : SearchView ?= null

    var adapter : AdapterListStasiun ?= null

    /**
     * Built along with the activity, so it already exists when onCreate binds the view to it.
     */
    var presenter : ListStasiunPresenterImpl ?= ListStasiunPresenterImpl()

    var isRailink = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_station_kai)

        // Read once here; both the refresh listener and onResume branch on this flag.
        isRailink = intent.getBooleanExtra(IS_RAILINK_LIST, false)

        supportActionBar?.setTitle(R.string.title_stasiun_list)
        supportActionBar?.setHomeAsUpIndicator(R.mipmap.ic_arrow_back_white_24dp)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        swipeView = findViewById(R.id.swipeListStation) as SwipeRefreshLayout
        swipeView?.setOnRefreshListener {
            if (isRailink)
                presenter?.loadListForRailink()
            else
                presenter?.loadAllData()
        }

        listStation = findViewById(R.id.listStation) as RecyclerView
        adapter = AdapterListStasiun(this, this)
        listStation?.layoutManager = LinearLayoutManager(this)
        listStation?.adapter = adapter

        // Binds this view before the first load in onResume, because the presenter reports
        // progress and results back through it.
        presenter?.initView(this)
    }

    /**
     * Reloads each time the screen returns to the foreground, not only on first launch.
     */
    override fun onResume() {
        super.onResume()
        if (isRailink)
            presenter?.loadListForRailink()
        else
            presenter?.loadAllData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search_stasiun, menu)
        searchView = (menu?.findItem(R.id.actionSearch)?.actionView as SearchView)
        // Submits and each keystroke both go to the presenter's search; returning false leaves
        // SearchView's own default handling in place.
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                presenter?.searchData(query)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                presenter?.searchData(newText)
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The toolbar arrow acts like Back, so the activity closes without setResult and the
        // caller gets RESULT_CANCELED.
        if (item?.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * The swipe layout's refresh indicator doubles as the loading spinner the presenter toggles.
     */
    override fun showProgress() {
        swipeView?.isRefreshing = true
    }

    override fun stopProgress() {
        swipeView?.isRefreshing = false
    }

    /**
     * Replaces the adapter's contents with whatever list the presenter delivers, whether it is the
     * full load or a search result.
     */
    override fun updateList(data: List<ResponseStasiun.Stasiun>) {
        adapter?.updateData(data.toMutableList())
    }

    /**
     * Only path that returns a station: it builds a fresh intent, marks RESULT_OK and closes the
     * screen.
     */
    override fun onClick(stasiun: ResponseStasiun.Stasiun) {
        var i = Intent()
        i.putExtra(STASIUN_DATA, stasiun)
        setResult(Activity.RESULT_OK, i)
        finish()
    }

    override val activity: ListStationKaiActivity
        get() = this

    override fun onDestroy() {
        super.onDestroy()
        // Passes the activity's destruction on to the presenter after the framework teardown.
        presenter?.onDestroy()
    }
}
