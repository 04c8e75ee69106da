/*
 * Turns objects into strings and back: Java serialization wrapped in Base64 for Serializable
 * values, and Gson for JSON output. toString and fromString undo each other.
 */
package com.samsung.sdkcontentservices.utils;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectUtils {

    @Nullable
    public static <T> T fromString(String s, @NonNull Class<? extends T> clazz) throws IOException, ClassNotFoundException {

        byte[] data = Base64.decode(s, Base64.DEFAULT);
        ObjectInputStream ois = new ObjectInputStream(
                new ByteArrayInputStream(data));
        Object intended = ois.readObject();
        ois.close();
        // The cast is unchecked, so a type mismatch shows up as a ClassCastException only where
        // the caller uses the result.
        return (T) intended;
    }

    @NonNull
    public static String toJSON(@NonNull Object instance) {
        return new Gson().toJson(instance);
    }

    @NonNull
    public static String toString(@NonNull Serializable instance) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(instance);
        // Closing first flushes the stream's buffered bytes into baos; reading the array before
        // that could miss the tail.
        oos.close();
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }
}
