/*
 * Holds a station list and pushes the full or filtered list to a station-picker view. initView
 * must run first, because it binds the view and fills listData from stored stations.
 * loadListForRailink can later replace that list with stations fetched from the Railink endpoint,
 * mapped into the same station type. Every update goes through the nullable view, so calls made
 * after onDestroy show nothing.
 */
package com.BRIREREX.ppob.Presenters.ListStasiun

import com.BRIREREX.ppob.Connection.KAIDataHelper
import com.BRIREREX.ppob.Connection.Model.RequestBody.DataStasiunRailink
import com.BRIREREX.ppob.Connection.Model.RequestBody.ResponseListStasiunRailink
import com.BRIREREX.ppob.Connection.Model.ResponseStasiun
import com.BRIREREX.ppob.Kereta.ListStasiunView
import com.BRIREREX.ppob.Kereta.Model.ListStasiunRailinkBody
import com.BRIREREX.ppob.Logger
import com.BRIREREX.ppob.Models.ListStationInteractorImpl
import com.BRIREREX.ppob.StorageUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ListStasiunPresenterImpl: ListStasiunPresenter {

    private var model: ListStationInteractorImpl?= null
    private var view: ListStasiunView?= null

    /**
     * Holds the stored list from initView or the mapped Railink list, whichever was set last.
     */
    var listData: List<ResponseStasiun.Stasiun> = arrayListOf()
    /**
     * Empty means the Railink list has not been fetched yet, and loadListForRailink relies on
     * that.
     */
    var listDataRailink = listOf<DataStasiunRailink>()

    override fun loadAllData() {
        view?.updateList(listData)
    }

    fun loadListForRailink() {
        // After a successful fetch, listData already holds the mapped stations, so it is sent
        // again without a new request.
        if(listDataRailink.size == 0) {
            view?.showProgress()
            val api = KAIDataHelper().getListStasiunRailinkInterface()
            api.getListStasiun(ListStasiunRailinkBody())
                .enqueue(object : Callback<ResponseListStasiunRailink>{
                    override fun onResponse(
                        call: Call<ResponseListStasiunRailink>?,
                        response: Response<ResponseListStasiunRailink>?
                    ) {
                        val responseList = response?.body()
                        Logger().showLog(responseList?.toString(), Logger.LogType.INFO)
                        val data = responseList?.data
                        if (data == null) {
                            view?.stopProgress()
                            return
                        }
                        listDataRailink = data
                        // Mapping runs before updateList so the view receives the Railink stations
                        // rather than the stored list.
                        mappingToStasiunObj()
                        view?.updateList(listData)
                        view?.stopProgress()
                    }

                    override fun onFailure(call: Call<ResponseListStasiunRailink>?, t: Throwable?) {
                        Logger().showLog(t?.message.toString(), Logger.LogType.DEBUG)
                        // listDataRailink stays empty here, so the next call tries the request
                        // again.
                        view?.stopProgress()
                    }

                })
        }else {
            view?.updateList(listData)
        }
    }

    fun getModel(): ListStationInteractorImpl? {
        return model
    }

    fun setModel(model: ListStationInteractorImpl?) {
        this.model = model
    }

    fun getView(): ListStasiunView? {
        return view
    }

    fun setView(view: ListStasiunView?) {
        this.view = view
    }

    override fun initView(view: ListStasiunView) {
        this.view = view
        model = ListStationInteractorImpl()
        // Reads through the view's activity, so the view must be bound first, as it is on the line
        // above.
        val task = StorageUtils.getListStasiun(view.activity)
        listData = task.data
    }

    override fun onDestroy() {
        view = null
        model = null
    }

    fun mappingToStasiunObj() {
        listDataRailink?.let {
            // Builds a new list and replaces listData whole; three Railink entries give three
            // stations in the same order.
            var temp = arrayListOf<ResponseStasiun.Stasiun>()
            it.forEach {
                // The station name is used for both the station and the city field
                val temp1 = ResponseStasiun.Stasiun(it.stasiun, it.stasiun, it.kode)
                temp.add(temp1)
            }
            listData = temp
        }
    }

    fun searchData(key: String?) {
        // With nothing loaded there is nothing to filter, so the empty list is pushed as is.
        if (listData.size == 0) {
            loadAllData()
        } else {
            view?.updateList(filterList(key))
        }
    }

    fun filterList(key: String?): List<ResponseStasiun.Stasiun> {
        // Case-insensitive substring match on station or city name; key "ph" keeps a station named
        // "Alpha", and an empty key keeps every station.
        return listData.filter {
            it.nama_stasiun.contains("" + key, true) || it.nama_kota.contains(
                "" + key,
                true
            )
        }
    }
}
