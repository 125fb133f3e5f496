/*
 * Exposes the app's backend calls as Retrofit interfaces, each paired with a static getter that
 * returns a new proxy for it. A getter goes through getRetro, which reads the base URL from
 * Constants and passes it to getRestAdapter. getRestAdapter asks getClient for an OkHttpClient
 * with long timeouts and wraps it in a Retrofit with a Gson converter, and the getter turns that
 * into the proxy. Calling a proxy method yields a Call that the caller executes or enqueues.
 * Replies are decoded by Gson into a model class, or handed back as a raw ResponseBody. All
 * getters except getCheckDeviceId share the static retro field and clientBuilder, and no call
 * order is required because each getter builds everything it needs.
 */
package com.BRIREREX.ppob.Connection;

import com.BRIREREX.ppob.Bayar.Model.ProdukBayarResponse;
import com.BRIREREX.ppob.Connection.Model.LoginResponseNew;
import com.BRIREREX.ppob.Connection.Model.PesanResponseModel;
import com.BRIREREX.ppob.Connection.Model.RequestBody.AbortRequestTopupBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.AjakMitraBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.BayarPLNBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.BayarTagihanBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.CheckBalanceBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.CheckDeviceBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.GetHistoryBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.GetImageBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.GetProductBayarBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.GetProvinsiBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.GetTopupDetailBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.HistoryKomisiBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.HistorySaldoBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.HistoryTrxBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.InfoBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.InquiryBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.KategoriListBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.ListByKategoriBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.LoginBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.MessageBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.MitraListBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.ProdukOperatorListBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.Register4KodeUnikBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.RegisterBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.RegisterPasswordBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.ResetPassBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.SetImageBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.TopupBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.TopupNominalBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.TransferSaldoBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.UpdatePasswordBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.UpdateProfileBody;
import com.BRIREREX.ppob.Connection.Model.Response.AjakMitraResponse;
import com.BRIREREX.ppob.Connection.Model.Response.BayarPLNResponse;
import com.BRIREREX.ppob.Connection.Model.Response.BayarTagihanResponse;
import com.BRIREREX.ppob.Connection.Model.Response.CheckBalanceResponse;
import com.BRIREREX.ppob.Connection.Model.Response.CheckDeviceResponse;
import com.BRIREREX.ppob.Connection.Model.Response.DetailTopupDataResponse;
import com.BRIREREX.ppob.Connection.Model.Response.GetProvinsiResponse;
import com.BRIREREX.ppob.Connection.Model.Response.GetTopupHistoryResponse;
import com.BRIREREX.ppob.Connection.Model.Response.HistoryKomisiResponse;
import com.BRIREREX.ppob.Connection.Model.Response.HistorySaldoResponse;
import com.BRIREREX.ppob.Connection.Model.Response.HistoryTrxResponse;
import com.BRIREREX.ppob.Connection.Model.Response.InfoResponse;
import com.BRIREREX.ppob.Connection.Model.Response.InqResponse;
import com.BRIREREX.ppob.Connection.Model.Response.KategoriListResponse;
import com.BRIREREX.ppob.Connection.Model.Response.ListByKategoriResponse;
import com.BRIREREX.ppob.Connection.Model.Response.MItraListResponse;
import com.BRIREREX.ppob.Connection.Model.Response.ProdukOperatorListResponse;
import com.BRIREREX.ppob.Connection.Model.Response.RegisterResponse;
import com.BRIREREX.ppob.Connection.Model.Response.SetImageResponse;
import com.BRIREREX.ppob.Connection.Model.Response.TopupNominalResponse;
import com.BRIREREX.ppob.Connection.Model.Response.TransferSaldoResponse;
import com.BRIREREX.ppob.Connection.Model.TopupResponse;
import com.BRIREREX.ppob.Pulsa.Model.BeliPulsaBody;
import com.google.gson.GsonBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Every endpoint below posts to "/" on the same base URL. The server tells requests apart only by
 * the body type, and some also by the package_name header.
 */
public class ApiConnection {

