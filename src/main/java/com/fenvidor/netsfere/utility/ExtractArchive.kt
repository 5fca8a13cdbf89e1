package com.fenvidor.netsfere.utility

import com.github.junrar.Archive
import com.github.junrar.exception.MainHeaderNullException
import com.github.junrar.exception.RarException
import com.github.junrar.rarfile.FileHeader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * Extracts RAR archives with junrar. Every created path is checked to stay inside the destination
 * folder.
 */
object ExtractArchive  {
    /**
     * Extracts an archive into the specified destination folder.
     * @throws MainHeaderNullException
     */
    @Throws(MainHeaderNullException::class)
    fun extractArchive(archive: File?, destinationFile: File) {
        // A null archive is a silent no-op.
        if (archive == null) return
        val rarFile: Archive
        try {
            rarFile = Archive(archive)
        } catch (e: RarException) {
            NetsfereLog.e(
                TAG,
                "extractArchive create IOException: " + e.message, e, false
            )
            return
        } catch (e: IOException) {
            NetsfereLog.e(
                TAG,
                "extractArchive create IOException: " + e.message, e, false
            )
            return
        }
        // An encrypted archive extracts nothing. Encrypted entries inside an unencrypted archive
        // are skipped one by one below.
        if (rarFile.isEncrypted) {
            NetsfereLog.e(TAG, "extractArchive $archive is encrypted", false)
            return
        }
        var fileHeader: FileHeader?
        while (true) {
            fileHeader = rarFile.nextFileHeader()
            if (fileHeader == null) break
            if (fileHeader.isEncrypted) {
                continue
            }
            else {
                // A failure on one entry is logged, and extraction continues with the next header.
                try {
                    if (fileHeader.isDirectory) {
                        createDirectory(fileHeader, destinationFile)
                    }
                    else {
                        // An existing file is reused. FileOutputStream truncates it, so its
                        // content is replaced.
                        val file = createFile(fileHeader, destinationFile)
                        val os: OutputStream = FileOutputStream(file!!)
                        rarFile.extractFile(fileHeader, os)
                        os.close()
                    }
                } catch (e: IOException) {
                    NetsfereLog.e(
                        TAG,
                        "extractArchive extract IOException: " + e.message, e, false
                    )
                } catch (e: RarException) {
                    NetsfereLog.e(
                        TAG,
                        "extractArchive extract RarException: " + e.message, e, false
                    )
                }
            }
        }
    }


    @Throws(IOException::class)
    private fun makeFile(destinationFolder: File, fileName: String): File? {
        var file: File? = null
        val parts = fileName.split("\\\\").toTypedArray()

        // A single-part name is not created here. Opening the output stream creates the file.
        if (parts.size == 1) file = File(destinationFolder,fileName)
        // Need to make the folder structure
        else if (parts.size > 1) {
            val folderPath = StringBuffer("")
            for (i in 0..parts.size - 2) {
                folderPath.append(File.separator + parts[i])
                val tempFile = resolveInside(destinationFolder, folderPath.toString())
                // Each intermediate folder is checked by resolveInside before mkdir.
                if (!tempFile.mkdir()) return null
            }
            //Now, make the file
            folderPath.append(File.separator + parts[parts.size - 1])
            file = resolveInside(destinationFolder, folderPath.toString())
            // Null is returned when the file cannot be newly created.
            if (!file.createNewFile()) file = null
        }
        return file
    }

    /**
     * Creates a file and all the directories required based upon a zipped archive
     * @param fileHeader    -   Instance of FileHeader for the target file
     * @param destinationFolder     -   Parent folder the file is to be extracted in
     * @return  File    -   Object for the created file
     */
    private fun createFile(fileHeader: FileHeader, destinationFolder: File): File? {
        val fileName = if (fileHeader.isFileHeader && fileHeader.isUnicode) fileHeader.fileNameW else fileHeader.fileNameString
        // resolveInside runs outside the try. An escaping entry name throws to extractArchive,
        // which logs it and skips that entry.
        var file: File? = resolveInside(destinationFolder, fileName)
        if (!file!!.exists()) {
            try {
                 file = makeFile(destinationFolder, fileName)
            } catch (e: IOException) {
                NetsfereLog.e(
                    TAG,
                    "createFile IOException: " + e.message, e, false
                )
            }
        }
        return file
    }

    /**
     * Creates a directory based upon a zipped archive
     * @param fileHeader    -   Instance of FileHeader for the target directory
     * @param destinationFolder     -   Parent folder the file is to be extracted in
     */
    private fun createDirectory(fileHeader: FileHeader, destinationFolder: File) {
        if (!fileHeader.isDirectory) return
        val fileName = if (fileHeader.isUnicode) fileHeader.fileNameW else fileHeader.fileNameString
        val file = resolveInside(destinationFolder, fileName)
        if (!file.exists()) makeDirectory(destinationFolder, fileName)
    }

    /**
     * Resolves the given relative path against the destination folder and makes sure
     * that the result stays inside that folder.
     */
    @Throws(IOException::class)
    private fun resolveInside(destinationFolder: File, path: String): File {
        // Canonical paths resolve ".." and symlinks before the comparison.
        val file = File(destinationFolder, path)
        val base = destinationFolder.canonicalFile
        val target = file.canonicalFile
        // Appending the separator stops "/data/out2/x" from passing as inside "/data/out".
        val prefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
        // A target equal to the folder itself is allowed.
        if (target != base && !target.path.startsWith(prefix)) {
            throw IOException("Entry $path is outside of ${destinationFolder.absolutePath}")
        }
        return file
    }
    private fun makeDirectory(destinationFolder: File, fileName: String) {
        val parts = fileName.split("\\\\").toTypedArray()
        val folderPath = StringBuffer("")
        for (i in parts.indices) {
            folderPath.append(File.separator + parts[i])
            // The first level that escapes the destination stops creation of the whole directory
            // chain.
            val tempFile = try {
                resolveInside(destinationFolder, folderPath.toString())
            } catch (e: IOException) {
                NetsfereLog.e(
                    TAG,
                    "makeDirectory IOException: " + e.message, e, false
                )
                return
            }
            // mkdir also returns false for a directory that already exists. That case is logged,
            // and the next level is still attempted.
            if (tempFile.mkdir()) continue
            else NetsfereLog.e(
                TAG,
                "Failed to create directory $folderPath at ${destinationFolder.absolutePath}",
                false
            )
        }
    }
}
