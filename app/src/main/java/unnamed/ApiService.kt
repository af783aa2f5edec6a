package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import okhttp3.Request

/** Plain GET requests through the shared HTTP client. */
class ApiService(@JvmField val http: HttpClient, @JvmField val dispatcher: ContextValue) {

    /** The body of url as text; fails on an unsuccessful status or an empty body. */
    suspend fun get(url: String): String = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(url).header("User-Agent", USER_AGENT).build()
        http.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            val body = response.body?.string()
            if (body.isNullOrBlank()) throw IOException("Empty body for $url")
            body
        }
    }

    companion object {
        const val USER_AGENT = "RoueLibre/1.2.4 (+https://project.example/app)"
    }
}
