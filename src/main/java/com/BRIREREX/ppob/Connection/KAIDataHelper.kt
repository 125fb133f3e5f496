package com.BRIREREX.ppob.Connection

import com.BRIREREX.ppob.Connection.Model.RequestBody.ListStasiunBody
import com.BRIREREX.ppob.Connection.Model.RequestBody.ResponseListStasiunRailink
import com.BRIREREX.ppob.Connection.Model.Response.BookResponse
import com.BRIREREX.ppob.Connection.Model.Response.CancelResponse
import com.BRIREREX.ppob.Connection.Model.Response.CheckKursiResponse
import com.BRIREREX.ppob.Connection.Model.Response.DetailTransaksiDetailResponse
import com.BRIREREX.ppob.Connection.Model.Response.HistoryTicketingResponse
import com.BRIREREX.ppob.Connection.Model.Response.IssuedPayResponse
import com.BRIREREX.ppob.Connection.Model.Response.SeatMapRailinkResponse
import com.BRIREREX.ppob.Connection.Model.Response.SeatMapResponse
import com.BRIREREX.ppob.Connection.Model.Response.TiketKeretaResponse
import com.BRIREREX.ppob.Connection.Model.Response.TiketRailinkResponse
import com.BRIREREX.ppob.Connection.Model.ResponseStasiun
import com.BRIREREX.ppob.Kereta.Model.BookingBody
import com.BRIREREX.ppob.Kereta.Model.CancelBooking
import com.BRIREREX.ppob.Kereta.Model.CheckKursiBody
import com.BRIREREX.ppob.Kereta.Model.CheckSeatMapBody
import com.BRIREREX.ppob.Kereta.Model.GetDataBookingKAIBody
import com.BRIREREX.ppob.Kereta.Model.GetDetailBookingBody
import com.BRIREREX.ppob.Kereta.Model.ListStasiunRailinkBody
import com.BRIREREX.ppob.Kereta.Model.PayWithSaldoBody
import com.BRIREREX.ppob.Kereta.Model.SearchRailinkTicketBody
import com.BRIREREX.ppob.Kereta.Model.SearchTiketKeretaBody
import com.BRIREREX.ppob.Kereta.Model.SeatMapRailinkBody

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Holds fixed operation names and builds Retrofit clients for the train ticket calls. Every
 * interface below posts a JSON body to the same path, so the body and response types are all that
 * tell the calls apart on the client side.
 */
class KAIDataHelper{

    /**
     * Each property has a private setter, so code outside this class can read the names but never
     * reassign them.
     */
    companion object{
        var FUN_SEARCH_TIKET : String
            private set
        var FUN_SEAT_AVB : String
            private set
        var FUN_SEATMAP : String
            private set
        var FUN_BOOK : String
            private set
        var FUN_ISSUED : String
            private set
        var FUN_GET_BOOKING_DATA : String
            private set
        var FUN_GET_DETAIL_BOOKING : String
            private set
        var FUN_CANCEL_BOOKING : String
            private set
        var FUN_LIST_STASIUN_RAILINK : String
            private set
        var FUN_SEARCH_RAILINK : String
            private set
        var FUN_SEATMAP_RAILINK : String
            private set

        var BUSINESS_TYPE_B2B : String
            private set

        /**
         * Runs when the companion is first used, so every name is set before any read can happen.
         * The non-null String properties have no initializer and depend on this block to be
         * assigned.
         */
        init {
            FUN_SEARCH_TIKET = "search-train"
            FUN_SEAT_AVB  = "seat-avb-train"
            FUN_SEATMAP = "seat-map-train"
            FUN_BOOK = "book-train"
            FUN_ISSUED  = "issued-train"
            FUN_GET_BOOKING_DATA = "get-data-booking-kai"
            FUN_GET_DETAIL_BOOKING = "get-details-booking-kai"
            FUN_CANCEL_BOOKING = "cancel-book-train"
            FUN_LIST_STASIUN_RAILINK = "list-stasiun-railink"
            FUN_SEARCH_RAILINK = "search-railink"
            FUN_SEATMAP_RAILINK = "seat-map-railink"

            // The only business type defined here; it is kept apart from the operation names
            // above.
            BUSINESS_TYPE_B2B = "b2b"
        }
    }


