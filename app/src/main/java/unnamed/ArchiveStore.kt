package unnamed

import java.io.File
import java.security.MessageDigest

/**
 * Installs downloaded dataset files into the active city's datasets through [locator]. The
 * manifest's files are served as they are used (an SQLite address index, an MBTiles file, routing
 * segments), not as archives: each file is hashed, then CommitContinuation checks its format,
 * moves it into place and records it.
 */
class ArchiveStore(@JvmField val locator: CacheLocator) {

    /**
     * Installs [file] as the dataset of [kind], after checking its hash against [expectedSha256]
     * when one is given; throws a [DatasetException] when it is refused.
     */
    fun install(file: File, kind: CacheKey, expectedSha256: String = "") {
        val hash = MessageDigest.getInstance("SHA-256").digest(file.readBytes()).joinToString("") { "%02x".format(it) }
        if (expectedSha256.isNotEmpty() && hash != expectedSha256) throw DatasetException("$kind: checksum mismatch")
        val result = CommitContinuation(listOf(file), locator, kind, hash, null).invokeSuspend(kotlin.Unit)
        if (result is DatasetFailure) {
            val error = result.error
            throw DatasetException("$kind: " + if (error is UnsupportedVersion) "unsupported format version ${error.foundVersion}" else error.toString())
        }
    }
}
