/*
 * Builds image-picker intents and reads their results through two ActivityResultContract types
 * held in one class, one for a single image and one for several. On Android 13 (TIRAMISU) and
 * newer each uses the system photo picker, and on older versions it falls back to the
 * document-open action. Results are read only when the result code is RESULT_OK; any other code
 * gives null or an empty list.
 */
package com.galrenex.business.personal.center.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.activity.result.contract.ActivityResultContract

class PicResultContract {
    /**
     * 单个图片选择器contract
     */
    class PickImage : ActivityResultContract<Void?, Uri?>() {
        override fun createIntent(context: Context, input: Void?): Intent {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Intent(MediaStore.ACTION_PICK_IMAGES)
                    .setType("image/*")
            } else {
                Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .setType("image/*")
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return if (resultCode == Activity.RESULT_OK) intent?.data else null
        }

    }

    /**
     * 多图片选择器contract
     */
    class PickImages : ActivityResultContract<Int, List<Uri>>() {
        override fun createIntent(context: Context, input: Int): Intent =
            createPickIntent(context, input)

        fun createPickIntent(context: Context, input: Int): Intent {
            // Only the API 33+ branch passes the input limit. The fallback just allows multiple
            // selection, so input is ignored there.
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

        override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
            val clipData = intent.takeIf { resultCode == Activity.RESULT_OK }?.let { intent }

            // Handle either a single item or multiple items.
            val uris = clipData?.data?.let {
                listOf(it)
            } ?: clipData?.clipData?.let { clip ->
                (0 until clip.itemCount).map { index -> clip.getItemAt(index).uri }
            }

            return uris ?: emptyList()
        }
    }

}
