/*
 * Turns any error from an RxJava stream into one onError(code, message) callback that subclasses
 * implement. ApiException errors pass their own code and message straight through; every other
 * throwable is first converted by ExceptionHandler, has its stack trace logged, and then passes
 * its code and message on.
 */
package com.rallarex.basecomponent.http.error

import android.util.Log
import exception.ExceptionHandler
import app.util.DebugLog
import io.reactivex.functions.Consumer

abstract class ErrorConsumer<T : Throwable> : Consumer<T> {
    override fun accept(throwable: T) {
        if (throwable is ApiException) {
            val apiException =  throwable
            // Every listed code and the else branch call onError with identical arguments, so the
            // result is the same for any code.
            when(apiException.code){
                -1 -> {
                    onError(apiException.code, apiException.message)
                }

                1 -> {
                    onError(apiException.code, apiException.message)
                }

                11 -> {
                    onError(apiException.code, apiException.message)
                }

                401 -> {
                    onError(apiException.code, apiException.message)
                }

                9999 -> {
                    onError(apiException.code, apiException.message)
                }

                666666 -> {
                    onError(apiException.code, apiException.message)
                }

                999999 -> {
                    onError(apiException.code, apiException.message)
                }
                else -> {
                    onError(apiException.code, apiException.message)
                }
            }
        } else {
            //打印异常信息
            val exception = ExceptionHandler.handleException(throwable)
            DebugLog.logWithCaller(Log.getStackTraceString(exception))
            onError(exception.code, exception.message)
        }
    }

    /**
     * Called once for each accept call; message may be null.
     */
    abstract fun onError(code: Int, message: String?)
}
