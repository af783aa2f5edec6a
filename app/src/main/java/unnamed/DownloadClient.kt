package unnamed

import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/** Downloads dataset files to disk through the shared HTTP client. */
class DownloadClient(private val http: HttpClient) {

    /**
     * Downloads url into target (through a ".part" file renamed at the end, so a broken transfer
     * never leaves a truncated target); returns the number of bytes written.
     */
    suspend fun download(url: String, target: File): Long = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(url).header("User-Agent", ApiService.USER_AGENT).build()
        http.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            val body = response.body ?: throw IOException("Empty body for $url")
            target.parentFile?.mkdirs()
            val part = File(target.path + ".part")
            val written = part.outputStream().use { out -> body.byteStream().use { it.copyTo(out) } }
            if (!part.renameTo(target)) {
                part.delete()
                throw IOException("Cannot move the download into $target")
            }
            written
        }
    }
}
