// Stands for the cloud endpoints the personal centre, family, push settings and log upload call.
package cloudstandin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tables: "appLogs" (encryptionUser/fileName to the uploaded log file).
 */
final class CentreEndpoints {

    private CentreEndpoints() {
    }

    static void register(CloudStandIn standIn) {
        standIn.route("POST", "/v2/appLog/enduserapi/appUploadLogFile", call -> uploadLog(standIn, call));
    }

    /** A multipart upload with the log file in part "fileUpload"; answers the stored file name. */
    private static Object uploadLog(CloudStandIn standIn, CloudStandIn.Call call) {
        for (String header : new String[]{"userDomain", "random", "signature", "encryptionUser"}) {
            if (call.header(header) == null || call.header(header).isEmpty()) {
                throw new CloudStandIn.Fail(4000, "missing header: " + header);
            }
        }
        Map<String, String> part = filePart(call, "fileUpload");
        if (part == null) {
            throw new CloudStandIn.Fail(4000, "missing parameter: fileUpload");
        }
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("fileName", part.get("filename"));
        file.put("content", part.get("content"));
        file.put("appId", call.header("appId"));
        file.put("appVersion", call.header("appVersion"));
        file.put("platform", call.header("platform"));
        standIn.table("appLogs").put(call.header("encryptionUser") + "/" + part.get("filename"), file);
        return part.get("filename");
    }

    /** The part of a multipart/form-data body with the given name: its filename and text content. */
    private static Map<String, String> filePart(CloudStandIn.Call call, String name) {
        String type = call.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = "--" + type.substring(b + "boundary=".length()).replace("\"", "");
        for (String chunk : call.body.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = chunk.indexOf("\r\n\r\n");
            if (headEnd < 0 || !chunk.substring(0, headEnd).contains("name=\"" + name + "\"")) {
                continue;
            }
            String head = chunk.substring(0, headEnd);
            int f = head.indexOf("filename=\"");
            Map<String, String> part = new LinkedHashMap<>();
            part.put("filename", f < 0 ? "" : head.substring(f + 10, head.indexOf('"', f + 10)));
            String content = chunk.substring(headEnd + 4);
            part.put("content", content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content);
            return part;
        }
        return null;
    }
}
