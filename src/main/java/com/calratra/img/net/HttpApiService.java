/*
 * Retrofit interface for the web API. It covers weather, AI item queries and log saving, config
 * lookup, verification codes, register, login and logout, products, and order creation and status.
 * Most methods return DataResponse<T> or ApiResponse directly rather than Call. The Retrofit
 * instance that creates this service therefore needs a call adapter producing those types. Paths
 * start with "/", so Retrofit resolves them against the host root of the base URL, dropping any
 * path in that URL.
 */
package com.calratra.img.net;

import com.calratra.img.net.data.ApiResponse;
import com.calratra.img.net.data.DataResponse;
import com.calratra.img.net.req.CityFreeReq;
import com.calratra.img.net.req.CreatrOrderReq;
import com.calratra.img.net.req.GetAIChatReq;
import com.calratra.img.net.req.LogReq;
import com.calratra.img.net.req.LoginReq;
import com.calratra.img.net.req.RegisterReq;
import com.calratra.img.net.req.VerificationReq;
import com.calratra.img.net.res.ChatListRes;
import com.calratra.img.net.res.CityTimpRes;
import com.calratra.img.net.res.ConfigRes;
import com.calratra.img.net.res.CreateOrderRes;
import com.calratra.img.net.res.IsCityFreeRes;
import com.calratra.img.net.res.LoginRes;
import com.calratra.img.net.res.OrderStatus;
import com.calratra.img.net.res.ProductRes;
import com.calratra.img.net.res.RegisterRes;
import com.calratra.img.net.res.VerificationRes;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HttpApiService {


    /**
     * cityId is appended as a query parameter.
     */
    @GET("/webapi/index/getWeatherByCityid")
    DataResponse<CityTimpRes> getWeatherByCityid(@Query("cityId") String cityId);


    @POST("/webapi/aiItem/queryAiItem")
    DataResponse<ChatListRes> getAIChat(@Body GetAIChatReq getAIChatReq);


    /**
     * Takes a plain BaseReq, so only the shared app and device fields are sent.
     */
    @POST("/webapi/config/findConfig")
    DataResponse<ConfigRes> findConfig(@Body BaseReq baseReq);

    @POST("/webapi/config/findConfigAddress")
    DataResponse<IsCityFreeRes> isCityFree(@Body CityFreeReq cityFreeReq);

    @POST("/webapi/user/sendMessageCode")
    DataResponse<VerificationRes> getVerification(@Body VerificationReq baseReq);

    @POST("/webapi/user/register")
    DataResponse<RegisterRes> register(@Body RegisterReq registerReq);


    @POST("/webapi/user/login")
    DataResponse<LoginRes> login(@Body LoginReq loginReq);


    /**
     * A GET with no parameters and an untyped ApiResponse result.
     */
    @GET("/webapi/user/logoutUser")
    ApiResponse logoutUser();


    /**
     * 查询产品
     */
    @GET("/webapi/product/queryProduct")
    DataResponse<ProductRes> queryProduct();

    //订单状态
    @GET("/webapi/order/orderStatus")
    DataResponse<OrderStatus> queryOrderStatus(@Query("orderId") long orderId);

    /**
     * 生成订单
     */
    @POST("/webapi/order/createOrder")
    DataResponse<CreateOrderRes> createOrder(@Body CreatrOrderReq req);


    /**
     * Posts a LogReq; the reply is parsed as DataResponse<ChatListRes>.
     */
    @POST("/webapi/aiItem/saveAiLog")
    DataResponse<ChatListRes> subLog(@Body LogReq logReq);
}