    /**
     * These statics are overwritten on each getRestAdapter call. The last adapter built is the one
     * kept.
     */
    private static Retrofit retro;
    private static GsonBuilder gb;
    private static ExecutorService mExecutorService;
    /**
     * One shared builder. getClient keeps reconfiguring it and builds a new client from it on
     * every call.
     */
    private static OkHttpClient.Builder clientBuilder=new OkHttpClient().newBuilder();
    private static HttpLoggingInterceptor logingInterceptor= new HttpLoggingInterceptor();

    /**
     * Constants.getUrlBase() is read on every call, so a base URL changed at runtime applies to
     * the next getter used. Retrofit throws IllegalArgumentException if the URL's path does not
     * end in "/".
     */
    public static Retrofit getRetro(){
        return getRestAdapter(Constants.getUrlBase());
    }
    /**
     * Builds a fresh Retrofit instance, Gson builder and cached thread pool on every call. No
     * instance is reused between interface getters.
     */
    public static Retrofit getRestAdapter(String urlBase) {
        gb=new GsonBuilder();
        mExecutorService= Executors.newCachedThreadPool();
        retro=new Retrofit.Builder()
                .baseUrl(urlBase)
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Replies are decoded by GsonConverterFactory.create(), which uses a default Gson, so JSON
        // keys must match model field names or their annotations.
        return retro;
    }

    /**
     * The same 600-second values are set on every call, so repeated calls leave the builder in the
     * same state. The write timeout stays at the value taken from the default client the builder
     * came from.
     */
    public static OkHttpClient getClient() {
        // A 600-second connect and read timeout means a stalled request can block its caller for
        // up to ten minutes.
        clientBuilder.connectTimeout(600, TimeUnit.SECONDS);
        clientBuilder.readTimeout(600,TimeUnit.SECONDS);
        // The builder came from newBuilder() on one client, so each client built here reuses that
        // client's dispatcher and connection pool. Connections are therefore shared across all the
        // adapters created.
        return  clientBuilder.build();
    }


    /**
     * The reply is decoded into LoginResponseNew. Retrofit omits the package_name header when the
     * value passed is null.
     */
    public interface LoginInterface {
        /**
         * The package_name header is sent along with the login body.
         */
        @POST("/")
        Call<LoginResponseNew> loginIntf(
                @Header("package_name") String packageName,
                @Body LoginBody body);
    }

    /**
     * Each getter creates a new Retrofit proxy through getRetro(), so the base URL is read again
     * from Constants every time.
     */
    public static LoginInterface getLoginInterface() {
        // A caller that keeps the returned proxy keeps the base URL read at that moment. It must
        // fetch the proxy again to pick up a changed URL.
        return getRetro().create(LoginInterface.class);
    }

    /**
     * Sends no package_name header. The purchase reply comes back as a raw ResponseBody that the
     * caller must read and then close.
     */
    public interface BeliVoucher{
        @POST("/")
        Call<ResponseBody> beliVoucher(@Body BeliPulsaBody beliPulsaBody);
    }

    public static BeliVoucher getBeliVoucher(){
        return getRetro().create(BeliVoucher.class);
    }

    /**
     * Although named for PLN, the method on this interface is called getInquiryPBB. Callers must
     * use that name.
     */
    public interface GetInquiryPLN{
        /**
         * An InquiryBody is sent, and the reply is decoded into InqResponse.
         */
        @POST("/")
        Call<InqResponse> getInquiryPBB(@Body InquiryBody body);
    }

    public static GetInquiryPLN getInquiryPLN(){
        return getRetro().create(GetInquiryPLN.class);
    }

    /**
     * A BayarPLNBody is posted, and the reply is decoded into BayarPLNResponse with no header
     * sent.
     */
    public interface GetBayarPLN{
        @POST("/")
        Call<BayarPLNResponse> getBayarPLN(@Body BayarPLNBody bayarPLNBody);
    }

    public static GetBayarPLN getBayarPLN(){
        return getRetro().create(GetBayarPLN.class);
    }

    /**
     * The balance query is sent with no package_name header.
     */
    public interface CheckBalance{
        @POST("/")
        Call<CheckBalanceResponse> checkBalance(@Body CheckBalanceBody body);
    }

