/*
 * A mutable holder that an uploader reads. The url is fixed at construction, while headers, body
 * fields and files are added afterwards. The getters return the live collections, so anything
 * added after a getter was called still shows through the collection it returned.
 */
package app.request;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What one upload sends: url, headers, text fields and files (multipart or url-encoded).
 */
public class RequestParams {

    /**
     * A file field; a null contentType is sent as application/octet-stream.
     */
    public static class FileParam {
        public final String name;
        public final File file;
        public final String contentType;

        /**
         * Package-private, so FileParam objects are only created through addFileParameter.
         */
        FileParam(String name, File file, String contentType) {
            this.name = name;
            this.file = file;
            this.contentType = contentType;
        }
    }

    private final String url;
    /**
     * A LinkedHashMap keeps insertion order, so entries come out in the order they were added.
     * Adding the same name again replaces the value but keeps its first position.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> bodyParameters = new LinkedHashMap<>();
    /**
     * A list rather than a map, so the same field name can carry several files, kept in the order
     * they were added.
     */
    private final List<FileParam> fileParameters = new ArrayList<>();
    /**
     * False until setMultipart(true) is called.
     */
    private boolean multipart;

    public RequestParams(String url) {
        this.url = url;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addBodyParameter(String name, String value) {
        bodyParameters.put(name, value);
    }

    public void addFileParameter(String name, File file, String contentType) {
        fileParameters.add(new FileParam(name, file, contentType));
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public boolean isMultipart() {
        return multipart;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getBodyParameters() {
        return bodyParameters;
    }

    public List<FileParam> getFileParameters() {
        return fileParameters;
    }
}
