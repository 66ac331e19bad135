package app.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UriFileCopier {

    /**
     * 将 Uri 指向的文件复制到应用内部存储，并返回该文件的 File 对象。
     *
     * @param context 上下文，用于获取 ContentResolver 和 getFilesDir()
     * @param uri     要复制的 Uri
     * @return        复制后的 File 对象；无法打开输入流时返回 null
     */
    public static File copyUriToFile(Context context, Uri uri) {
        File newFile = null;
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            if (inputStream == null) {
                // 如果没法打开输入流，直接返回 null
                return null;
            }
            // 创建一个存放临时文件的目录
            File cacheDir = new File(context.getFilesDir(), "picSelect");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // 这里用当前时间戳来避免重名
            String fileName = "image_" + System.currentTimeMillis() + ".jpg";
            newFile = new File(cacheDir, fileName);

            // 使用 try-with-resources 来自动管理 OutputStream
            try (OutputStream outputStream = new FileOutputStream(newFile)) {
                // The content is copied in 1024-byte chunks until read returns -1.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
            }

        } catch (Exception e) {
            // 如果抛出异常就打印堆栈
            e.printStackTrace();
        }
        // If an exception occurs before the name is chosen, this returns null. If it occurs after,
        // the File is returned even though it may be partly written or absent.
        return newFile;
    }
}
