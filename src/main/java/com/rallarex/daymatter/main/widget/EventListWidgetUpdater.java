/*
 * Stores every widget argument as a final field when built, so that an asynchronous emission can
 * later be routed back to the widget with the same views and ids.
 */
package com.rallarex.daymatter.main.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import kotlin.Pair;

import io.reactivex.functions.Consumer;

/**
 * 将加载结果连同小部件参数交给 EventListWidget 处理
 */
public final class EventListWidgetUpdater implements Consumer {
    public final RemoteViews remoteViews;
    public final EventListWidget widget;
    public final Context context;
    public final AppWidgetManager appWidgetManager;
    public final int[] appWidgetIds;
    public final int appWidgetId;

    public EventListWidgetUpdater(RemoteViews remoteViews, EventListWidget widget, Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int appWidgetId) {
        this.remoteViews = remoteViews;
        this.widget = widget;
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetIds = appWidgetIds;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public final void accept(Object result) {
        // The raw Consumer receives Object, so the result is cast to Pair here; any other type
        // throws ClassCastException inside accept, and the single id and the whole id array are
        // both passed on unchanged.
        EventListWidget.forwardOnUpdateResult(remoteViews, widget, context, appWidgetManager, appWidgetIds, appWidgetId, (Pair) result);
    }
}
