/*
 * Lazily builds one shared Retrofit instance and creates service proxies from it. The custom call
 * adapter runs each request inside the proxy method call, so callers get the parsed body back
 * directly. Because the request blocks, callers run it on the network pool. Any failure comes back
 * as an object built by Gson with only message set.
 */
package com.calratra.img.net;

import com.calratra.img.App;
import com.calratra.img.R;
import com.calratra.img.utils.LogUtils;
import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description: Retrofit 接口，接口方法在调用线程上同步请求并直接返回结果
 */
public class HttpUtils {

    private static Retrofit retrofit;

    /**
     * synchronized makes concurrent first calls build only one Retrofit instance. Building it
     * reads the base URL through App, so this needs App.onCreate to have run.
     */
    public static synchronized <T> T getService(Class<T> service) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(App.getIntance().getString(R.string.base_url))
                    .addCallAdapterFactory(new CallAdapter.Factory() {
                        @Override
                        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
                            return new BodyCallAdapter(returnType);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    /**
     * 返回响应体；请求失败时返回一个失败的响应（code 为空，isSuccess() 为 false），不返回 null
     */
    private static class BodyCallAdapter implements CallAdapter<Object, Object> {
        private final Type returnType;

        BodyCallAdapter(Type returnType) {
            this.returnType = returnType;
        }

        @Override
        public Type responseType() {
            return returnType;
        }

        @Override
        public Object adapt(Call<Object> call) {
            try {
                Response<Object> response = call.execute();
                // A 2xx response with a null body, such as a 204, gets the same fallback as an
                // error status.
                if (response.isSuccessful() && response.body() != null) {
                    return response.body();
                }
            } catch (Exception e) {
                LogUtils.e("HttpUtils", e.toString());
            }
            // For example, with DataResponse<LoginRes> the fallback has message set, code 0 so
            // isSuccess is false, and data null.
            return new Gson().fromJson("{\"message\":\"网络错误\"}", returnType);
        }
    }
}
