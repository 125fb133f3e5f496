/*
 * Writes debug-only messages to the Android log under the AnkoLogger tag, and provides a static
 * helper for short toasts.
 */
package com.BRIREREX.ppob

import android.content.Context
import android.util.Log
import android.widget.Toast

import org.jetbrains.anko.AnkoLogger

open class Logger: AnkoLogger {


    /**
     * Logs only when Utils.debug is set and the platform says the level is loggable for the tag. A
     * null message is written as the text null, and VERBOSE is accepted but never logged.
     */
    fun showLog(msg: String?, type: LogType) {
        if(Utils.debug) {
            when(type) {
                LogType.INFO -> if (Log.isLoggable(loggerTag, Log.INFO)) Log.i(loggerTag, msg ?: "null")
                LogType.WARN -> if(Log.isLoggable(loggerTag, Log.WARN)) Log.w(loggerTag, msg ?: "null")
                LogType.DEBUG -> if(Log.isLoggable(loggerTag, Log.DEBUG)) Log.d(loggerTag, msg ?: "null")
                LogType.ERROR -> if(Log.isLoggable(loggerTag, Log.ERROR)) Log.e(loggerTag, msg ?: "null")
                else -> {}
            }


        }
    }

    enum class LogType {INFO, WARN, DEBUG, VERBOSE, ERROR}

    companion object {
        fun showToast(context: Context?, msg: String?) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }

}
