/*
 * Retrofit turns each method into an HTTP call whose path, method and parameters come from its
 * annotations, and each returns an RxJava Observable of the matching reply bean. Reads put their
 * arguments in the query string, and writes send them as a URL-encoded form. The @FieldMap methods
 * carry numbered keys such as category[0] and category[1] so the server receives arrays. The one
 * multipart call uploads identity photos, and the URLs it returns are what userReview takes.
 * Methods are grouped by area: user, account, bank cards, payment, customers, recovery orders,
 * large items, sorting centre, warehouse and sign-in.
 */
package com.lib.jiabao_w.model.biz.retrofit;

import com.lib.jiabao_w.model.bean.retrofit.AccountBalanceBean;
import com.lib.jiabao_w.model.bean.retrofit.ActivationUserBean;
import com.lib.jiabao_w.model.bean.retrofit.AddBankCardBean;
import com.lib.jiabao_w.model.bean.retrofit.BankListBean;
import com.lib.jiabao_w.model.bean.retrofit.BaseBean;
import com.lib.jiabao_w.model.bean.retrofit.BillRecordsBean;
import com.lib.jiabao_w.model.bean.retrofit.CancelWasteOrderBean;
import com.lib.jiabao_w.model.bean.retrofit.ConfirmRecoveryOrderBean;
import com.lib.jiabao_w.model.bean.retrofit.CustomerUserInfoBean;
import com.lib.jiabao_w.model.bean.retrofit.DeleteBankCardBean;
import com.lib.jiabao_w.model.bean.retrofit.GreenPayBean;
import com.lib.jiabao_w.model.bean.retrofit.LargeDoorOrderDetailBean;
import com.lib.jiabao_w.model.bean.retrofit.LargeWasteDoorBean;
import com.lib.jiabao_w.model.bean.retrofit.LargeWasteKindBean;
import com.lib.jiabao_w.model.bean.retrofit.LoginBean;
import com.lib.jiabao_w.model.bean.retrofit.ModifyPayPasswordBean;
import com.lib.jiabao_w.model.bean.retrofit.ModifySoringVisitingBean;
import com.lib.jiabao_w.model.bean.retrofit.MyBankCardBean;
import com.lib.jiabao_w.model.bean.retrofit.MyWarehouseBean;
import com.lib.jiabao_w.model.bean.retrofit.OrderDetailWasteRecoverBean;
import com.lib.jiabao_w.model.bean.retrofit.PickUpLargeDoorBean;
import com.lib.jiabao_w.model.bean.retrofit.ReceiveOrderLargeDoorBean;
import com.lib.jiabao_w.model.bean.retrofit.RecoveryPointListBean;
import com.lib.jiabao_w.model.bean.retrofit.RecoveryPointPriceListBean;
import com.lib.jiabao_w.model.bean.retrofit.RegisterBean;
import com.lib.jiabao_w.model.bean.retrofit.ReservationTimeListBean;
import com.lib.jiabao_w.model.bean.retrofit.ReviewBean;
import com.lib.jiabao_w.model.bean.retrofit.SetPayPasswordBean;
import com.lib.jiabao_w.model.bean.retrofit.SignBean;
import com.lib.jiabao_w.model.bean.retrofit.SignCalendarBean;
import com.lib.jiabao_w.model.bean.retrofit.SignSituationBean;
import com.lib.jiabao_w.model.bean.retrofit.SortingCenterBean;
import com.lib.jiabao_w.model.bean.retrofit.SortingCenterInfoBean;
import com.lib.jiabao_w.model.bean.retrofit.SortingCenterOrderDetailBean;
import com.lib.jiabao_w.model.bean.retrofit.SortingCenterOrderListBean;
import com.lib.jiabao_w.model.bean.retrofit.SortingCenterWastePriceBean;
import com.lib.jiabao_w.model.bean.retrofit.SortingSubscribeBean;
import com.lib.jiabao_w.model.bean.retrofit.TestAliPayBean;
import com.lib.jiabao_w.model.bean.retrofit.TodaySignSituationBean;
import com.lib.jiabao_w.model.bean.retrofit.UploadMultiFileBean;
import com.lib.jiabao_w.model.bean.retrofit.VerificationCodeBean;
import com.lib.jiabao_w.model.bean.retrofit.WXPayBean;
import com.lib.jiabao_w.model.bean.retrofit.WasteBean;
import com.lib.jiabao_w.model.bean.retrofit.WasteCategoryListBean;
import com.lib.jiabao_w.model.bean.retrofit.WithdrawBankCardBean;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The server's endpoints, relative to NetworkConfig.SERVER + "/". Passwords are sent as their MD5.
 * Every reply is the BaseBean envelope; reads are GET with query parameters, writes form POSTs.
 */
