/*
 * Two helpers for server replies: one turns a JSON body into a ResultCodeBean with its code and
 * msg, and the other reads a whole stream into one string. Errors in either are logged through
 * Logger2 and not thrown.
 */
package app.login.util;

import com.galrenex.business.login.model.ResultCodeBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

import app.log.Logger2;

public class ResponseTextUtils {

    // 解析 JSON 响应中的 code 和 msg
    public static ResultCodeBean parseResultCode(String msgs) {
        // Malformed JSON, a missing code or msg, or a non-integer code is logged, and an empty
        // bean is returned; null is never returned.
        try {
            JSONObject jsonObject = new JSONObject(msgs);
            ResultCodeBean bean = new ResultCodeBean();
            bean.setCode(jsonObject.getInt("code"));
            bean.setMsg(jsonObject.getString("msg"));
            return bean;
        } catch (Exception e) {
            // Logger2.error(String) uses the default tag and skips a null message, so an exception
            // without a message leaves no log line.
            Logger2.error(e.getMessage());
        }
        return new ResultCodeBean();
    }

    /**
     * A null stream throws NullPointerException from the InputStreamReader constructor, before the
     * try starts.
     */
    public static String readStreamToString(InputStream inputStream) {
        // Decodes with the platform default charset.
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            // readLine drops line terminators, so "a\nb" comes back as "ab".
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
                    Logger2.error(e.getMessage());
        } finally {
            // The stream is closed even after a read error, and whatever was read so far is
            // returned.
            try {
                inputStream.close();
                br.close();
            } catch (IOException e) {
                Logger2.error(e.getMessage());
            }
        }
        return sb.toString();
    }

}
