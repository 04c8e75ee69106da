package com.samsung.sdkcontentservices.api;

/**
 * The Gson model of the "payload" object in an error body. No caller reads its contents, so it
 * declares no fields and Gson skips whatever the object holds.
 */
public class Payload {
}
