/*
 * Builds Retrofit proxies for two JSON POST calls, both sent to the root path of the base URL from
 * Constants.getUrlBase(). Each accessor builds a new Retrofit and OkHttp client and creates its
 * nested interface from it, so no state is shared between calls. The caller runs the returned
 * Call.
 */
package com.BRIREREX.ppob.Connection

import com.BRIREREX.ppob.Connection.Model.RequestBody.GetMethodTrfBankBody
import com.BRIREREX.ppob.Connection.Model.RequestBody.GetTixDetailBody
import com.BRIREREX.ppob.Connection.Model.Response.GetTixDetailResponse
import com.BRIREREX.ppob.Connection.Model.Response.GetTrfMethodResponse

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

open class ApiConnection2{

    companion object{

    }

    /**
     * Uses Gson for request and response bodies, and an OkHttp client that logs the headers and
     * bodies of every exchange; nothing is cached between calls.
     */
    fun getRestAdapter(urlBase: String): Retrofit {
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(urlBase)
            .addConverterFactory(GsonConverterFactory.create())
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(
                        HttpLoggingInterceptor()
                            .setLevel(HttpLoggingInterceptor.Level.BODY)
                    )
                    .build()
            )
            .build()

        return retrofit
    }

    /**
     * This accessor and getTixDetail are open, so a subclass can override them to return other
     * implementations.
     */
    open fun getTransferMethod(): GetTransferMethod{
        val urlBase = Constants.getUrlBase()
        return getRestAdapter(urlBase).create(GetTransferMethod::class.java)
    }
    open fun getTixDetail(): GetTixDetailInterface{
        val urlBase = Constants.getUrlBase()
        return getRestAdapter(urlBase).create(GetTixDetailInterface::class.java)
    }

    interface GetTransferMethod{
        /**
         * The absolute path "/" replaces any path in the base URL: a base of host/api/ posts to
         * host/.
         */
        @POST("/")
        fun getTransferMethod(
            @Body body: GetMethodTrfBankBody
        ) : Call<GetTrfMethodResponse>
    }

    interface GetTixDetailInterface{
        /**
         * Posts to the same root path as GetTransferMethod; only the body and response types
         * differ.
         */
        @POST("/")
        fun getTixDetail(
            @Body body: GetTixDetailBody
        ) : Call<GetTixDetailResponse>
    }

}
