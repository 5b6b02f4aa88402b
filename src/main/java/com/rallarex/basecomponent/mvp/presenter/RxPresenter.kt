/*
 * A base presenter that keeps a view reference, an API object of type S, and one
 * CompositeDisposable for every subscription it starts. The API object is built during
 * construction: createServerApi passes getApiClass() to ApiManager. switchToMainThread and
 * addSubscribe subscribe on the io scheduler and deliver on the main thread, then register the
 * disposable. destroyView drops the view and disposes all of them together. parseResponseBean
 * turns a ResponseBean stream into its payload, or into an ApiException error. The lifecycle
 * methods are empty hooks that run once the presenter is added as a LifecycleObserver.
 */
package com.rallarex.basecomponent.mvp.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.util.DebugLog
import com.rallarex.basecomponent.http.bean.ResponseBean
import com.rallarex.basecomponent.http.error.ApiException
import com.rallarex.basecomponent.http.error.ErrorConsumer
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import baseview.BaseView
import api.ApiManager
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver

/**
 * 基础Presenter,引入RxJava 处理生命周期中的异步回调
 */

abstract class RxPresenter<T : BaseView,S> : LifecycleObserver {
    /**
     * Stays null until the first addSubscribe, so unSubscribe has nothing to clear before then.
     */
    var mCompositeDisposable: CompositeDisposable?=null

    @JvmField
    var mView: T? = null
    /**
     * The getter's JVM name is changed to systemApi so that it does not clash with getSystemApi
     * below.
     */
    @get:JvmName("systemApi")
    var systemApi: S =createServerApi()

    fun getSystemApi(): S = systemApi



    /**
     * Creates the container lazily and ignores null disposables.
     */
    fun addSubscribe(disposable: Disposable?) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        if(disposable!=null){
            mCompositeDisposable?.add(disposable)
        }
    }
    /**
     * Runs from the property initializer, so getApiClass is called while the base constructor is
     * still running and must not depend on fields of the subclass.
     */
    private fun createServerApi():S{
        return  ApiManager.getInstance().createApi(getApiClass())
    }

    /**
     * clear disposes every added subscription but keeps the container usable, so a view attached
     * later can subscribe again.
     */
    fun unSubscribe() {
        mCompositeDisposable?.clear()
    }

    open fun attachView( view: T) {
        mView = view
    }

    /**
     * The view is cleared before the subscriptions are disposed.
     */
    open fun destroyView(){
        mView=null
        unSubscribe()
    }

    /**
     * Called after the caller's error handler whenever a stream started by switchToMainThread
     * fails with code -1.
     */
    abstract  fun clearOut()


    /**
     * The default onError only logs the code and the message, so errors are never rethrown to the
     * caller.
     */
    fun <K> Observable<K>.switchToMainThread(
        onSuccess: (K) -> Unit = {},
        onError: (Int?, String?) -> Unit = { code, msg ->
            DebugLog.logWithCaller("$code")
            DebugLog.logWithCaller(msg)
        },
        onComplete: () -> Unit = {}
    ) {

        this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(onSuccess, object : ErrorConsumer<Throwable>() {
                override fun onError(code: Int, msg: String?) {
                    onError.invoke(code,msg)
                    // An error with code -1 runs the caller's handler first and then clearOut.
                    if(code==-1){
                        clearOut()
                    }

                }
            }, { onComplete() }).apply {
            // The disposable returned by subscribe is registered, so destroyView cancels the
            // stream.
            addSubscribe(this)
        }
    }

    /**
     * This form compiles to the same JVM parameter list as the extension above, which takes the
     * receiver as its first argument, so it needs a distinct JVM name.
     */
    @JvmName("switchToMainThreadOf")
    fun <K> switchToMainThread(
        observable: Observable<K>,
        onSuccess: (K) -> Unit = {},
        onError: (Int?, String?) -> Unit = { code, msg ->
            DebugLog.logWithCaller("$code")
            DebugLog.logWithCaller(msg)
        },
        onComplete: () -> Unit = {}
    ) = observable.switchToMainThread(onSuccess, onError, onComplete)


    /**
     * subscribeWith returns the consumer itself, and the consumer is a Disposable, so it is what
     * gets registered.
     */
    fun <R> addSubscribe(observable: Observable<R>, consumer: DisposableObserver<R>) {
        addSubscribe(
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(consumer)
        )
    }



    abstract  fun  getApiClass():Class<S>

    /**
     * Renamed on the JVM for the same reason: the extension's signature would match the function
     * below.
     */
    @JvmName("parseResponseBeanOf")
    fun <R> Observable<ResponseBean<R>>.parseResponseBean(): Observable<R> = parseResponseBean(this)

    /**
     * A success with null values becomes an empty stream, so only onComplete fires. An error
     * response still emits its values unless both isNullDataNeedShow and isNullDataNeedShowCode0
     * are true. Only then does it fail with ApiException carrying the response's code and message.
     */
    fun <R> parseResponseBean(observable: Observable<ResponseBean<R>>): Observable<R> {
        return observable.flatMap { tResponseBean ->
            if (!tResponseBean.isError()) {
                if (tResponseBean.values == null) {
                    Observable.empty()
                } else {
                    Observable.just(tResponseBean.values)
                }
            } else {
                //需要展示(业务)code==0的错误数据
                if (!tResponseBean.isNullDataNeedShow()) {
                    Observable.just(tResponseBean.values)
                } else if (!tResponseBean.isNullDataNeedShowCode0()) {
                    Observable.just(tResponseBean.values)
                } else {
                    Observable.error(ApiException(tResponseBean.code, tResponseBean.message))
                }

            }
        }
    }

    /**
     * The event hooks below do nothing unless a subclass overrides them.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
    }

}
