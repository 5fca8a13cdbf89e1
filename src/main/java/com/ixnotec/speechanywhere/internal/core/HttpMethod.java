package com.ixnotec.speechanywhere.internal.core;

/**
 * HTTP method of a request the native core sends through AndroidSdkPalHttpRequest.nativeRequest.
 */
public enum HttpMethod {
    GET,
    POST
}
