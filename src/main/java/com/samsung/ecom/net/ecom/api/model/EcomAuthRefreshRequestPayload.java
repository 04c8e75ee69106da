package com.samsung.ecom.net.ecom.api.model;

/**
 * Body of the radon auth-refresh request. The JWT to refresh goes in the request's auth header, so the body carries
 * no fields.
 */
public class EcomAuthRefreshRequestPayload {
}
