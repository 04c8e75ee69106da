/*
 * Retrofit converter factory built on one Gson instance. For each response type it looks up a Gson
 * TypeAdapter and hands it, with the Gson, to CustomGsonResponseBodyConverter. For each request
 * type it returns a converter that writes the value as JSON into an in-memory buffer and wraps the
 * bytes in an OkHttp RequestBody. Both directions share the same Gson, so adapters registered on
 * it apply to requests and responses alike.
 */
package com.samsung.sdkcontentservices.api.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter for the SDK's Retrofit client. Responses are read by
 * CustomGsonResponseBodyConverter; request bodies are written as UTF-8 JSON. The Gson instance is
 * exposed so that stored JSON is read and written the same way.
 */
public final class CustomGsonConverterFactory extends Converter.Factory {
    /**
     * Sent as the Content-Type of every request body built here.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private final Gson gson;

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomGsonConverterFactory create() {
        return create(new Gson());
    }

    public static CustomGsonConverterFactory create(Gson gson) {
        // Fails at setup time instead of on the first request.
        if (gson == null) throw new NullPointerException("gson == null");
        return new CustomGsonConverterFactory(gson);
    }

    public Gson getGson() {
        return gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomGsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is looked up for the declared body type, and Retrofit passes values of that
        // type, so treating it as TypeAdapter<Object> holds.
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws java.io.IOException {
                Buffer buffer = new Buffer();
                Writer writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
                JsonWriter jsonWriter = gson.newJsonWriter(writer);
                adapter.write(jsonWriter, value);
                // Closing flushes the OutputStreamWriter into the buffer; reading the buffer
                // before this would miss bytes still held in the writer.
                jsonWriter.close();
                return RequestBody.create(buffer.readByteString(), MEDIA_TYPE);
            }
        };
    }
}
