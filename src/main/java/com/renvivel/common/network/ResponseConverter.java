package com.renvivel.common.network;

import com.zendevia.gson.Gson;
import com.zendevia.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Objects;

/**
 * An interface that converts the response string to the target object.
 *
 * @param <Result> The target converted type
 */
public interface ResponseConverter<Result>
{

    /**
     * Convert the string to target object
     *
     * @param response full response
     * @return converted object
     */
    Result convert(String response);

    /**
     * Use {@link Gson} to parse the response
     *
     * @param <Result> The target converted type
     */
    final class GsonResponseConverter<Result> implements ResponseConverter<Result>
    {
        public final Gson gson;
        public final Type type;

        public GsonResponseConverter(Gson gson, TypeToken<Result> typeToken)
        {
            this.gson = Objects.requireNonNull(gson);
            // The generic type is captured once here so nested generic results parse correctly.
            type = Objects.requireNonNull(typeToken).getType();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Result convert(String response)
        {
            // The whole response text is parsed in one call; an empty string from a failed GET
            // goes straight to the parser.
            return gson.fromJson(response, type);
        }
    }
}
