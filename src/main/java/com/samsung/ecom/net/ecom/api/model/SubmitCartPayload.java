package com.samsung.ecom.net.ecom.api.model;

/**
 * Empty marker interface for cart payloads.
 */
public interface SubmitCartPayload
{

}
