/*
 * Fragment base that builds its view once, remembers whether it was hidden across state saves, and
 * defers data loading until the fragment is visible. onSaveInstanceState stores the hidden flag
 * under stateKey, and onCreate replays it as a hide or show transaction. onViewCreated calls
 * initView, then lazyLoad only if visible; otherwise onHiddenChanged does the first load when the
 * fragment is shown.
 */
package com.rallarex.basecomponent.base;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle4.components.RxFragment;

public abstract class BaseFragment extends RxFragment {
    public String stateKey = "fragment_state_save_status";
    // 数据是否已经加载完成
    public boolean dataLoaded = false;
    public View rootView;

    /***
     * 恢复 fragment 的显示/隐藏状态
     */
    public final void restoreVisibility(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            boolean hidden = savedInstanceState.getBoolean(stateKey);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if(hidden){
                ft.hide(this);
            }else{
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreVisibility(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated once and reused on later onCreateView calls; the old parent is detached
            // below because a view can have only one parent.
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        if (savedInstanceState == null) {
            if (!isHidden()) {
                // dataLoaded is set before lazyLoad so onHiddenChanged will not load again. This
                // path does not check the flag itself, so a recreated view that is visible loads
                // again.
                dataLoaded = true;
                lazyLoad();
            }
        } else {
            // Reads the saved flag rather than isHidden(), because the hide or show committed in
            // onCreate is scheduled, not applied at once.
            if (!savedInstanceState.getBoolean(stateKey)) {
                dataLoaded = true;
                lazyLoad();
            }
        }
    }
    /***
     * fragment 首次显示时加载数据
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && !dataLoaded) {
            dataLoaded = true;
            lazyLoad();
        }
    }
    /***
     * 保存 fragment 的隐藏状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(stateKey,isHidden());
    }

    public abstract void initView(View view);

    public void lazyLoad() {
        initData();
    }

    public abstract void initData();

    public abstract int getLayoutId();
}
