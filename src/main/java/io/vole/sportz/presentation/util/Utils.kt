/*
 * Shared stateless helpers in a companion object. They build OkHttp multipart bodies from strings
 * and files, copy a content Uri into the app cache, and turn Gson-parsed LinkedTreeMap data into
 * typed objects. They also turn epoch timestamps and date strings into ages, elapsed-time text and
 * formatted dates. getTimeAgo is the only method that calls another helper here: it passes its
 * elapsed milliseconds to calculatePostActionTimeFullText.
 */
package io.vole.sportz.presentation.util

import android.content.Context
import android.net.Uri

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken

import io.vole.sportz.R
import io.vole.sportz.data.mapper.EnumTypeAdapterFactory
import io.vole.sportz.domain.APP_VERSION
import io.vole.sportz.domain.model.Error
import io.vole.sportz.domain.model.ErrorWrapper
import io.vole.sportz.domain.model.Names

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Calendar

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class Utils {
    companion object{
        val version: String
            get() = APP_VERSION

        /**
         * The `!!` throws a NullPointerException when the argument is null; otherwise the text is
         * sent as a plain form-data body.
         */
        fun createPartFromString(descriptionString: String?): RequestBody {
            return descriptionString!!.toRequestBody(MultipartBody.FORM)
        }
        /**
         * The part always carries the file's own name and the image/jpeg type, whatever the file
         * really contains.
         */
        fun prepareFilePart(partName: String, file: File): MultipartBody.Part {
            val requestFile: RequestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())

            return MultipartBody.Part.createFormData(partName, file.name, requestFile)
        }
        /**
         * Returns only a body typed audio/mpeg, with no part name or filename attached.
         */
        fun prepareFilePart2(file: File): RequestBody {
            return file.asRequestBody("audio/mpeg".toMediaTypeOrNull())
        }

        /**
         * Copies the Uri's content into cacheDir/temp_file and returns that file's absolute path.
         * It returns null when opening fails or the resolver yields no stream. Each call writes
         * the same file name, so the previous copy is overwritten.
         */
        fun getFilePathFromInputStream(context: Context, uri: Uri): String? {
            val inputStream: InputStream?
            try {
                inputStream = context.contentResolver.openInputStream(uri)
            } catch (ex: IOException) {
                ex.printStackTrace()
                return null
            }

            if (inputStream != null) {
                var filePath: String? = null
                try {
                    val file = File(context.cacheDir, "temp_file")
                    val outputStream: OutputStream = FileOutputStream(file)
                    // Each pass reads up to 4096 bytes and writes only the count actually read,
                    // stopping when read returns -1.
                    val buffer = ByteArray(4 * 1024) // 4k buffer
                    do {
                        val read = inputStream.read(buffer)
                        if (read == -1) {
                            break
                        }
                        outputStream.write(buffer, 0, read)
                    } while (true)
                    // filePath is assigned only after the whole copy finishes, so a read or write
                    // IOException leaves it null and the caller gets null.
                    filePath = file.absolutePath
                    outputStream.flush()
                    outputStream.close()
                } catch (ex: IOException) {
                    ex.printStackTrace()
                } finally {
                    try {
                        // The input stream is closed in finally, both on success and after a copy
                        // error.
                        inputStream.close()
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                    }
                }
                return filePath
            } else {
                return null
            }
        }
        /**
         * Re-serializes already-parsed JSON and parses it again as T, using a Gson that carries
         * EnumTypeAdapterFactory. The data must be a LinkedTreeMap or the cast throws. Reified T
         * in a TypeToken keeps T's generic arguments.
         */
        inline fun <reified T> getObject(data: Any): T {
            val gson = GsonBuilder()
                .registerTypeAdapterFactory(EnumTypeAdapterFactory())
                .create()
            val jsonElement = gson.toJsonTree(data as LinkedTreeMap<*, *>)
            val jsonContent = jsonElement.toString()
            return gson.fromJson(jsonContent, object : TypeToken<T>() {}.type)
        }
        fun parseErrorBody(errorBodyString: String): Error? {
            return try {
                // Expects JSON whose top-level object wraps an error field. Malformed input prints
                // the stack trace and returns null.
                Gson().fromJson(errorBodyString, ErrorWrapper::class.java)?.error
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        /**
         * Every element must be a LinkedTreeMap. Elements are parsed with T::class.java, so unlike
         * getObject, any generic arguments of T are not kept.
         */
        inline fun <reified T> getObjectList(data: Any): ArrayList<T> {
            val gson = GsonBuilder()
                .registerTypeAdapterFactory(EnumTypeAdapterFactory())
                .create()
            val objectList = ArrayList<T>()
            (data as ArrayList<*>).forEach {
                val jsonContent = gson.toJsonTree(it as LinkedTreeMap<*, *>).toString()
                objectList.add(gson.fromJson(jsonContent, T::class.java))
            }
            return objectList
        }
        fun dpToPx2(context: Context, dp: Int): Int =
            (dp * context.resources.displayMetrics.density).toInt()

        fun pxToDp2(context: Context, px: Int): Int =
            (px / context.resources.displayMetrics.density).toInt()

        fun getMinute(time: String): Long {
            // 'Z' is a quoted literal, so the string is read in the device's default time zone
            // rather than as UTC.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            try {
                val pastTime = simpleDateFormat.parse(time)?.time
                if (pastTime != null) {
                    val currentTime = System.currentTimeMillis()
                    val millisecondsPassed = currentTime - pastTime
                    val differenceInSeconds = millisecondsPassed / 1000
                    val differenceInMinutes = differenceInSeconds / 60
                    // The parsed time is UTC, so shift by the local timezone offset in minutes
                    val currentHoursMyTime = simpleDateFormat.parse(time).timezoneOffset
                    return differenceInMinutes + currentHoursMyTime
                }
            } catch (e: Exception) {
            }
            // Reached when parse returns null or any exception is thrown, so -1 marks an
            // unparseable time.
            return -1
        }
        /**
         * time is in epoch milliseconds. A future time gives a negative difference, which falls
         * through to the just-now text.
         */
        fun getTimeAgo(context: Context,time: Long): String {
            val millisecondsPassed = Calendar.getInstance().timeInMillis - time
            return calculatePostActionTimeFullText(context,millisecondsPassed) ?: ""
        }
        /**
         * Unlike getTimeAgo, time is in epoch seconds. Whole years use 365.25-day years: 63115200
         * elapsed seconds divided by 31557600 gives "2".
         */
        fun getAge(time: Long): String {
            val currentTime = Calendar.getInstance().timeInMillis/1000
            val millisecondsPassed = currentTime - time
            // 31557600 seconds = 365.25 days
            return (millisecondsPassed / 31557600L).toString()
        }
        /**
         * Only the last dot-separated segment is read as the year, so month and day are ignored. A
         * non-numeric last segment gives null.
         */
        fun getAge(date: String): String? {
            val currentTime = Calendar.getInstance().get(Calendar.YEAR)
            val year = date.split(".").last().toIntOrNull()
            return if (year != null) (currentTime-year).toString() else null

        }
        /**
         * difference is in milliseconds, and branches are checked from the largest unit down. A
         * month counts as 30 days. For example, 90000000 ms gives diffDays 1 and "1 day ago".
         * Anything under 1000 ms, including negative values, gives the just-now text.
         */
        fun calculatePostActionTimeFullText(context: Context,difference: Long): String? {
            val ago = context.resources.getString(R.string.ago)
            val month = context.resources.getString(R.string.month_full)
            val day = context.resources.getString(R.string.day_full)
            val hour = context.resources.getString(R.string.hours_full)
            val minute = context.resources.getString(R.string.minute_full)
            val second = context.resources.getString(R.string.second_full)
            return try {
                // The 1000L literal makes each divisor a Long, so the multiplication cannot
                // overflow Int.
                val diffMonths = difference / (1000L * 60 * 60 * 24 * 30)
                val diffDays = difference / (1000L * 60 * 60 * 24)
                val diffHours = difference / (1000L * 60 * 60)
                val diffMinutes = difference / (1000L * 60)
                when {
                    diffMonths > 0 -> "$diffMonths $month $ago"
                    diffDays > 0 -> "$diffDays $day $ago"
                    diffHours > 0 -> "$diffHours $hour $ago"
                    diffMinutes > 0 -> "$diffMinutes $minute $ago"
                    difference / 1000 > 0 -> "${difference / 1000} $second $ago"
                    else -> context.resources.getString(R.string.just_now)
                }
            } catch (e: Exception) {
                ""
            }
        }
        /**
         * Uses the same thresholds without the "ago" suffix. For example, 150000 ms gives "2
         * minute" text. Below one minute it prints seconds even when the value is 0 or negative.
         */
        fun calculatePostActionTimeText(context: Context,difference: Long): String {
            val month = context.resources.getString(R.string.month)
            val day = context.resources.getString(R.string.day)
            val hour = context.resources.getString(R.string.hours)
            val minute = context.resources.getString(R.string.minute)
            val second = context.resources.getString(R.string.second)
            return try {
                val diffSeconds = difference / 1000
                val diffMinutes = diffSeconds / 60
                val diffHours = diffMinutes / 60
                val diffDays = diffHours / 24
                val diffMonths = diffDays / 30
                when {
                    diffMonths > 0 -> "$diffMonths $month"
                    diffDays > 0 -> "$diffDays $day"
                    diffHours > 0 -> "$diffHours $hour"
                    diffMinutes > 0 -> "$diffMinutes $minute"
                    else -> "$diffSeconds $second"
                }
            } catch (e: Exception) {
                ""
            }
        }

        fun getDateFromTimestamp(timestamp: Long): String {
            return try {
                // Seconds are converted to milliseconds and formatted in the default zone and
                // locale.
                val date = timestamp * 1000
                SimpleDateFormat("dd.MM.yyyy").format(date)
            } catch (e: Exception) {
                ""
            }
        }
        fun getDateFromTimestamp2(timestamp: Long): String {
            return try {
                val date = timestamp * 1000
                // Produces day, short month name and year, then the full weekday name after a
                // hyphen.
                SimpleDateFormat("dd MMM yyyy-EEEE").format(date)
            } catch (e: Exception) {
                ""
            }
        }
        fun getMatchDateShort(date: String?): String {
            return try {
                // Input must match dd.MM.yyyy; a null or mismatched string makes parse throw and
                // the result is "".
                val sdfMatch = SimpleDateFormat("dd.MM.yyyy")
                SimpleDateFormat("dd MMM").format(sdfMatch.parse(date))
            } catch (e: Exception) {
                ""
            }
        }
        fun getMatchTimeShort(time: String?): String {
            // Drops the last three characters, turning "HH:mm:ss" into "HH:mm". Strings of three
            // characters or fewer become "", and null also gives "".
            return time?.dropLast(3) ?: ""
        }
        fun getNames(locale: String?, names: Names?): String? {
            // Any locale other than "en" or "de", null included, falls back to the tr field. A
            // null names gives null.
            return when (locale) {
                "en" -> names?.en
                "de" -> names?.de
                else -> names?.tr
            }
        }
    }

}
