/*
 * Formats KAI train data for display. It turns class codes into class names, HHmm times into
 * HH:mm, yyyyMMdd plus HHmm pairs into Date objects and durations, and integer prices into grouped
 * number strings. All helpers sit in the companion and read fixed character positions, so input
 * shorter than those positions makes substring throw.
 */
package com.BRIREREX.ppob

import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class UtilsKotlin {

    companion object {

        /**
         * Any code other than E or K, including an empty string, maps to Bisnis.
         */
        fun getClass(code: String): String {
            return when(code) {
                "E" -> "Eksekutif"
                "K" -> "Ekonomi"
                else -> "Bisnis"
            }
        }

        fun getWaktuString(rawString: String): String {
            // Takes characters 0-1 and 2-3, so 0930 becomes 09:30. Characters after index 3 are
            // ignored.
            return rawString.substring(0..1) + ":" + rawString.substring(2..3)
        }

        /**
         * Starts from the current instant, so seconds and milliseconds keep the clock's values.
         * The month is reduced by one because Calendar months start at 0, so 01 sets January.
         */
        fun getDateFromKaiData(date: String, time: String): Date {
            val timeFrom = Calendar.getInstance()
            timeFrom.set(Calendar.YEAR, date.substring(0..3).toInt())
            timeFrom.set(Calendar.MONTH, date.substring(4..5).toInt()-1)
            timeFrom.set(Calendar.DAY_OF_MONTH, date.substring(6..7).toInt())
            timeFrom.set(Calendar.HOUR_OF_DAY, time.substring(0..1).toInt())
            timeFrom.set(Calendar.MINUTE, time.substring(2..3).toInt())
            return timeFrom.time
        }

        fun getDurasi(dateFrom: String, dateTo: String, fromTime: String, toTime: String): String {
            val timeFrom = Calendar.getInstance()
            timeFrom.set(Calendar.YEAR, dateFrom.substring(0..3).toInt())
            timeFrom.set(Calendar.MONTH, dateFrom.substring(4..5).toInt()-1)
            timeFrom.set(Calendar.DAY_OF_MONTH, dateFrom.substring(6..7).toInt())
            timeFrom.set(Calendar.HOUR_OF_DAY, fromTime.substring(0..1).toInt())
            timeFrom.set(Calendar.MINUTE, fromTime.substring(2..3).toInt())

            val timeTo = Calendar.getInstance()
            timeTo.set(Calendar.YEAR, dateTo.substring(0..3).toInt())
            timeTo.set(Calendar.MONTH, dateTo.substring(4..5).toInt()-1)
            timeTo.set(Calendar.DAY_OF_MONTH, dateTo.substring(6..7).toInt())
            timeTo.set(Calendar.HOUR_OF_DAY, toTime.substring(0..1).toInt())
            timeTo.set(Calendar.MINUTE, toTime.substring(2..3).toInt())

            // For 0800 to 1045 on the same day, range is 9,900,000 ms. Integer division gives 2
            // hours, and the remainder 2,700,000 ms gives 45 minutes, so the result is 2j 45mnt.
            val range = timeTo.time.time - timeFrom.time.time
            val hourDuration = range / 1000 / 3600
            val minuteDuration = (range % (1000 * 3600)) / 60/1000
            return "${hourDuration}j ${minuteDuration}mnt"
        }

        fun getPrice(priceRaw: Int?): String {
            // The Indonesian locale groups thousands with dots, so 150000 becomes Rp 150.000.
            return "Rp " + NumberFormat.getNumberInstance(Locale("id","id")).format(priceRaw)
        }

        fun getPriceWithoutCurr(priceRaw: Int?): String {
            // Uses US grouping and no prefix, so 150000 becomes 150,000.
            return NumberFormat.getNumberInstance(Locale.US).format(priceRaw)
        }
    }
}