    public static CheckBalance getCheckBalance(){
        return getRetro().create(CheckBalance.class);
    }

    /**
     * The bill payment reply is decoded into BayarTagihanResponse.
     */
    public interface BayarTagihan{
        @POST("/")
        Call<BayarTagihanResponse> bayarTagihan(@Body BayarTagihanBody body);
    }

    public static BayarTagihan getBayarTagihan(){
        return getRetro().create(BayarTagihan.class);
    }

    /**
     * Unlike the other getters, this one builds its adapter through KAIDataHelper rather than
     * getRetro(), while still using Constants.getUrlBase().
     */
    public interface CheckDeviceId{
        /**
         * The device check sends only the body, with no package_name header.
         */
        @POST("/")
        Call<CheckDeviceResponse> checkDeviceId (@Body CheckDeviceBody body);
    }

    /**
     * A new KAIDataHelper is created on each call, and the base URL is read from Constants each
     * time. This getter therefore follows URL changes in the same way as getRetro.
     */
    public static CheckDeviceId getCheckDeviceId(){
        return new KAIDataHelper().getRestAdapter(Constants.getUrlBase()).create(CheckDeviceId.class);
    }

    /**
     * All three register calls, including register4kodeunik, decode into RegisterResponse. Gson
     * skips unknown keys and leaves absent fields at their defaults, so one model can hold each
     * reply.
     */
    public interface RegisterInterface {
        @POST("/")
        Call<RegisterResponse> registerIntf(@Body RegisterBody registerBody);
    }

    public static RegisterInterface getRegisterInterface() {
        return getRetro().create(RegisterInterface.class);
    }

    /**
     * The register and register-password calls both decode the reply into RegisterResponse.
     */
    public interface  Register4KodeUnikInterface {
        /**
         * The unique-code step posts a Register4KodeUnikBody.
         */
        @POST("/")
        Call<RegisterResponse> register4kodeunikIntf(@Body Register4KodeUnikBody register4KodeUnikBody);
    }

    public interface RegisterPasswordInterface {
        /**
         * The password step posts a RegisterPasswordBody.
         */
        @POST("/")
        Call<RegisterResponse> registerpasswordIntf(@Body RegisterPasswordBody body);
    }

    /**
     * Like the other getters, each call builds a new adapter through getRetro.
     */
    public static Register4KodeUnikInterface getRegister4KodeUnikInterface() {
        return getRetro().create(Register4KodeUnikInterface.class);
    }

    public static RegisterPasswordInterface getRegisterPasswordInterface() {
        return getRetro().create(RegisterPasswordInterface.class);
    }

    /**
     * TopupResponse comes from the Connection.Model package, not from the Response subpackage used
     * by most replies here.
     */
    public interface TopupInterface {
        @POST("/")
        Call<TopupResponse> topupIntf(@Body TopupBody topupBody);
    }

    public static TopupInterface getTopupInterface() {
        return getRetro().create(TopupInterface.class);
    }

    /**
     * A TopupNominalBody is posted, and the reply is decoded into TopupNominalResponse.
     */
    public interface TopupNominalInterface {
        @POST("/")
        Call<TopupNominalResponse> topupnominalIntf(@Body TopupNominalBody body);
    }

    public static TopupNominalInterface getTopupNominalInterface() {
        return getRetro().create(TopupNominalInterface.class);
    }

    /**
     * The reply type, ProdukBayarResponse, lives in the Bayar.Model package.
     */
    public interface GetProductBayar {
        @POST("/")
        Call<ProdukBayarResponse> getProductBayar(@Body GetProductBayarBody body);
    }

    public static  GetProductBayar getProductBayar() {
        return getRetro().create(GetProductBayar.class);
    }

    /**
     * The province list request is sent with no package_name header.
     */
    public interface GetProvinsi {
        @POST("/")
        Call<GetProvinsiResponse> getProvinsi(@Body GetProvinsiBody body);
    }

    public static GetProvinsi getProvinsi() {
        return getRetro().create(GetProvinsi.class);
    }

    /**
     * A TransferSaldoBody is posted, and the reply is decoded into TransferSaldoResponse.
     */
    public interface KirimSaldoInterface {
        @POST ("/")
        Call<TransferSaldoResponse> kirimsaldoIntf (@Body TransferSaldoBody transferSaldoBody);
    }

