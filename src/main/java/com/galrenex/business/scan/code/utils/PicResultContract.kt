/*
 * Holds two ActivityResultContract types that open an image picker and turn its result into
 * content URIs: one for a single image and one for several.
 */
package com.galrenex.business.scan.code.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class PicResultContract {
    class PickImage : ActivityResultContract<Void?, Uri?>() {

        override fun createIntent(context: Context, input: Void?): Intent {
            // On Android 13 and later this opens the system photo picker. Earlier versions fall
            // back to the document picker. Both are limited to image MIME types.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Intent(MediaStore.ACTION_PICK_IMAGES).setType("image/*")
            } else {
                Intent(Intent.ACTION_OPEN_DOCUMENT).setType("image/*")
            }
        }

        /**
         * Any result other than RESULT_OK, such as a cancel, gives null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Uri? = if (resultCode == Activity.RESULT_OK) intent?.data else null
    }

    class PickImages : ActivityResultContract<Int, List<Uri>>() {

        /**
         * input is the most images the user may pick. Only the photo-picker path applies it; the
         * older path allows any number.
         */
        override fun createIntent(context: Context, input: Int): Intent {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Intent(MediaStore.ACTION_PICK_IMAGES)
                    .putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, input)
                    .setType("image/*")
            } else {
                Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    .setType("image/*")
            }
        }

        /**
         * A single pick arrives in data and takes priority if it is set. Several picks arrive in
         * clipData, so picking three images gives a list of three URIs. A cancel or an empty
         * result gives an empty list, not null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
            val resultIntent = if (resultCode == Activity.RESULT_OK) intent else null
            val uri = resultIntent?.data
            if (uri != null) {
                return listOf(uri)
            }

            val clipData = resultIntent?.clipData
            if (clipData != null && clipData.itemCount > 0) {
                return (0 until clipData.itemCount).map { i ->
                    clipData.getItemAt(i).uri
                }
            }

            return emptyList()
        }

    }
}
