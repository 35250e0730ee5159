/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so a Retrofit instance can generate
 * an implementation in which each method builds one request to the path in its annotation. Every
 * method returns an RxJava Observable of HttpResponse wrapping a data type chosen per endpoint,
 * and nothing is sent until that Observable is subscribed. All methods but one are form-encoded
 * POSTs that take their fields from a single map the caller supplies. getOss alone is a GET that
 * sends its two arguments as query parameters. The interface fixes no field names, so each caller
 * decides what goes into the map.
 */
package com.selvovel.asc.http;

import com.selvovel.asc.mvp.model.bean.AcBean;
import com.selvovel.asc.mvp.model.bean.AddressBean;
import com.selvovel.asc.mvp.model.bean.AddressDefultBean;
import com.selvovel.asc.mvp.model.bean.BankBean;
import com.selvovel.asc.mvp.model.bean.BankInfoBean;
import com.selvovel.asc.mvp.model.bean.BannerBean;
import com.selvovel.asc.mvp.model.bean.BonusBean;
import com.selvovel.asc.mvp.model.bean.CarBaseBean;
import com.selvovel.asc.mvp.model.bean.CarDrivingBean;
import com.selvovel.asc.mvp.model.bean.CarListBean;
import com.selvovel.asc.mvp.model.bean.CarSeriesbean;
import com.selvovel.asc.mvp.model.bean.Evaluate;
import com.selvovel.asc.mvp.model.bean.HasSubBean;
import com.selvovel.asc.mvp.model.bean.IndexCarBean;
import com.selvovel.asc.mvp.model.bean.IndexCarTypeBean;
import com.selvovel.asc.mvp.model.bean.IndexOilPriceBean;
import com.selvovel.asc.mvp.model.bean.InformBean;
import com.selvovel.asc.mvp.model.bean.KeepNearBean;
import com.selvovel.asc.mvp.model.bean.KeepOrderDetailBean;
import com.selvovel.asc.mvp.model.bean.KeepOrderListBean;
import com.selvovel.asc.mvp.model.bean.KeepProduct;
import com.selvovel.asc.mvp.model.bean.KeepRecordBean;
import com.selvovel.asc.mvp.model.bean.LoginBean;
import com.selvovel.asc.mvp.model.bean.OilBean;
import com.selvovel.asc.mvp.model.bean.OilCarCountBean;
import com.selvovel.asc.mvp.model.bean.OilGetOrderBean;
import com.selvovel.asc.mvp.model.bean.OilPlanBean;
import com.selvovel.asc.mvp.model.bean.OilSubcardBean;
import com.selvovel.asc.mvp.model.bean.OrderCreateBean;
import com.selvovel.asc.mvp.model.bean.OrderDetailBean;
import com.selvovel.asc.mvp.model.bean.OrderListBean;
import com.selvovel.asc.mvp.model.bean.OrderProductBean;
import com.selvovel.asc.mvp.model.bean.OssBean;
import com.selvovel.asc.mvp.model.bean.PayTypeBean;
import com.selvovel.asc.mvp.model.bean.PropetryDetailBean;
import com.selvovel.asc.mvp.model.bean.RebateBean;
import com.selvovel.asc.mvp.model.bean.RecordEntity;
import com.selvovel.asc.mvp.model.bean.TicketBean;
import com.selvovel.asc.mvp.model.bean.ViolationBean;
import com.selvovel.asc.mvp.model.bean.ViolationRecordBean;
import com.selvovel.asc.mvp.model.bean.WalletBean;
import com.selvovel.asc.mvp.model.bean.WithdrawListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    //发送验证码
    @FormUrlEncoded
    @POST("v1_send_code")
    Observable<HttpResponse<String>> getSendCode(@FieldMap Map<String,Object> params);

    //注册
    @FormUrlEncoded
    @POST("v1_register")
    Observable<HttpResponse<LoginBean>> getRegister(@FieldMap Map<String,Object> params);

    //验证码登陆
    @FormUrlEncoded
    @POST("v1_login_code")
    Observable<HttpResponse<LoginBean>> getCodeLogin(@FieldMap Map<String,Object> params);


    //手机号是否已存在
    @FormUrlEncoded
    @POST("v1_exists_mobile")
    Observable<HttpResponse<String>> getExistMobile(@FieldMap Map<String,Object> params);

    //密码登陆
    @FormUrlEncoded
    @POST("v1_login_pwd")
    Observable<HttpResponse<LoginBean>> getLogin(@FieldMap Map<String,Object> params);


  //获取银行卡信息
  @FormUrlEncoded
  @POST("v1_get_bankCard")
  Observable<HttpResponse<BankBean>> getBankCard(@FieldMap Map<String,Object> params);


    //获取违章查询城市
    @FormUrlEncoded
    @POST("v1_get_violation_city")
    Observable<HttpResponse<ViolationBean>> getCity(@FieldMap Map<String,Object> params);

    //账户信息
    @FormUrlEncoded
    @POST("v1_get_account")
    Observable<HttpResponse<WalletBean>> getAccount(@FieldMap Map<String,Object> params);



    //退出登陆
    @FormUrlEncoded
    @POST("v1_logout")
    Observable<HttpResponse<String>> getOutApp(@FieldMap Map<String,Object> params);

    //找回支付密码
    @FormUrlEncoded
    @POST("v1_find_payPassword")
    Observable<HttpResponse<String>> getFindPaypwd(@FieldMap Map<String,Object> params);


    //找回登录密码
    @FormUrlEncoded
    @POST("v1_find_loginPassword")
    Observable<HttpResponse<String>> getFindPwd(@FieldMap Map<String,Object> params);

    //获取银行信息
    @FormUrlEncoded
    @POST("v1_get_bank_info")
    Observable<HttpResponse<BankInfoBean>> getBankInfo(@FieldMap Map<String,Object> params);

    //校验支付密码验证码
    @FormUrlEncoded
    @POST("v1_check_paypwd_code")
    Observable<HttpResponse<String>> getCheckPwdCode(@FieldMap Map<String,Object> params);


    //设置支付密码
    @FormUrlEncoded
    @POST("v1_create_paypwd")
    Observable<HttpResponse<String>> getCreatePaypwd(@FieldMap Map<String,Object> params);


    //返回车型列表
    @FormUrlEncoded
    @POST("v1_get_car_type")
    Observable<HttpResponse<IndexCarTypeBean>> getCarType(@FieldMap Map<String,Object> params);


    //返回车品牌列表
    @FormUrlEncoded
    @POST("v1_get_car_brand")
    Observable<HttpResponse<IndexCarBean>> getBrand(@FieldMap Map<String,Object> params);


    //更改登录密码
    @FormUrlEncoded
    @POST("v1_update_pwd")
    Observable<HttpResponse<String>> getUpdateLoginPwd(@FieldMap Map<String,Object> params);


    //获取广告
    @FormUrlEncoded
    @POST("v1_get_banner")
    Observable<HttpResponse<BannerBean>> getBanner(@FieldMap Map<String,Object> params);


    //活动
    @FormUrlEncoded
    @POST("v1_get_activity")
    Observable<HttpResponse<AcBean>> getAc(@FieldMap Map<String,Object> params);


    //获取油卡
    @FormUrlEncoded
    @POST("v1_oil_get_card")
    Observable<HttpResponse<OilBean>> getOilCard(@FieldMap Map<String,Object> params);

    //保存油卡
    @FormUrlEncoded
    @POST("v1_oil_save_card")
    Observable<HttpResponse<String>> getSaveOilCard(@FieldMap Map<String,Object> params);

    //删除油卡
    @FormUrlEncoded
    @POST("v1_oil_del_card")
    Observable<HttpResponse<String>> getDelOilCard(@FieldMap Map<String,Object> params);


    //查询驾驶证分数
    @FormUrlEncoded
    @POST("v1_get_driving_score")
    Observable<HttpResponse<CarDrivingBean>> getCarDiving(@FieldMap Map<String,Object> params);


    //返回车系列车型列表
    @FormUrlEncoded
    @POST("v1_get_car_series")
    Observable<HttpResponse<CarSeriesbean>> getCarSeries(@FieldMap Map<String,Object> params);


    //违章记录
    @FormUrlEncoded
    @POST("v1_get_violation_record")
    Observable<HttpResponse<ViolationRecordBean>> getVioRecord(@FieldMap Map<String,Object> params);


    //获取油价
    @FormUrlEncoded
    @POST("v1_get_oil_price")
    Observable<HttpResponse<IndexOilPriceBean>> getOilPrice(@FieldMap Map<String,Object> params);

    //通知消息
    @FormUrlEncoded
    @POST("v1_get_inform")
    Observable<HttpResponse<InformBean>> getInfo(@FieldMap Map<String,Object> params);


    /**
     * Form POST to v1_oil_has_sub whose data is parsed into HasSubBean. As with the other oil
     * endpoints, the fields sent come only from the caller's params map, so a missing or
     * misspelled key is not caught anywhere in this interface.
     */
    @FormUrlEncoded
    @POST("v1_oil_has_sub")
    Observable<HttpResponse<HasSubBean>> getHasSub(@FieldMap Map<String,Object> params);

    /**
     * Form POST to v1_oil_get_sub_count, parsed into OilCarCountBean. The method name getOilCount
     * and the path differ, so this endpoint is found by searching for its path rather than its
     * method name.
     */
    @FormUrlEncoded
    @POST("v1_oil_get_sub_count")
    Observable<HttpResponse<OilCarCountBean>> getOilCount(@FieldMap Map<String,Object> params);


    //获取油卡产品
    @FormUrlEncoded
    @POST("v1_oil_get_product")
    Observable<HttpResponse<OrderProductBean>> getProduct(@FieldMap Map<String,Object> params);

    //获取油卡产品方案
    @FormUrlEncoded
    @POST("v1_oil_get_product_plans")
    Observable<HttpResponse<OilPlanBean>> getOilPlan(@FieldMap Map<String,Object> params);


    /**
     * Form POST to v1_oil_apply_subcard. Unlike the save and delete oil-card calls, which return
     * String, its data is parsed into OilGetOrderBean, so subscribers read a structured result
     * from HttpResponse rather than a plain string.
     */
    @FormUrlEncoded
    @POST("v1_oil_apply_subcard")
    Observable<HttpResponse<OilGetOrderBean>> getApplySubcard(@FieldMap Map<String,Object> params);



    /**
     * Form POST to v1_oil_get_subcard_order with data parsed into OilSubcardBean. It is a separate
     * endpoint from getOrderList on v1_oil_get_order and from getOrderDetail, which parse into
     * OrderListBean and OrderDetailBean, so the three results are not interchangeable.
     */
    @FormUrlEncoded
    @POST("v1_oil_get_subcard_order")
    Observable<HttpResponse<OilSubcardBean>> getOilSubCard(@FieldMap Map<String,Object> params);

    //返利
    @FormUrlEncoded
    @POST("v1_oil_get_rebate")
    Observable<HttpResponse<RebateBean>> getRebate(@FieldMap Map<String,Object> params);

    //获取评价信息
    @FormUrlEncoded
    @POST("v1_keep_get_evaluate")
    Observable<HttpResponse<Evaluate>> getEvaluate(@FieldMap Map<String,Object> params);



    //保存评价
    @FormUrlEncoded
    @POST("v1_keep_save_evaluate")
    Observable<HttpResponse<String>> getKeepSaveEvalute(@FieldMap Map<String,Object> params);


    //获取保养产品
    @FormUrlEncoded
    @POST("v1_keep_get_product")
    Observable<HttpResponse<KeepProduct>> getKeepProduct(@FieldMap Map<String,Object> params);


    //创建保养订单
    @FormUrlEncoded
    @POST("v1_keep_create_order")
    Observable<HttpResponse<OrderCreateBean>> getKeepOrderCreate(@FieldMap Map<String,Object> params);


    //附近保养店
    @FormUrlEncoded
    @POST("v1_keep_get_near")
    Observable<HttpResponse<KeepNearBean>> getKeepNear(@FieldMap Map<String,Object> params);


    //奖励信息
    @FormUrlEncoded
    @POST("v1_get_all_bonus")
    Observable<HttpResponse<BonusBean>> getBouns(@FieldMap Map<String,Object> params);


    //支付
    @FormUrlEncoded
    @POST("v1_pay")
    Observable<HttpResponse<PayTypeBean>>getPay(@FieldMap Map<String,Object> params);


    //创建油卡订单
    @FormUrlEncoded
    @POST("v1_oil_create_order")
    Observable<HttpResponse<OrderCreateBean>> getCreateOrder(@FieldMap Map<String,Object> params);


    //油卡订单列表
    @FormUrlEncoded
    @POST("v1_oil_get_order")
    Observable<HttpResponse<OrderListBean>> getOrderList(@FieldMap Map<String,Object> params);

    //取消油卡订单
    @FormUrlEncoded
    @POST("v1_oil_cancel_order")
    Observable<HttpResponse<String>> getOrderCancel(@FieldMap Map<String,Object> params);



    //油卡订单详情
    @FormUrlEncoded
    @POST("v1_oil_get_order_detail")
    Observable<HttpResponse<OrderDetailBean>> getOrderDetail(@FieldMap Map<String,Object> params);


    //修改支付密码
    @FormUrlEncoded
    @POST("v1_update_paypwd")
    Observable<HttpResponse<String>> getUpdatePaypwd(@FieldMap Map<String,Object> params);

    //绑定银行卡
    @FormUrlEncoded
    @POST("v1_save_bankCard")
    Observable<HttpResponse<String>> getSaveBank(@FieldMap Map<String,Object> params);


    //删除银行卡
    @FormUrlEncoded
    @POST("v1_del_bankCard")
    Observable<HttpResponse<String>> getDelBank(@FieldMap Map<String,Object> params);

    //更新头像
    @FormUrlEncoded
    @POST("v1_update_head")
    Observable<HttpResponse<String>> getUpdatehead(@FieldMap Map<String,Object> params);



    //资金流水
    @FormUrlEncoded
    @POST("v1_get_cashFlow")
    Observable<HttpResponse<PropetryDetailBean>> getPropetryDetail(@FieldMap Map<String,Object> params);



    //保存车辆
    @FormUrlEncoded
    @POST("v1_save_car")
    Observable<HttpResponse<String>> getSaveCar(@FieldMap Map<String,Object> params);

    //删除车辆
    @FormUrlEncoded
    @POST("v1_del_car")
    Observable<HttpResponse<String>> getDelCar(@FieldMap Map<String,Object> params);

    //默认车辆
    @FormUrlEncoded
    @POST("v1_get_default_car")
    Observable<HttpResponse<CarBaseBean>> getDefCar(@FieldMap Map<String,Object> params);


    //车辆列表
    @FormUrlEncoded
    @POST("v1_get_car")
    Observable<HttpResponse<CarListBean>> getCarList(@FieldMap Map<String,Object> params);


    //提现
    @FormUrlEncoded
    @POST("v1_withdraw")
    Observable<HttpResponse<String>> getWithdraw(@FieldMap Map<String,Object> params);




    //获取OSS token
    @GET("v1_get_oss_token")
    Observable<HttpResponse<OssBean>> getOss(@Query(value = "type") int type, @Query(value = "sign") String sign);



    //提现记录
    @FormUrlEncoded
    @POST("v1_get_all_withdraw")
    Observable<HttpResponse<WithdrawListBean>> getWithdrawList(@FieldMap Map<String,Object> params);




    //保养订单列表
    @FormUrlEncoded
    @POST("v1_keep_get_order")
    Observable<HttpResponse<KeepOrderListBean>> getKeepOrder(@FieldMap Map<String,Object> params);

    //优惠券
    @FormUrlEncoded
    @POST("v1_keep_get_coupon")
    Observable<HttpResponse<TicketBean>> getTicket(@FieldMap Map<String,Object> params);


    //使用优惠券
    @FormUrlEncoded
    @POST("v1_keep_use_coupon")
    Observable<HttpResponse<String>> getUseCoupon(@FieldMap Map<String,Object> params);


    //保存地址
    @FormUrlEncoded
    @POST("v1_save_address")
    Observable<HttpResponse<String>> getSaveAddress(@FieldMap Map<String,Object> params);

    //修改地址
    @FormUrlEncoded
    @POST("v1_update_address")
    Observable<HttpResponse<String>> getUpdateAddress(@FieldMap Map<String,Object> params);

    //删除地址
    @FormUrlEncoded
    @POST("v1_del_address")
    Observable<HttpResponse<String>> getDelAddress(@FieldMap Map<String,Object> params);

    //地址列表
    @FormUrlEncoded
    @POST("v1_get_address")
    Observable<HttpResponse<AddressBean>> getAddress(@FieldMap Map<String,Object> params);

    //默认地址
    @FormUrlEncoded
    @POST("v1_get_default_address")
    Observable<HttpResponse<AddressDefultBean>> getDefultAddress(@FieldMap Map<String,Object> params);

    //保养记录详情
    @FormUrlEncoded
    @POST("v1_keep_get_record_detail")
    Observable<HttpResponse<RecordEntity>> getKeepDetail(@FieldMap Map<String,Object> params);

    //保养记录
    @FormUrlEncoded
    @POST("v1_keep_get_record")
    Observable<HttpResponse<KeepRecordBean>> getKeepRecord(@FieldMap Map<String,Object> params);

    //取消保养订单
    @FormUrlEncoded
    @POST("v1_keep_cancel_order")
    Observable<HttpResponse<String>> getKeepOrderCancel(@FieldMap Map<String,Object> params);


    //保养订单退款
    @FormUrlEncoded
    @POST("v1_keep_refund_order")
    Observable<HttpResponse<String>> getRefundOrder(@FieldMap Map<String,Object> params);

    //保养订单详情
    @FormUrlEncoded
    @POST("v1_keep_get_order_detail")
    Observable<HttpResponse<KeepOrderDetailBean>> getKeepOrderDetail(@FieldMap Map<String,Object> params);


}
