/*
 * Lists the seven forms a request's response can be delivered in.
 */
package androidnetworking;

public enum ResponseType {
    STRING,
    JSON_OBJECT,
    JSON_ARRAY,
    OK_HTTP_RESPONSE,
    BITMAP,
    PREFETCH,
    PARSED
}
