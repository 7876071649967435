/*
 * Splash entry screen that, on first launch, shows a non-cancelable user-agreement dialog, and
 * otherwise goes straight to fetching remote configuration through the view model. Accepting the
 * agreement initialises third-party SDKs, clears the first_enter flag, starts the config fetch and
 * may initialise the ad SDK. The config response is copied key by key into SPUtils preferences,
 * with three credential values decrypted through RsaUtils; initXf then runs, and a splash ad is
 * shown if enabled. After the splash, or directly, goMain logs in with stored credentials if both
 * exist. Every outcome of that login ends at the main screen, and a failed login also opens the
 * login screen.
 */
package com.calratra.img.ui.activity.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calratra.img.APPConfig;
import com.calratra.img.App;
import com.calratra.img.R;
import com.calratra.img.adcontroller.AdController;
import com.calratra.img.adcontroller.SplashLoadListener;
import com.calratra.img.base.BaseActivity;
import com.calratra.img.databinding.ActivityStartBinding;
import com.calratra.img.ui.viewmodel.LoginViewModel;
import com.calratra.img.utils.JumpUtils;
import com.calratra.img.utils.RsaUtils;
import com.calratra.img.utils.SPUtils;
import com.calratra.img.utils.ToastUtils;
import com.kongzue.dialog.v2.CustomDialog;

import java.util.Map;

