/*
 * Fragment counterpart of the presenter base. Each time a view is created it builds a presenter
 * from the subclass's first type argument and attaches this fragment to it, before BaseFragment
 * runs initView and the first lazyLoad. The presenter is detached on view recreation and in
 * onDestroy, and getContext returns the host activity.
 */
package com.rallarex.basecomponent.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.rallarex.basecomponent.mvp.presenter.RxPresenter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import baseview.BaseView;

public abstract class RxBaseFragment<P extends RxPresenter> extends BaseFragment implements BaseView {
    public P presenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroyView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Delegates unchanged to BaseFragment, so the root view is still inflated once and reused.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public final P createPresenter() {
        // 通过反射 自动创建 presenter对象，
        // 只需要你在写ui层这样写：
        // public class LoginFragment extends RxBaseFragment<LoginPresenter>
        // 这样它会自动创建LoginPresenter对象
        Type type = getClass().getGenericSuperclass();
        // A ParameterizedType appears only when the concrete class extends RxBaseFragment directly
        // with a class argument. Any other shape, or a presenter without an accessible no-arg
        // constructor, yields null.
        if (type instanceof ParameterizedType) {
            Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
            if (actualTypeArguments.length > 0) {
                Class actualTypeArgument = (Class) actualTypeArguments[0];
                try {
                    return (P) actualTypeArgument.newInstance();
                } catch (IllegalAccessException | java.lang.InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public Context getContext() {
        // getActivity() is null while the fragment is not attached, so callers may receive null.
        return getActivity();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Created before super so initView and the first lazyLoad can use it. A new presenter is
        // made each time the view is created; the one before it is detached first.
        if (presenter != null) {
            presenter.destroyView();
        }
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        super.onViewCreated(view, savedInstanceState);
    }
}
