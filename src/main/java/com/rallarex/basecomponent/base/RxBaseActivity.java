/*
 * Activity base that builds a presenter from the subclass's type argument and attaches it both as
 * the view's presenter and as a lifecycle observer. It also owns a loading dialog that is created
 * on first use. The presenter is ready before BaseActivity.onCreate runs the subclass hooks.
 * onDestroy dismisses the dialog and calls destroyView before the base unregisters the activity.
 */
package com.rallarex.basecomponent.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.rallarex.basecomponent.mvp.presenter.RxPresenter;
import com.rallarex.basecomponent.view.LoadingDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import baseview.BaseView;

public abstract class RxBaseActivity<P extends RxPresenter> extends BaseActivity implements BaseView {

    public P mPresenter;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, since that call runs setContentViewBefore and
        // initParams, which may use mPresenter.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
            getLifecycle().addObserver(mPresenter);
        }
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onDestroy() {
        hideLoadingProgress();
        if (mPresenter != null) {
            mPresenter.destroyView();
        }
        super.onDestroy();

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void finishActivity() {
        finish();
    }

    private P createPresenter() {
        // 通过反射 自动创建 presenter对象，
        // 只需要你在写ui层这样写：
        // public class LoginActivity extends RxBaseActivity<LoginPresenter> implements LoginContract.View
        // 这样它会自动创建LoginPresenter对象
        Type type = getClass().getGenericSuperclass();
        // Only a class that directly extends RxBaseActivity with a concrete argument, such as
        // LoginActivity extends RxBaseActivity<LoginPresenter>, gets a ParameterizedType here. A
        // subclass of such a class gets a plain Class and no presenter.
        if (type instanceof ParameterizedType) {
            return newPresenter((ParameterizedType) type);
        }

        return null;
    }

    @Nullable
    private P newPresenter(ParameterizedType subClassParameterizedType) {
        Type[] actualTypeArguments = subClassParameterizedType.getActualTypeArguments();
        if (actualTypeArguments.length > 0) {
            Class actualTypeArgument = (Class) actualTypeArguments[0];
            try {
                // Needs an accessible no-arg constructor; otherwise the exception is printed and
                // null returned, which callers treat as no presenter.
                return (P) actualTypeArgument.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void showLoadingProgress() {
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();

    }


    public void hideLoadingProgress() {
        if( loadingDialog != null){
            loadingDialog.dismiss();
        }

    }

    public LoadingDialog getLoadingDialog(){
        return loadingDialog;
    }

}
