package unnamed

import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

/** Unpacks downloaded dataset archives under one directory, one folder per dataset name. */
class ArchiveStore(@JvmField val root: File) {

    fun directoryFor(name: String): File = File(root, name)

    /**
     * Unpacks archive into the dataset's folder, replacing what was there; entries that would
     * land outside the folder are refused.
     */
    fun unpack(archive: File, name: String): File {
        val target = directoryFor(name)
        val staging = File(root, "$name.incoming")
        staging.deleteRecursively()
        staging.mkdirs()
        ZipInputStream(archive.inputStream().buffered()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val out = File(staging, entry.name)
                if (!out.canonicalPath.startsWith(staging.canonicalPath + File.separator)) {
                    throw IOException("Archive entry outside its folder: ${entry.name}")
                }
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    out.outputStream().use { zip.copyTo(it) }
                }
            }
        }
        target.deleteRecursively()
        if (!staging.renameTo(target)) throw IOException("Cannot move $staging to $target")
        return target
    }

    fun delete(name: String): Boolean = directoryFor(name).deleteRecursively()
}
