/*
 * Holds storage directory paths that are computed once, when the object is first used. Most sit
 * under the app's internal files directory, and one points to the public DCIM directory. Only
 * instance, filesRoot, panelDir and panelLanguageDir can be read from outside.
 */
package app.storage

import android.os.Environment
import com.galrenex.basic.common.base.QuecBaseApp
import java.io.File

/**
 * 存储路径配置类
 */
object StoragePaths {
    /**
     * The object itself, for Java callers.
     */
    @JvmField
    val instance = this

    /**
     * Every app-private path below starts from this root and ends with a slash.
     */
    val filesRoot = QuecBaseApp.getInstance().filesDir?.getPath()

    /**
     * 图片路径
     */
    private val imagesDir: String = filesRoot + File.separator + "images/"

    /**
     * dcim路径
     */
    private val dcimDir: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)?.absolutePath + File.separator

    /**
     * 外部存储路径（即 dcim 路径）
     */
    private val externalDir: String = dcimDir

    /**
     * file路径
     */
    private val fileDir: String = filesRoot + "/file/"

    /**
     * panel路径
     */
    val panelDir: String = filesRoot + "/panel/"

    /**
     * Panel 语言包路径
     */
    val panelLanguageDir: String = filesRoot + "/panel-language/"

    /**
     * xlog log日志路径
     */
    private val xlogDir: String = filesRoot + "/xlog/"
}