    public static KirimSaldoInterface getKirimSaldoInterface () {
        return getRetro().create(KirimSaldoInterface.class);
    }

    /**
     * The info request decodes into InfoResponse.
     */
    public interface InfoInterface {
        @POST ("/")
        Call<InfoResponse> info (@Body InfoBody body);
    }

    public static InfoInterface getInfoInterface() {
        return getRetro().create(InfoInterface.class);
    }

    /**
     * The reply is decoded into PesanResponseModel from the Connection.Model package.
     */
    public interface GetMessageInterface{
        @POST ("/")
        Call<PesanResponseModel> getMessage (@Body MessageBody body);
    }

    public static GetMessageInterface getMessageInterface() {
        return getRetro().create(GetMessageInterface.class);
    }

    /**
     * The category list request is sent with no header.
     */
    public interface ListOfKategoryProduct{
        @POST ("/")
        Call<KategoriListResponse> getKategoriList(@Body KategoriListBody body);
    }

    public static ListOfKategoryProduct getListOfKategoryProduct() {
        return getRetro().create(ListOfKategoryProduct.class);
    }

    /**
     * The operator list is filtered by whatever the ListByKategoriBody carries.
     */
    public interface ListOperatorByKategoriInterface{
        @POST ("/")
        Call<ListByKategoriResponse> listOperator (@Body ListByKategoriBody body);
    }

    /**
     * This getter has no "get" prefix, so callers must use listOperatorByKategoriInterface as
     * named.
     */
    public static ListOperatorByKategoriInterface listOperatorByKategoriInterface() {
        return getRetro().create(ListOperatorByKategoriInterface.class);
    }

    /**
     * The product list request decodes into ProdukOperatorListResponse.
     */
    public interface ListProdukOperatorInterface{
        @POST ("/")
        Call<ProdukOperatorListResponse> listProdukOperator (@Body ProdukOperatorListBody body);
    }

    public static ListProdukOperatorInterface getListProdukOperatorInterface() {
        return getRetro().create(ListProdukOperatorInterface.class);
    }

    /**
     * The transaction history request decodes into HistoryTrxResponse.
     */
    public interface HistoryTrxInterface{
        @POST ("/")
        Call<HistoryTrxResponse> listHistoryTrx(@Body HistoryTrxBody body);
    }

    public static HistoryTrxInterface getHistoryTrxInterface() {
        return getRetro().create(HistoryTrxInterface.class);
    }

    /**
     * The reply model is spelled MItraListResponse, with a capital I.
     */
    public interface MitraListInterface{
        @POST ("/")
        Call<MItraListResponse> mitraList(@Body MitraListBody body);
    }

    public static MitraListInterface getMitraListInterface() {
        return getRetro().create(MitraListInterface.class);
    }

    /**
     * The commission history request decodes into HistoryKomisiResponse.
     */
    public interface HistoryKomisiInterface{
        @POST ("/")
        Call<HistoryKomisiResponse> historyKomisi(@Body HistoryKomisiBody body);
    }

    public static HistoryKomisiInterface getHistoryKomisiInterface() {
        return getRetro().create(HistoryKomisiInterface.class);
    }

    /**
     * The balance history request decodes into HistorySaldoResponse.
     */
    public interface HistorySaldoInterface{
        @POST ("/")
        Call<HistorySaldoResponse> historySaldo(@Body HistorySaldoBody body);
    }

    public static HistorySaldoInterface getHistorySaldoInterface() {
        return getRetro().create(HistorySaldoInterface.class);
    }


    /**
     * Returns the raw ResponseBody, so the caller must parse it and close it.
     */
    public interface ResetPassInterface{
        /**
         * Only the body and the package_name header are sent, and Retrofit leaves out the header
         * when the value is null.
         */
        @POST ("/")
        Call<ResponseBody> resetPass(@Header ("package_name") String packageName, @Body ResetPassBody body);
    }