    /**
     * Builds a new Retrofit instance with its own OkHttpClient on each call, and nothing is
     * cached, so every getter below makes a separate client. Gson converts request and response
     * bodies. The interceptor at BODY level logs the headers and full bodies of every request and
     * response. baseUrl throws IllegalArgumentException if urlBase cannot be parsed as an HTTP URL
     * or if its path does not end in a slash.
     */
    fun getRestAdapter(urlBase: String) : Retrofit {
        return Retrofit.Builder()
                .baseUrl(urlBase)
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpClient.Builder()
                        .addInterceptor(HttpLoggingInterceptor()
                                .setLevel(HttpLoggingInterceptor.Level.BODY))
                        .build())
                .build()
    }

    /**
     * Reads the base URL again on each call, so a new value from Constants.getUrlBase is used by
     * the next proxy this returns. The proxy itself sends nothing until a Call it returns is
     * executed or enqueued.
     */
    fun getCheckSisaKursi() :CheckSisaKursi{
        val urlBase = Constants.getUrlBase()
        return getRestAdapter(urlBase)
                .create(CheckSisaKursi::class.java)
    }


    /**
     * Follows the same pattern as getCheckSisaKursi: a fresh adapter on the current base URL,
     * turned into a proxy for the booking interface.
     */
    fun getBookingTiketKai() : BookingTiketKai {
        val urlBase = Constants.getUrlBase()
        return getRestAdapter(urlBase)
                .create(BookingTiketKai::class.java)
    }

    fun getSeatMap() : CheckSeatMap {
        val urlBase = Constants.getUrlBase()
        return getRestAdapter(urlBase)
                .create(CheckSeatMap::class.java)
    }

    /**
     * Returns a proxy whose pay call sends a PayWithSaldoBody and parses the reply as
     * IssuedPayResponse.
     */
    fun getPayWithSaldoInterface() : PayWithSaldo {
        val urlBase = Constants.getUrlBase()
        return getRestAdapter(urlBase)
                .create(PayWithSaldo::class.java)
    }

    fun getBookingDataKaiInterface() : GetBookingDataKAI {
        val urlBase = Constants.getUrlBase()
        return getRestAdapter(urlBase)
                .create(GetBookingDataKAI::class.java)
    }

    /**
     * The caller passes a GetDetailBookingBody to the returned proxy and gets
     * DetailTransaksiDetailResponse back.
     */
    fun getBookingDetailInterface() : GetBookingDetailInterface{
        val urlBase = Constants.getUrlBase()
        return getRestAdapter(urlBase)
                .create(GetBookingDetailInterface::class.java)
    }

    fun getCancelBookingInterface() : CancelBookingInterface{
        val urlBase = Constants.getUrlBase()
        return getRestAdapter(urlBase)
                .create(CancelBookingInterface::class.java)
    }

    /**
     * The proxy's call is parsed as ResponseListStasiunRailink, a type imported from the
     * RequestBody package and not from Response.
     */
    fun getListStasiunRailinkInterface() : ListStasuinRailinkInterface{
        val urlBase = Constants.getUrlBase()
        return getRestAdapter(urlBase)
                .create(ListStasuinRailinkInterface::class.java)
    }

    fun getSearchScheduleRailinkInterface() : SearchScheduleRailinkInterface{
        val urlBase = Constants.getUrlBase()
        return getRestAdapter(urlBase)
                .create(SearchScheduleRailinkInterface::class.java)
    }

    /**
     * This is the last factory; no factory here returns SearchStation or SearchKereta.
     */
    fun getSeatMapRailinkInterface() : SeatMapRailinkInterface{
        val urlBase = Constants.getUrlBase()
        return getRestAdapter(urlBase)
                .create(SeatMapRailinkInterface::class.java)
    }


    /**
     * Because the path is "/" with a leading slash, Retrofit resolves it against the host root and
     * drops any path segments in the base URL. This applies to every interface in this class.
     */
    interface SearchStation{
        @POST("/")
        fun loadStasiun(
                @Body body: ListStasiunBody
        ) : Call<ResponseStasiun>
    }

    /**
     * Sends a SearchTiketKeretaBody and parses the reply as TiketKeretaResponse.
     */
    interface SearchKereta{
        @POST("/")
        fun loadTiket(
                @Body body : SearchTiketKeretaBody
        ): Call<TiketKeretaResponse>
    }

    /**
     * Each returned Call can be run once, either with execute on a background thread or with
     * enqueue, and must be cloned to send it again.
     */
    interface CheckSisaKursi{
        @POST("/")
        fun checkSisaKursi(
                @Body body: CheckKursiBody
        ):Call<CheckKursiResponse>
    }

    interface BookingTiketKai{
        @POST("/")
        fun bookingTiket(
                @Body body: BookingBody
        ): Call<BookResponse>
    }

    /**
     * The reply is parsed as SeatMapResponse, which is a different type from the one
     * SeatMapRailinkInterface uses.
     */
    interface CheckSeatMap{
        @POST("/")
        fun checkSeatMap(
            @Body body: CheckSeatMapBody):Call<SeatMapResponse>
    }

    interface PayWithSaldo{
        @POST("/")
        fun pay(
                @Body body: PayWithSaldoBody):Call<IssuedPayResponse>
    }

    interface GetBookingDataKAI{
        @POST("/")
        fun getDataBooking(
                @Body body: GetDataBookingKAIBody
        ): Call<HistoryTicketingResponse>
    }

    interface GetBookingDetailInterface{
        @POST("/")
        fun getDetailBooking(
                @Body body: GetDetailBookingBody
        ): Call<DetailTransaksiDetailResponse>
    }

    /**
     * The request body type is CancelBooking itself, with no Body suffix, unlike the other request
     * models.
     */
    interface CancelBookingInterface{
        @POST("/")
        fun cancelBooking(
                @Body body: CancelBooking
        ): Call<CancelResponse>
    }

    interface ListStasuinRailinkInterface{
        @POST("/")
        fun getListStasiun(
                @Body body: ListStasiunRailinkBody
        ): Call<ResponseListStasiunRailink>
    }

    /**
     * Pairs SearchRailinkTicketBody with TiketRailinkResponse.
     */
    interface SearchScheduleRailinkInterface{
        @POST("/")
        fun searchSchedule(
                @Body body:SearchRailinkTicketBody
        ):Call<TiketRailinkResponse>
    }

    /**
     * Sends a SeatMapRailinkBody and parses the reply as SeatMapRailinkResponse.
     */
    interface SeatMapRailinkInterface{
        @POST("/")
        fun seatMap(
            @Body body:SeatMapRailinkBody
        ):Call<SeatMapRailinkResponse>
    }
}
