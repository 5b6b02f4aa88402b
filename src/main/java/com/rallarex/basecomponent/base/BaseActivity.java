/*
 * Base for the app's activities. onCreate runs a fixed sequence of hooks: pre-layout work, the
 * subclass layout, an optional toolbar step, then initParams. It also registers the activity with
 * ActivityHelper until onDestroy. Between those steps it looks up an optional title text and back
 * image from the layout, and sets the status bar font through ImmersionBar according to night
 * mode. The other setters act on those two views and do nothing when the layout lacks them.
 * getResources pins the font scale so sp sizes ignore the system setting.
 */
package com.rallarex.basecomponent.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.rallarex.basecomponent.R;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import activitystack.ActivityHelper;

public abstract class BaseActivity extends RxAppCompatActivity {
    public ImageView tvBack;
    public TextView tvTitle;

    /**
     * 当系统的字体被设置为非标准时，自定义的字体将也被影响，
     * 所以控制这个APP的字体为标准不受系统字体的影响。
     */
    @Override
    public Resources getResources() {
        // Runs on every resource lookup. When the system font scale is, say, 1.3, it rewrites the
        // shared Configuration to 1.0 and pushes it back, so later reads already see 1 and skip
        // the update.
        Resources res = super.getResources();
        if (res != null && res.getConfiguration().fontScale != 1) { //非默认值
            Configuration configuration = res.getConfiguration();
            configuration.fontScale=1; //设置默认
            res.updateConfiguration(configuration,res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 获取app屏幕分辨率
     * @return 一个包含该app屏幕信息的DisplayMetrics对象
     * */
    public DisplayMetrics getScreenInfo() {
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        // getRealMetrics reports the full display size, including areas taken by system bars, not
        // just the app window.
        getWindowManager().getDefaultDisplay().getRealMetrics(localDisplayMetrics);

        return localDisplayMetrics;
    }


    public abstract int setContentViewId();

    public void setContentViewBefore(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclass hook that runs before the layout is inflated; savedInstanceState is null on a
        // fresh start.
        setContentViewBefore(savedInstanceState);
        setContentView(setContentViewId());
        if(hasToolBar()){
            initToolbarView();
        }
        ActivityHelper.register(this);
        // Both ids are optional. Layouts without the shared top bar leave these fields null, which
        // is why every setter below checks for null.
        tvTitle = findViewById(R.id.toplayout_txt_title);
        tvBack = findViewById(R.id.toplayout_img_back);
        if (tvBack != null){
            tvBack.setOnClickListener(v -> doBack());
        }
        // The two branches differ only in the boolean passed to statusBarDarkFont, chosen by night mode.
        if (isDarkTheme(this)){
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .init();
        }else{
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        }
        // Last step, so subclass setup sees the inflated layout, the top bar views and the status
        // bar already configured.
        initParams();
    }

    public boolean hasToolBar() {
        return true;
    }

    /**
     * Re-inits the bar with dark font whatever the night mode, and hands tvTitle to titleBar so
     * the library can place it below the status bar.
     */
    public void setStatusBarTopView(){
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(tvTitle)
                .init();
    }

    public void setStatuBar(boolean isDarkFont, @ColorRes int color){
        ImmersionBar.with(this)
                .statusBarDarkFont(isDarkFont)
                .statusBarColor(color)
                .init();
    }

    public abstract void initParams();

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityHelper.unregister(this);
    }


    private void initToolbarView() {
    }

    public boolean isDarkTheme(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode;
        // Keeps only the night bits of uiMode, so other mode flags such as the UI type do not
        // affect the result.
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public void setLeftBackImg(int resId) {
        if (tvBack != null) {
            tvBack.setImageResource(resId);
        }
    }

    public void setLeftBackImgGone() {
        if (tvBack != null) {
            tvBack.setVisibility(View.INVISIBLE);
        }
    }

    public  void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }

    }

    public void setTitleBg(@ColorRes int color) {
        if (tvTitle != null) {
            tvTitle.setBackgroundColor(ContextCompat.getColor(this,color));
        }
    }

    @SuppressLint("ResourceAsColor")
    public void setTitleColors(@ColorRes int color) {
        if (tvTitle != null) {
            tvTitle.setTextColor(getResources().getColor(color));
        }

    }

    public boolean webviewBackShow() {
        return false;
    }

    /**
     * 执行返回按钮点击事件
     */
    public void doBack() {
        finish();
    }

    public void doWebViewBack(){
    }

    public void doMore() {
    }

}
