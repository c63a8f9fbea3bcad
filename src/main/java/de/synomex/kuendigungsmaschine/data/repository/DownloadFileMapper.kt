/*
 * Streams a response body into the file given at construction and returns the absolute path of
 * that file.
 */
package de.synomex.kuendigungsmaschine.data.repository

import io.reactivex.functions.Function
import java.io.File
import okhttp3.ResponseBody
import okio.Okio

class DownloadFileMapper(private val file: File): Function<ResponseBody, String> {
    override fun apply(it: ResponseBody): String {
        val sink = Okio.buffer(Okio.sink(file))
        // writeAll copies the entire body source into the buffered sink.
        sink.writeAll(it.source())
        // Closing the sink flushes any buffered bytes into the file.
        sink.close()

        return file.absolutePath
    }
}