public class StartActivity extends BaseActivity<LoginViewModel, ActivityStartBinding> {
    private CustomDialog customDialog;
    private boolean isGoSetting;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only fine location is listed; the same array is handed to initPermissions on both
        // branches below.
        permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        // first_enter defaults to true, so a fresh install shows the agreement dialog; it becomes
        // false only when the user accepts.
        boolean isFirst= (boolean) SPUtils.getParam("first_enter",true);
        if(isFirst){
            showUserXieyiDialog();
        }else{
            initPermissions(permissions);
        }
        isGoSetting=false;

    }
    private String[] permissions;
    private void showUserXieyiDialog(){
        customDialog = CustomDialog.show(this, R.layout.dialog_user_xieyi, (dialog, contentView) -> {
            TextView tv_prompt=contentView.findViewById(R.id.tv_prompt);
            String str=getResources().getString(R.string.app_user_xieyi);
            tv_prompt.setText(str);


            // Both bracketed titles must occur in app_user_xieyi; each is six characters including
            // its brackets, hence the fixed length 6, and if a title is absent indexOf gives -1
            // and setSpan throws.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            int strLen=str.length();

            ssb.append(str);
            ClickableSpan xieyiCsp= new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The agreement title calls goWeb with 0; the privacy title below uses 1.
                    JumpUtils.goWeb(0,false);
                }
            };

            int xieyiIndex=str.indexOf("《用户协议》");
            int xieyiLength=6;

            ssb.setSpan(xieyiCsp, xieyiIndex, xieyiIndex+xieyiLength, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置部分文字可点击
            tv_prompt.setText(ssb);

            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.color653636)), xieyiIndex, xieyiIndex+xieyiLength, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);//设置部分文字颜色

            // LinkMovementMethod is what lets the ClickableSpans receive taps; setText is repeated
            // after each span change so the view shows the builder's current spans.
            tv_prompt.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
            //设置部分文字可点击
            tv_prompt.setText(ssb);



            ClickableSpan csp= new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    JumpUtils.goWeb(1,false);
                }
            };

            int index=str.indexOf("《隐私政策》");
            int length=6;

            ssb.setSpan(csp, index, index+length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置部分文字可点击
            tv_prompt.setText(ssb);

            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.color653636)), index, index+length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);//设置部分文字颜色

            tv_prompt.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
            //设置部分文字可点击
            tv_prompt.setText(ssb);



            // Declining closes both the dialog and the activity, so no config is fetched.
            contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                customDialog.doDismiss();
                finish();
            });
            contentView.findViewById(R.id.tv_comfirm).setOnClickListener(v -> {
                customDialog.doDismiss();
                // SDK init and the flag update happen before the config fetch starts; the ad SDK
                // init uses whatever adAppid preferences already hold (written by the config
                // observer), and is skipped when none is stored.
                App.getIntance().initThreeSDK();
                SPUtils.setParam("first_enter",false);
                initPermissions(permissions);
                if (APPConfig.isShowAd()) {
                    String str_adAppid = (String) SPUtils.getParam("adAppid","");
                    if (!TextUtils.isEmpty(str_adAppid)) {
                        AdController.getInstance().init(this, str_adAppid);
                    }

                }
            });

        });
        // Applied after show, so back and outside touches cannot dismiss the agreement.
        customDialog.setCanCancel(false);
    }
    private void initPermissions(String... permissions) {
        getConfig();
    }

    private void onPermissionResult(Boolean granted) throws Exception {

        if (granted) {
            getConfig();
        }else{
            getConfig();
        }

    }

    /**
     * The response arrives through configLiveData, handled in initViewModel.
     */
    private void getConfig(){
        viewModel.findConfig();
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {
        // Only a successful response moves startup forward; a failure shows a toast and leaves the
        // user on this screen.
        viewModel.configLiveData.observe(this, response -> {
            if(response.isSuccess()){
                Map<String,String> stringMap=response.getData().getResultMap();
                // Reset to false first, so it becomes true only when the current config has
                // isVerification exactly "1".
                SPUtils.setParam("isShowVerification", false);
                if(stringMap.containsKey("isVerification")){
                    String str_isVerification=stringMap.get("isVerification");
                    if(!TextUtils.isEmpty(str_isVerification)) {
                        if ("1".equals(str_isVerification)) {
                            SPUtils.setParam("isShowVerification", true);
                        }
                    }
                }
                if(stringMap.containsKey("isCharge")){
                    String str_isCharge=stringMap.get("isCharge");
                    if(!TextUtils.isEmpty(str_isCharge)) {
                            //体验
                        if("0".equals(str_isCharge)){
                            SPUtils.setParam("is_city_free", true);
                        }else{//收费
                            SPUtils.setParam("is_city_free", false);
                        }
                    }
                }
                if(stringMap.containsKey("xAppid")){
                    String str_xAppid=stringMap.get("xAppid");
                    if(!TextUtils.isEmpty(str_xAppid)&&str_xAppid!=null){
                        // Each credential is decrypted before storing; a decrypt failure is
                        // rethrown unchecked, which stops this observer and the rest of the
                        // startup chain.
                        try {
                            SPUtils.setParam("xfptWAppid", RsaUtils.decrypt(str_xAppid));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
                if(stringMap.containsKey("xAPIKey")){
                    String str_xAPIKey=stringMap.get("xAPIKey");
                    if(!TextUtils.isEmpty(str_xAPIKey)&&str_xAPIKey!=null){
                        try {
                            SPUtils.setParam("xfptWAPIKey", RsaUtils.decrypt(str_xAPIKey));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
                if(stringMap.containsKey("xAPISecret")){
                    String xAPISecret=stringMap.get("xAPISecret");
                    if(!TextUtils.isEmpty(xAPISecret)&&xAPISecret!=null){
                        try {
                            SPUtils.setParam("xfptWAPISecret", RsaUtils.decrypt(xAPISecret));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
                // Runs after the three credential keys have been written to preferences.
                App.getIntance().initXf();
                // Ad keys are copied as given, including null or empty values.
                if(stringMap.containsKey("isAd")){
                    String str_isAd=stringMap.get("isAd");
                    SPUtils.setParam("isAd",str_isAd);
                }
                if(stringMap.containsKey("adAppid")){
                    String str_adAppid=stringMap.get("adAppid");
                    SPUtils.setParam("adAppid",str_adAppid);
                }

                if(stringMap.containsKey("adFullAd")){
                    String str_adFullAd=stringMap.get("adFullAd");
                    SPUtils.setParam("adFullAd",str_adFullAd);
                }
                if(stringMap.containsKey("adBannerAd")){
                    String str_adBannerAd=stringMap.get("adBannerAd");
                    SPUtils.setParam("adBannerAd",str_adBannerAd);
                }
                if(stringMap.containsKey("adSplashAd")){
                    String str_adSplashAd=stringMap.get("adSplashAd");
                    SPUtils.setParam("adSplashAd",str_adSplashAd);
                }

                // Read back from preferences rather than from the map, so a value stored on an
                // earlier launch still counts when the current config omits adSplashAd.
                String str_adSplashAd=(String) SPUtils.getParam("adSplashAd", "");
                if(APPConfig.isShowAd()&&!TextUtils.isEmpty(str_adSplashAd)) {
                    // Load finish and load error both continue to goMain, so a failed ad still
                    // lets startup proceed.
                    AdController.getInstance().showSplashAd(this, str_adSplashAd, binding.llRoot, new SplashLoadListener() {
                        @Override
                        public void onLoadFinish() {
                            goMain();
                        }

                        @Override
                        public void onLoadError() {
                            goMain();
                        }
                    });
                }else{
                    goMain();
                }

            }else{
                ToastUtils.showToast("网络错误");
            }
        });
        // A failed login with stored credentials still opens the main screen, then the login
        // screen on top of it, after toasting the server message.
        viewModel.loginLiveData.observe(this, responseApi -> {
            if(responseApi.isSuccess()){
                JumpUtils.goMain();
                finish();
            }else{
                ToastUtils.showToast(responseApi.getMessage());
                // 保存的账号登录失败：进入首页并打开登录页重新登录
                JumpUtils.goMain();
                JumpUtils.goLogin();
                finish();
            }
        });

    }
    /**
     * Without both a stored username and password no login is attempted; the main screen opens and
     * this activity finishes.
     */
    private void goMain(){
        String username=APPConfig.getUserName();
        String password=APPConfig.getUserPassword();
        if(!TextUtils.isEmpty(username)&&!TextUtils.isEmpty(password)){

            viewModel.login(username,password);

        }else{
            JumpUtils.goMain();
            finish();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds an intent for this app's system details page; NEW_TASK lets it be started from a
     * non-activity context.
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return localIntent;
    }
}
