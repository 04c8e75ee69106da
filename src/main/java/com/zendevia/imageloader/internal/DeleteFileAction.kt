/*
 * Deletes one file when invoked and ignores whether deletion succeeded.
 */
package com.zendevia.imageloader.internal

import java.io.File

class DeleteFileAction(private val file: File) : () -> Unit {
    override fun invoke() {
        file.delete()
    }
}