    /**
     * The getter is spelled geResetPassInterface, and callers must use that name.
     */
    public static ResetPassInterface geResetPassInterface(){
        return getRetro().create(ResetPassInterface.class);
    }

    /**
     * The invite request decodes into AjakMitraResponse and sends no header.
     */
    public interface AjakMitraInterface{
        @POST ("/")
        Call<AjakMitraResponse> ajakMitra(@Body AjakMitraBody body);
    }

    public  static AjakMitraInterface getAjakMitraInterface(){
        return getRetro().create(AjakMitraInterface.class);
    }

    /**
     * The avatar upload sends the package_name header, and the reply is decoded into
     * SetImageResponse.
     */
    public interface SetAvatarImageInterface{
        @POST ("/")
        Call<SetImageResponse> setAvatar(@Header("package_name") String packageName, @Body SetImageBody body);
    }

    /**
     * Setting and getting the avatar use separate interfaces and getters, each building its own
     * adapter.
     */
    public interface GetAvatarImageInterface{
        /**
         * The raw body is returned undecoded, so image bytes or any other payload are left to the
         * caller.
         */
        @POST ("/")
        Call<ResponseBody> getAvatar (@Header("package_name") String packageName, @Body GetImageBody body);
    }

    /**
     * Each call builds a new adapter and proxy through getRetro.
     */
    public static SetAvatarImageInterface getSetAvatarImageInterface(){
        return getRetro().create(SetAvatarImageInterface.class);
    }

    /**
     * Each call builds a new adapter and proxy through getRetro.
     */
    public static GetAvatarImageInterface getAvatarImageInterface(){
        return getRetro().create(GetAvatarImageInterface.class);
    }

    public interface UpdatePasswordInterface{
        /**
         * The header name is "package_name" even though the parameter is spelled pakageName.
         */
        @POST ("/")
        Call<ResponseBody> updatePassword (@Header("package_name") String pakageName, @Body UpdatePasswordBody body);
    }

    /**
     * The password update reply is a raw ResponseBody, which the caller must read and close.
     */
    public static UpdatePasswordInterface getUpdatePasswordInterface(){
        return getRetro().create(UpdatePasswordInterface.class);
    }

    /**
     * This reply is also a raw ResponseBody that the caller must consume and close.
     */
    public interface UpdateProfileInterface{
        @POST ("/")
        Call<ResponseBody> updateProfile (@Header("package_name") String packageName, @Body UpdateProfileBody body);
    }

    /**
     * Each call builds a new adapter and proxy through getRetro.
     */
    public static UpdateProfileInterface getUpdateProfileInterface(){
        return getRetro().create(UpdateProfileInterface.class);
    }

    /**
     * The topup history request uses GetHistoryBody and decodes into GetTopupHistoryResponse.
     */
    public interface GetTopupHistoryInterface {
        @POST ("/")
        Call<GetTopupHistoryResponse> topupHistory(@Header("package_name") String packageName, @Body GetHistoryBody body);
    }

    public static GetTopupHistoryInterface getTopupHistoryInterface(){
        return getRetro().create(GetTopupHistoryInterface.class);
    }

    /**
     * The detail request sends the package_name header, and the reply is decoded into
     * DetailTopupDataResponse.
     */
    public interface GetTopupListDetailInterface {
        @POST ("/")
        Call<DetailTopupDataResponse> getTopupListDetail(@Header("package_name") String packageName, @Body GetTopupDetailBody body);
    }

    /**
     * Each call builds a new adapter and proxy through getRetro.
     */
    public static GetTopupListDetailInterface getTopupListDetailInterface(){
        return getRetro().create(GetTopupListDetailInterface.class);
    }

    /**
     * Returns a raw ResponseBody, which the caller must close after reading.
     */
    public interface AbortToupupInterface {
        /**
         * The AbortRequestTopupBody is posted together with the package_name header.
         */
        @POST ("/")
        Call<ResponseBody> abortTopup(@Header("package_name") String packageName, @Body AbortRequestTopupBody body);
    }

    /**
     * The getter keeps the interface's spelling, getAbortToupupInterface.
     */
    public static AbortToupupInterface getAbortToupupInterface(){
        return getRetro().create(AbortToupupInterface.class);
    }
}