public interface NetAPI {

    // User: SMS code, register, login, password reset, identity review
    @FormUrlEncoded
    @POST("user/send-code")
    Observable<VerificationCodeBean> getVerificationCode(@Field("phone") String phone);

    /**
     * The code is the SMS code the user received after getVerificationCode. The server checks it
     * together with the phone.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<RegisterBean> register(@Field("phone") String phone, @Field("code") String code, @Field("password") String passwordMd5);

    /**
     * Same three fields and reply type as register, so the compiler will not catch a mix-up
     * between the two.
     */
    @FormUrlEncoded
    @POST("user/reset-password")
    Observable<RegisterBean> resetPassword(@Field("phone") String phone, @Field("code") String code, @Field("password") String passwordMd5);

    /**
     * The password must be hashed exactly as it was for register, or the server's comparison
     * fails.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<LoginBean> login(@Field("phone") String phone, @Field("password") String passwordMd5);

    /**
     * Each key is "idcard[n]\"; filename=\"<name>", which completes the part's Content-Disposition.
     */
    @Multipart
    @POST("upload/multi-files")
    Observable<UploadMultiFileBean> multiFilesUpload(@PartMap Map<String, RequestBody> files);

    /**
     * Takes the two URLs multiFilesUpload returns, front first and back second. For that upload,
     * Retrofit writes each part header as form-data; name="<key>" with the key inserted raw. A key
     * of idcard[0]"; filename="a.jpg therefore yields name="idcard[0]"; filename="a.jpg", and the
     * server sees a file part.
     */
    @FormUrlEncoded
    @POST("user/review")
    Observable<ReviewBean> userReview(@Field("user_id") int userId, @Field("name") String name, @Field("id_number") String idNumber,
                                      @Field("sex") String sex, @Field("idcard_front") String frontUrl, @Field("idcard_back") String backUrl);

    // Account: balance, bills, quick pay, pay password, withdrawal
    @GET("account/balance")
    Observable<AccountBalanceBean> getAccountBalance();

    @GET("account/bill-records")
    Observable<BillRecordsBean> billRecords();

    /**
     * Answers with the bare envelope, so success shows only in code and msg.
     */
    @FormUrlEncoded
    @POST("account/quick-pay")
    Observable<BaseBean> setQuickPay(@Field("quick_pay") int quickPay);

    @FormUrlEncoded
    @POST("account/set-pay-password")
    Observable<SetPayPasswordBean> setPayPassword(@Field("pay_password") String payPasswordMd5, @Field("code") String code);

    /**
     * Both the old and the new pay password go as MD5. Unlike setPayPassword, no SMS code is sent.
     */
    @FormUrlEncoded
    @POST("account/modify-pay-password")
    Observable<ModifyPayPasswordBean> modifyPayPassword(@Field("old_pay_password") String oldMd5, @Field("pay_password") String newMd5);

    /**
     * amount is in 绿叶币 (10 = 1 元).
     */
    @FormUrlEncoded
    @POST("account/withdraw")
    Observable<WithdrawBankCardBean> withdraw(@Field("bank_number") String bankNumber, @Field("amount") int amount, @Field("pay_password") String payPasswordMd5);

    // Bank cards
    @GET("bank/banks")
    Observable<BankListBean> bankList();

    @FormUrlEncoded
    @POST("bank/add-card")
    Observable<AddBankCardBean> addBankCard(@Field("bank_id") int bankId, @Field("bank_number") String bankNumber, @Field("name") String holderName);

