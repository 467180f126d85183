package app.util

import java.io.File

/**
 * getFile(root, "a", "b") is root/a/b.
 */
object FileUtils {

    /**
     * The file under root at the path made of subDirFiles; nothing is created.
     */
    fun getFile(root: File, vararg subDirFiles: String): File =
        subDirFiles.fold(root) { dir, name -> File(dir, name) }

    /**
     * Removes a folder with all its contents. Returns true only if everything was deleted.
     */
    fun delete(path: String): Boolean = File(path).deleteRecursively()
}
