/*
 * Binds a list of poster models to rows of the item_activityposter layout, loading each bitmap
 * with rounded corners and showing a mask and a check icon only over the chosen item.
 */
package com.rallarex.daymatter.main.dialog.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallarex.daymatter.MyApplication;
import com.rallarex.daymatter.R;
import com.rallarex.daymatter.main.bean.ActivityPosterModel;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.bumptech.glide.request.RequestOptions;

public class ActivityPosterAdapter extends BaseQuickAdapter<ActivityPosterModel, BaseViewHolder> {

    @Override
    public void convert(@NotNull BaseViewHolder helper, ActivityPosterModel model) {
        View mask = helper.getView(R.id.item_poster_img_bg);
        ImageView check = helper.getView(R.id.item_poster_img_chose);
        ImageView imageView = helper.getView(R.id.item_poster_img);

        // Both views are hidden first because row views are recycled; without this reset, a row
        // once bound to a chosen item would keep its mask and check after being rebound to an
        // unchosen one.
        mask.setVisibility(View.INVISIBLE);
        check.setVisibility(View.INVISIBLE);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(16));
        // Loading through the application context ties the request to the app's lifecycle rather
        // than to the hosting screen.
        Glide.with(MyApplication.mContext).load(model.getBitmap()).apply(options).into(imageView);

        if (model.isChoose()){
            mask.setVisibility(View.VISIBLE);
            check.setVisibility(View.VISIBLE);
        }
    }


    public ActivityPosterAdapter(@Nullable List<ActivityPosterModel> data) {
        super(R.layout.item_activityposter, data);
    }
}