    /**
     * deleteBankCard takes card ids like the ones listed here. Two cards with ids 12 and 15 would
     * go as banks[0]=12&banks[1]=15.
     */
    @GET("bank/my-cards")
    Observable<MyBankCardBean> myBankCard();

    /**
     * Keys are "banks[i]", values card ids.
     */
    @FormUrlEncoded
    @POST("bank/delete-cards")
    Observable<DeleteBankCardBean> deleteBankCard(@FieldMap Map<String, Integer> banks);

    // Paying an order: 绿叶币 balance, WeChat, Alipay
    /**
     * payPasswordMd5 is "" for a quick pay.
     */
    @FormUrlEncoded
    @POST("pay/balance")
    Observable<GreenPayBean> greenPay(@Field("serial") String orderNumber, @Field("pay_password") String payPasswordMd5, @Field("amount") float amount);

    /**
     * amount is a float sent through Float.toString, so 12.5f goes as amount=12.5 and 0.1f as
     * amount=0.1. greenPay and aliPay encode it the same way.
     */
    @FormUrlEncoded
    @POST("pay/wechat")
    Observable<WXPayBean> WXPay(@Field("serial") String orderNumber, @Field("amount") float amount);

    /**
     * Same serial and amount as WXPay; only the reply type differs.
     */
    @FormUrlEncoded
    @POST("pay/alipay")
    Observable<TestAliPayBean> aliPay(@Field("serial") String orderNumber, @Field("amount") float amount);

    // Customers: look-up and activation
    @GET("customer/info")
    Observable<CustomerUserInfoBean> getCustomerInfo(@Query("user_id") int userId);

    /**
     * The customer's password follows the same MD5 rule as register, so callers hash it before
     * passing it in.
     */
    @FormUrlEncoded
    @POST("customer/activate")
    Observable<ActivationUserBean> activationUser(@Field("user_id") int userId, @Field("nickname") String name, @Field("phone") String phone,
                                                  @Field("password") String passwordMd5, @Field("block_id") int blockId);

    // Waste-recovery orders and recovery-point prices
    /**
     * params holds customer_id, weight and amount.
     */
    @FormUrlEncoded
    @POST("recovery/confirm-order")
    Observable<ConfirmRecoveryOrderBean> recoveryConfirmOrder(@FieldMap Map<String, String> params);

    /**
     * Keys are "category[i]", values JSON text {"second_id":..,"weight":..}.
     */
    @FormUrlEncoded
    @POST("recovery/confirm-order")
    Observable<ConfirmRecoveryOrderBean> recoveryConfirmOrder(@Field("customer_id") int customerId, @FieldMap Map<String, String> categories);

    /**
     * The status argument goes out under the query key type. page and limit choose which slice of
     * the order list comes back.
     */
    @GET("recovery/orders")
    Observable<WasteBean> getWasteList(@Query("type") int status, @Query("page") int page, @Query("limit") int limit);

    @GET("recovery/order-detail")
    Observable<OrderDetailWasteRecoverBean> getWasteOrderDetail(@Query("serial") String serial);

    @FormUrlEncoded
    @POST("recovery/cancel-order")
    Observable<CancelWasteOrderBean> cancelWasteOrder(@Field("serial") String serial);

    @GET("recovery-point/list")
    Observable<RecoveryPointListBean> recoveryPointList();

    @GET("recovery-point/prices")
    Observable<RecoveryPointPriceListBean> recoveryPointPriceList(@Query("recovery_point_id") int recoveryPointId);

    // Large-item door-to-door orders
    @GET("large/orders")
    Observable<LargeWasteDoorBean> largeWasteDoorOrderList(@Query("type") int type, @Query("page") int page, @Query("limit") int limit);

    @GET("large/order-detail")
    Observable<LargeDoorOrderDetailBean> largeWasteDoorOrderDetail(@Query("serial") String serial);

    @FormUrlEncoded
    @POST("large/receive")
    Observable<ReceiveOrderLargeDoorBean> receiveOrderLargeDoor(@Field("serial") String serial);

