package com.samsung.ecom.net.util.retro.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

import com.sec.android.milksdk.util.Logger;

public class OptionalAttributeSerializer implements JsonSerializer<OptionalAttribute> {

    /**
     * Serialize an object to Json, obeying the {@link Optional} annotation.
     *
     * @param src       the object that needs to be converted to Json.
     * @param typeOfSrc the actual type (fully genericized version) of the source object.
     * @return a JsonElement corresponding to the specified object.
     */
    @Override
    public JsonElement serialize(OptionalAttribute src, Type typeOfSrc,
                                JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        Class<?> objectClass = src.getClass();
        // Walks from the runtime class up through every superclass, so inherited fields such as
        // the JSON-RPC id also appear in the output. Subclass fields are added first.
        while (objectClass != null) {
            Field[] fields = objectClass.getDeclaredFields();
            for (Field field : fields) {
                Expose exposeAnnotation = field.getAnnotation(Expose.class);
                if (exposeAnnotation != null) {
                    SerializedName serializedNameAnnotation = field.getAnnotation(SerializedName.class);
                    String fieldName = field.getName();
                    if (serializedNameAnnotation != null) {
                        fieldName = serializedNameAnnotation.value();
                    }

                    Optional optionalAnnotation = field.getAnnotation(Optional.class);
                    if (optionalAnnotation != null) {
                        // This field is optional, so only serialize it if not null
                        try {
                            field.setAccessible(true);
                            // An @Optional field whose value is null is left out of the object
                            // entirely, rather than being written as JSON null.
                            if (field.get(src) != null) {
                                jsonObject.add(fieldName, context.serialize(field.get(src)));
                            }
                        } catch (IllegalAccessException e) {
                            // If a field cannot be read, it is logged and skipped, and the rest of
                            // the object is still serialized.
                            Logger.log("Error accessing field (" + fieldName + ") via reflection. Message: " + e.getMessage());
                        }
                    } else {
                        // We'll serialize this field whether it's null or not
                        try {
                            field.setAccessible(true);
                            // Non-optional exposed fields are always added, even when their value
                            // is null.
                            jsonObject.add(fieldName, context.serialize(field.get(src)));
                        } catch (IllegalAccessException e) {
                            Logger.log("Error accessing field (" + fieldName + ") via reflection. Message: " + e.getMessage());
                        }
                    }
                }
            }
            objectClass = objectClass.getSuperclass();
        }
        return jsonObject;
    }

}
