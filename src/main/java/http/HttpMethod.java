/*
 * Five constants; their declaration order fixes their ordinal values.
 */
package http;

/**
 * HTTP methods the request layers accept.
 */
public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    PATCH
}