    @FormUrlEncoded
    @POST("large/pick-up")
    Observable<PickUpLargeDoorBean> pickUpLargeDoor(@Field("serial") String serial, @Field("pick_up_code") String code);

    @GET("large/kinds")
    Observable<LargeWasteKindBean> getLargeWasteKind(@Query("parent_id") String parentId);

    // Sorting centre and its reservations
    @GET("sorting-center/info")
    Observable<SortingCenterInfoBean> sortingCenterInfo();

    /**
     * Returns a single level of the tree. Each deeper level needs another call with the parent's
     * id.
     */
    @GET("sorting-center/categories")
    Observable<SortingCenterBean> sortingCenterCategoryList(@Query("parent_id") int parentId);

    /**
     * Returns the whole two-level price tree in one reply, with no parent id needed.
     */
    @GET("sorting-center/prices")
    Observable<SortingCenterWastePriceBean> sortingCenterPriceList();

    @GET("sorting-center/time-list")
    Observable<ReservationTimeListBean> getReservationTimeList();

    /**
     * Keys are "category[i]", values JSON text {"second_id":..,"weight":..}.
     */
    @FormUrlEncoded
    @POST("sorting-center/reserve")
    Observable<SortingSubscribeBean> newReservation(@Field("visiting_day") String visitingTime, @FieldMap Map<String, Object> categories);

    @GET("sorting/order-list")
    Observable<SortingCenterOrderListBean> sortingCenterOrderList(@Query("type") int type, @Query("page") int page, @Query("limit") int limit);

    @GET("sorting-center/order-detail")
    Observable<SortingCenterOrderDetailBean> sortingCenterOrderDetail(@Query("serial") String serial);

    /**
     * The new slot comes first and the serial second. Both are plain Strings, so swapping them
     * still compiles.
     */
    @FormUrlEncoded
    @POST("sorting-center/modify-visiting")
    Observable<ModifySoringVisitingBean> modifySortingVisiting(@Field("visiting_day") String visitingTime, @Field("serial") String serial);

    /**
     * Cancel, confirm-weight and confirm-visit each take only the serial and answer with the bare
     * envelope, so only code and msg report the result.
     */
    @FormUrlEncoded
    @POST("sorting-center/cancel")
    Observable<BaseBean> cancelSortingOrder(@Field("serial") String serial);

    @FormUrlEncoded
    @POST("sorting-center/confirm-weight")
    Observable<BaseBean> confirmSortingWeight(@Field("serial") String serial);

    @FormUrlEncoded
    @POST("sorting-center/confirm-visit")
    Observable<BaseBean> sortingCenterConfirmVisit(@Field("serial") String serial);

    // My warehouse
    @GET("warehouse/categories")
    Observable<WasteCategoryListBean> wasteCategoryList(@Query("parent_id") int parentId);

    /**
     * warehouseModifyWaste, below, names the weight key my_weight, not weight as the reservation
     * entries do.
     */
    @GET("warehouse/mine")
    Observable<MyWarehouseBean> myWareHouse();

    /**
     * Keys are "category[i]", values JSON text {"second_id":..,"my_weight":..}.
     */
    @FormUrlEncoded
    @POST("warehouse/modify")
    Observable<BaseBean> warehouseModifyWaste(@FieldMap Map<String, Object> categories);

    // Sign-in and sign-out
    @GET("sign/today")
    Observable<TodaySignSituationBean> todaySignSituation();

    /**
     * The reply is the bare envelope in SignBean, so success shows only in code.
     */
    @FormUrlEncoded
    @POST("sign/sign")
    Observable<SignBean> sign(@Field("type") int type);

    /**
     * month is "yyyy-MM" with the 1-based month.
     */
    @GET("sign/calendar")
    Observable<SignCalendarBean> getSignCalendar(@Query("month") String yearMonth);

    /**
     * Fetches one day's records, while getSignCalendar above returns a whole month of days.
     */
    @GET("sign/day")
    Observable<SignSituationBean> signSituation(@Query("date") String date);
}
