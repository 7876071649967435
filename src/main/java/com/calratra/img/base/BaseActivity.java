/*
 * Base screen that builds each subclass's view binding and ViewModel from the two generic type
 * arguments, using reflection. onCreate then sets the status bar, runs ARouter injection and
 * registers with EventBus. It then calls initView, initViewModel and initData in that order, so
 * all three can use binding and viewModel. The class also offers loading-dialog helpers and gates
 * that send the user to the login or pay screen before an AI action.
 */
package com.calratra.img.base;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calratra.img.APPConfig;
import com.calratra.img.R;
import com.calratra.img.utils.JumpUtils;
import com.calratra.img.utils.SPUtils;
import com.calratra.img.utils.StatusBarUtil;
import com.kongzue.dialog.v2.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: baseactivity基类
 */
public abstract class BaseActivity<T extends BaseViewModel, VB extends ViewBinding> extends AppCompatActivity {


    /**
     * Set to this in onCreate, so lambdas and subclasses can reach the activity without qualifying
     * it.
     */
    protected Activity activity;
    protected VB binding;
    protected T viewModel;

    private CustomDialog mLoadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        // 使用反射创建ViewBinding
        binding = initViewBinding();
        // The binding must exist before this call, because its root view becomes the content view.
        setContentView(binding.getRoot());

        updataToolbarBac();
        ARouter.getInstance().inject(this);
        // Index 0 is T. For DoImgActivity this resolves to DoAiImgViewModel.
        Class<T> viewModelClass = (Class<T>) getActualTypeArgument(getClass(), 0);
        // The provider is scoped to this activity, so the same ViewModel instance survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(viewModelClass);

        // The empty onEventBus subscriber below gives every subclass at least one @Subscribe
        // method, which EventBus.register requires.
        EventBus.getDefault().register(this);
        initView(savedInstanceState);
        initViewModel();
        initData();
    }

    //创建ViewBinding
    private VB initViewBinding() {
        try {
            Class<VB> viewBindingClass = (Class<VB>) getActualTypeArgument(getClass(), 1);
            return (VB) viewBindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (Exception e) {
            throw new RuntimeException("Failed to initialize ViewBinding", e);
        }
    }

    //获取泛型类型
    private Type getActualTypeArgument(Class<?> clazz, int index) {
        Type genericSuperClass = clazz.getGenericSuperclass();
        while (!(genericSuperClass instanceof ParameterizedType)) {
            if (genericSuperClass instanceof Class<?>) {
                genericSuperClass = ((Class<?>) genericSuperClass).getGenericSuperclass();
            } else {
                throw new RuntimeException("Expected a parameterized type");
            }
        }
        return ((ParameterizedType) genericSuperClass).getActualTypeArguments()[index];
    }

    /**
     * Runs last in onCreate, after initView and initViewModel.
     */
    protected abstract void initData();

    protected abstract void initViewModel();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 状态栏与要显示的界面融为一体
     */
    public void updataToolbarBac() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.bg_EEF3FF), 0);
        // This replaces all system UI flags with the light-status-bar flag alone, which gives dark
        // status icons on the light bar color.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BaseActivity baseActivity) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics reporting must be paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private int dp2px(float dpValue) {
        // Adding 0.5 before truncation rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5,
        // which is 28px. Uses the system display metrics.
        return (int) (0.5F + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }

    public void showLoadingDialog() {
        // The dialog cannot be cancelled by the user. Each call replaces the stored reference, so
        // dismissLoadingDialog closes only the latest dialog.
        mLoadingDialog = CustomDialog.show(this, R.layout.dialog_loading, (dialog, v) -> {
            dialog.setCanCancel(false);
        });
    }

    public void showLoadingDialog(String msg) {
        mLoadingDialog = CustomDialog.show(this, R.layout.dialog_loading, (dialog, v) -> {
            TextView tvMsg = v.findViewById(R.id.tv_msg);
            tvMsg.setText(msg);
            dialog.setCanCancel(false);
        });

    }

    public void dismissLoadingDialog() {
        // Does nothing when no dialog was shown or it is already closed.
        if (mLoadingDialog != null && mLoadingDialog.isDialogShown) {
            mLoadingDialog.doDismiss();
        }
    }


    private CustomDialog customDialog;

    /**
     * 判断是否登录
     */
    public boolean checkLogin() {
        if (APPConfig.isLogin()) {
            return true;
        } else {
            JumpUtils.goLogin();
            return false;
        }

    }

    /**
     * 判断是否可以进行AI对话
     */
    public boolean checkDoAi() {
        if (!checkLogin()) {
            return false;
        }

        // Defaults to false when the key was never stored, so such a user passes the gate.
        Boolean is_used = (Boolean) SPUtils.getParam("shiyong", false);

        //如果已试用、收费并且不是VIP才进入收费提示
        if (is_used && APPConfig.isToll() && !APPConfig.isVip()) {
            if (APPConfig.isToll()) {
                JumpUtils.goPay();
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断是否可以创作AI绘画
     */
    public boolean checkImgDoAi() {
        if (!checkLogin()) {
            return false;
        }

        //如果 收费并且不是VIP
        if (APPConfig.isToll() && !APPConfig.isVip()) {
            if (APPConfig.isToll()) {
                JumpUtils.goPay();
            }
            return false;
        } else {
            return true;
        }
    }


}
