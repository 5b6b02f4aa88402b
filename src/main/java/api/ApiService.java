/*
 * Declares the app's HTTP endpoints as a Retrofit interface, which Retrofit turns into a working
 * client at runtime. Each annotated method posts to its path relative to the configured base URL.
 * Apart from postUrl, every method returns an RxJava Observable of ResponseBean holding the
 * decoded payload, so no request is sent until a caller subscribes.
 */
package api;

import com.rallarex.basecomponent.http.bean.ResponseBean;
import com.rallarex.basecomponent.login.bean.LoginModel;
import com.rallarex.basecomponent.login.bean.PhoneParams;
import com.rallarex.daymatter.db.tb.DaysTb;
import com.rallarex.daymatter.main.bean.AppUpdateBean;
import com.rallarex.daymatter.main.bean.AppUpdateModel;
import com.rallarex.daymatter.main.bean.PullDataBean;
import com.rallarex.daymatter.mine.bean.BuyVipBean;
import com.rallarex.daymatter.mine.bean.MyCDkeyBean;
import com.rallarex.daymatter.mine.bean.PayOrderBean;
import com.rallarex.daymatter.mine.presenter.GetCouponsPresenter;
import com.rallarex.daymatter.params.AppParams;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Takes the whole target from the url argument instead of a fixed path, sends params as the
     * raw body, and returns a Call that the caller must execute or enqueue itself; a String body
     * and result need a String-capable converter registered with Retrofit.
     */
    @POST
    Call<String> postUrl(@Url String url, @Body String params);

    @POST("common/get_app_version_urls")
    Observable<ResponseBean<List<AppUpdateModel>>> getOtherAppData();

    @POST("user/destory_user")
    Observable<ResponseBean<LoginModel>> destroyUser(@Body PhoneParams object);

    @POST("order/get_daysmatter_coupon")
    Observable<ResponseBean<List<String>>> getDaysmatterCoupon(@Body GetCouponsPresenter.CouponParams object);

    @POST("share/do_exchange")
    Observable<ResponseBean<List<MyCDkeyBean>>> exchangeCode(@Body PhoneParams object);

    @POST("order/create_order_wx")
    Observable<ResponseBean<PayOrderBean>> createOrderWx(@Body PhoneParams object);

    @POST("share/get_code_list_by_product_and_group")
    Observable<ResponseBean<List<MyCDkeyBean>>> getCodeListByProductAndGroup(@Body PhoneParams object);

    @POST("user/bind_wx")
    Observable<ResponseBean<List<String>>> bindWx(@Body PhoneParams object);

    @POST("days/save_user_zone")
    Observable<ResponseBean<List<String>>> saveUserZone(@Body AppParams object);

    @POST("days/pull_list")
    Observable<ResponseBean<PullDataBean>> getPullList(@Body PhoneParams object);

    @POST("share/get_code_count_by_product_and_group")
    Observable<ResponseBean<List<MyCDkeyBean>>> getMyCDkeyTypeData();

    @POST("order/get_order_settings")
    Observable<ResponseBean<BuyVipBean>> getPTPPriceList();

    @POST("tools/get_version")
    Observable<ResponseBean<AppUpdateBean>> getVersion();

    @POST("days/get_holidays")
    Observable<ResponseBean<List<DaysTb>>> getFestival();

    @POST("user/change_cover")
    Observable<ResponseBean<List<String>>> changeCover(@Body PhoneParams object);

    @POST("user/change_nickname")
    Observable<ResponseBean<List<String>>> changeNickname(@Body PhoneParams object);

    @POST("user/userinfo")
    Observable<ResponseBean<LoginModel>> getUserInfo();

    /**
     * The session id goes in the session_id header instead of the body; if sessionId is null,
     * Retrofit leaves the header out.
     */
    @POST("user/logout")
    Observable<ResponseBean<List<LoginModel>>> logout(@Header("session_id") String sessionId);


}
