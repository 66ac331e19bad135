/*
 * Declares the switch-on and close operations of a log file writer.
 */
package app.log

interface LogWriter {
    /**
     * 打开日志写文件
     */
    fun setEnabled(enabled: Boolean)

    /**
     * 关闭写文件
     */
    fun close()
}
