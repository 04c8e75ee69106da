package com.amazonaws.ivs.player;

import com.amazonaws.ivs.player.json.Json;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps between JSON and objects through their public fields that carry the Json annotation. The
 * annotation value is used as the key, or the field name when it is empty.
 */
class ConfigurationParser {
    /**
     * Per-class cache of getFields results, shared by serialization and parsing.
     */
    static HashMap<Class, Field[]> classToFieldMap = new HashMap<>();

    public interface Encodable {
        JSONObject toJson() throws JSONException;

        void updateWithJson(JSONObject json) throws JSONException;
    }

    /**
     * Get value for given field in an object
     * @param field Field in object to get value from
     * @param object Object to get value from
     */
    private static Object GetFieldValue(Field field, Object object) throws JSONException {
        Object value;
        try {
            value = field.get(object);
        } catch (IllegalAccessException e) {
            throw new JSONException("Couldn't get " + field.getName() + " value");
        }
        return value;
    }

    /**
     * Sets the given value with the given field on the given object
     * @param field The field to set
     * @param value The value to set
     * @param object The object to set the value on
     */
    private static <T> void SetFieldValue(Field field, T value, Object object) throws JSONException {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new JSONException("Couldn't set " + field.getName() + " with value " + value);
        }
    }

    /**
     * Checks if the jsonArray only contains the given Class type
     * @param jsonArray The json array to check
     * @param itemsType The class to check the json array for
     * @param <T> The class type
     * @return True if the array only contains the given type
     */
    private static <T> boolean checkJsonArrayType(JSONArray jsonArray, Class<T> itemsType) throws JSONException {
        for (int i = 0; i < jsonArray.length(); ++i) {
            boolean isIntegerCompatable = jsonArray.get(i) instanceof Integer;
            // True for Long and Double, and for any supertype of them such as Number or Object.
            boolean itemTypeIsNumber = itemsType.isInstance(0L) || itemsType.isInstance(0.);
            if ((jsonArray.get(i) instanceof Integer && isIntegerCompatable && itemTypeIsNumber) || itemsType.isInstance(jsonArray.get(i)))
                continue;
            return false;
        }
        return true;
    }

    /**
     * Given a JSON object with each key corresponding to a field in the given class, iterates through
     * each pair of keys and sets those values to the fields in the object
     * @param jsonObject The data object in JSON format
     * @param itemsType The class to populate
     * @param <T> A standard class that has the updateWithJson method
     * @return Returns a new object with values from json populated
     * @throws JSONException
     */
    public static <T> T createConfigurationFromJson(JSONObject jsonObject, Class<T> itemsType) throws JSONException {
        T obj;
        try {
            obj = itemsType.newInstance();
        }
        catch (IllegalAccessException | InstantiationException e) {
            return null;
        }

        updateConfigurationFromJson(jsonObject, obj);

        return obj;
    }

    /**
     * Given an object, iterates through all of properties and returns a JSONObject
     * @param object Object to create json object from
     * @param <T> Any class
     * @return JSON Object created from given object
     * @throws JSONException
     */
    public static <T> JSONObject createJsonFromConfiguration(T object) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // Look up the public fields of the class, caching them per class
        Field[] fields;
        if (classToFieldMap.containsValue(object.getClass())) {
            fields = classToFieldMap.get(object.getClass());
        } else {
            fields = object.getClass().getFields();
            classToFieldMap.put(object.getClass(), fields);
        }

        for (Field field : fields) {
            String jsonKey = field.getName();
            Json jsonAnnotation = field.getAnnotation(Json.class);
            if (jsonAnnotation == null)
                continue;

            String jsonAnnotationName = jsonAnnotation.value();
            if (!jsonAnnotationName.isEmpty())
                jsonKey = jsonAnnotationName;

            boolean jsonRequired = jsonAnnotation.required();
            boolean valueIsNull = GetFieldValue(field, object) == null;
            if (!jsonRequired && valueIsNull)
                continue;
            if (jsonRequired && valueIsNull)
                throw new JSONException("Field " + field.getName() + " marked required, but was null");

            // Arrays of basic types go straight to the JSONArray array constructor. Other arrays
            // are serialized element by element, and a null element throws NullPointerException.
            if (field.getType().isArray()) {
                Class arrayType = field.getType().getComponentType();
                boolean isBasicType = isBasicType(arrayType);
                if (isBasicType) {
                    jsonObject.put(jsonKey, new JSONArray(GetFieldValue(field, object)));
                } else {
                    Object[] list = (Object[]) GetFieldValue(field, object);
                    JSONArray jsonArray = new JSONArray();
                    for (int index = 0; index < list.length; ++index) {
                        Object item = arrayType.cast(list[index]);
                        Objects.requireNonNull(item);
                        jsonArray.put(createJsonFromConfiguration(item));
                    }
                    jsonObject.put(jsonKey, jsonArray);
                }
            } else {
                Class type = field.getType();
                if (isBasicType(type)) {
                    jsonObject.put(jsonKey, GetFieldValue(field, object));
                } else {
                    // Non-basic field types are treated as nested configuration objects.
                    jsonObject.put(jsonKey, createJsonFromConfiguration(GetFieldValue(field, object)));
                }
            }
        }

        return jsonObject;
    }

    /**
     * Given a field, gets jsonArray from jsonObject and iterates through each item, validates the
     * type and sets the value in the field
     * @param field Field to set value
     * @param jsonKey Key to JSONArray in json data
     * @param jsonObject Json data
     * @param data Data to set field to
     * @param <T> Stardard class
     * @throws JSONException
     */
    private static <T> void handleArray(Field field, String jsonKey, JSONObject jsonObject, T data) throws JSONException {

        Class arrayType = field.getType();
        Class itemsType = arrayType.getComponentType();

        if (!(jsonObject.get(jsonKey) instanceof JSONArray)) {
            // Set empty array
            SetFieldValue(field, Array.newInstance(itemsType, 0), data);
            return;
        }

        JSONArray jsonArray = jsonObject.getJSONArray(jsonKey);
        // Primitive and boxed array types share one branch, and Array.set handles the unboxing.
        if ((arrayType == int[].class || arrayType == Integer[].class)) {
            if (!checkJsonArrayType(jsonArray, Integer.class)) {
                // Set empty array
                SetFieldValue(field, Array.newInstance(itemsType, 0), data);
                return;
            }

            Object arr = Array.newInstance(itemsType, jsonArray.length());
            for (int i = 0; i < jsonArray.length(); ++i) {
                Array.set(arr, i, jsonArray.getInt(i));
            }

            SetFieldValue(field, arr, data);
        } else if (arrayType == long[].class || arrayType == Long[].class) {
            if (!checkJsonArrayType(jsonArray, Long.class)) {
                // Set empty array
                SetFieldValue(field, Array.newInstance(itemsType, 0), data);
                return;
            }

            Object arr = Array.newInstance(itemsType, jsonArray.length());
            for (int i = 0; i < jsonArray.length(); ++i) {
                Array.set(arr, i, jsonArray.getLong(i));
            }

            SetFieldValue(field, arr, data);
        } else if (arrayType == double[].class || arrayType == Double[].class) {
            if (!checkJsonArrayType(jsonArray, Double.class)) {
                // Set empty array
                SetFieldValue(field, Array.newInstance(itemsType, 0), data);
                return;
            }

            Object arr = Array.newInstance(itemsType, jsonArray.length());
            for (int i = 0; i < jsonArray.length(); ++i) {
                Array.set(arr, i, jsonArray.getDouble(i));
            }

            SetFieldValue(field, arr, data);
        } else if (arrayType == boolean[].class || arrayType == Boolean[].class) {
            if (!checkJsonArrayType(jsonArray, Boolean.class)) {
                // Set empty array
                SetFieldValue(field, Array.newInstance(itemsType, 0), data);
                return;
            }

            Object arr = Array.newInstance(itemsType, jsonArray.length());
            for (int i = 0; i < jsonArray.length(); ++i) {
                Array.set(arr, i, jsonArray.getBoolean(i));
            }

            SetFieldValue(field, arr, data);
        } else if (arrayType == String[].class) {
            if (!checkJsonArrayType(jsonArray, String.class)) {
                // Set empty array
                SetFieldValue(field, Array.newInstance(itemsType, 0), data);
                return;
            }

            Object arr = Array.newInstance(itemsType, jsonArray.length());
            for (int i = 0; i < jsonArray.length(); ++i) {
                Array.set(arr, i, jsonArray.getString(i));
            }

            SetFieldValue(field, arr, data);
        } else {
            // Check each item type
            if (!checkJsonArrayType(jsonArray, JSONObject.class)) {
                // Set empty array
                SetFieldValue(field, Array.newInstance(itemsType, 0), data);
                return;
            }

            Object arr = Array.newInstance(itemsType, jsonArray.length());
            for (int i = 0; i < jsonArray.length(); ++i) {
                // Each element is built fresh and is null if its class cannot be instantiated.
                Array.set(arr, i, createConfigurationFromJson(jsonArray.getJSONObject(i), itemsType));
            }

            SetFieldValue(field, arr, data);
        }
    }

    /**
     * Updates the field with a json object from the given json data
     * @param field The field to update
     * @param jsonKey The key that holds the json object in the json data
     * @param itemsType The class of the json object to update
     * @param jsonObject Json data to get json object from
     * @param data Data to update field in
     * @param <T> A standard class
     * @throws JSONException
     */
    private static <T> void handleComposite(Field field, String jsonKey, Class itemsType, JSONObject jsonObject, T data) throws JSONException {
        JSONObject innerObject = jsonObject.getJSONObject(jsonKey);
        Object innerData = GetFieldValue(field, data);
        if (innerData == null) {
            innerData = createConfigurationFromJson(innerObject, itemsType);
        } else {
            updateConfigurationFromJson(innerObject, innerData);
        }
        SetFieldValue(field, innerData, data);
    }

    /**
     * Update the field as the given itemsType with the values from the given json data
     * @param field The field to update
     * @param jsonKey The key that holds the json value
     * @param itemsType The type of value to set to the field
     * @param jsonObject The json data to get value from
     * @param data The data to update the field in
     * @param <T> A standard class
     * @throws JSONException
     */
    private static <T> void handlePrimitive(Field field, String jsonKey, Class itemsType, JSONObject jsonObject, T data) throws JSONException {
        Object jsonElement = jsonObject.get(jsonKey);
        if (itemsType != int.class && itemsType != Integer.class) {
            if (itemsType != long.class && itemsType != Long.class) {
                if (itemsType != double.class && itemsType != Double.class) {
                    if (itemsType != boolean.class && itemsType != Boolean.class) {
                        if (itemsType == String.class) {
                            if (!(jsonElement instanceof String)) {
                                // JSON null is read as JSONObject.NULL, not a String, so it fails
                                // here as well.
                                throw new JSONException("Found json element {" + jsonKey + "} expected type String, found " + jsonElement.getClass().getName());
                            }
                            SetFieldValue(field, (String) jsonElement, data);
                        }
                        else {
                            throw new JSONException("Unhandled primitive case for json");
                        }
                    } else {
                        if (!(jsonElement instanceof Boolean)) {
                            throw new JSONException("Found json element {" + jsonKey + "} expected type Boolean, found " + jsonElement.getClass().getName());
                        }
                        SetFieldValue(field, (Boolean) jsonElement, data);
                    }
                } else {
                    if (jsonElement instanceof Double) {
                        SetFieldValue(field, (Double) jsonElement, data);
                    } else {
                        if (!(jsonElement instanceof Integer)) {
                            throw new JSONException("Found json element {" + jsonKey + "} expected type Double, found " + jsonElement.getClass().getName());
                        }
                        SetFieldValue(field, ((Integer) jsonElement).doubleValue(), data);
                    }
                }
            } else {
                if (jsonElement instanceof Long) {
                    SetFieldValue(field, (Long) jsonElement, data);
                } else {
                    if (!(jsonElement instanceof Integer)) {
                        throw new JSONException("Found json element {" + jsonKey + "} expected type Long, found " + jsonElement.getClass().getName());
                    }
                    SetFieldValue(field, ((Integer) jsonElement).longValue(), data);
                }
            }
        } else {
            if (!(jsonElement instanceof Integer)) {
                throw new JSONException("Found json element {" + jsonKey + "} expected type integer, found " + jsonElement.getClass().getName());
            }

            SetFieldValue(field, (Integer) jsonElement, data);
        }
    }

    /**
     * Function checks if the given class is "basic type" and doesn't require more inspection/updates
     * @param type The class type to check
     * @param <T> Any class
     * @return True if the type fits "basic type"
     */
    private static <T> boolean isBasicType(Class<T> type) {
        // Any type not listed here is handled as a nested object.
        return (type.isPrimitive() || type == String.class || type == Integer.class || type == Long.class || type == Double.class || type == Boolean.class);
    }

    /**
     * Given a data object and JSONObject, iterate through fields and update them with values from
     * JSON data
     * @param jsonObject The JSON data to get new field values from
     * @param data The object to update the fields in
     * @param <T> Any class
     * @throws JSONException
     */
    public static <T> void updateConfigurationFromJson(JSONObject jsonObject, T data) throws JSONException {
        Field[] fields;
        if (classToFieldMap.containsValue(data.getClass())) {
            fields = classToFieldMap.get(data.getClass());
        } else {
            fields = data.getClass().getFields();
            classToFieldMap.put(data.getClass(), fields);
        }

        for (Field field : fields) {
            Json jsonAnnotation = field.getAnnotation(Json.class);
            if (jsonAnnotation == null)
                continue;

            String jsonKey = jsonAnnotation.value();
            if (jsonKey.isEmpty()) {
                jsonKey = field.getName();
            }
            boolean jsonRequired = jsonAnnotation.required();
            if (!jsonRequired && !jsonObject.has(jsonKey))
                continue;

            if (jsonRequired && !jsonObject.has(jsonKey))
                throw new JSONException("Field " + field.getName() + " marked required, but was not found in json");

            if (field.getType().isArray()) {
                handleArray(field, jsonKey, jsonObject, data);
            } else {
                Class type = field.getType();
                if (isBasicType(type)) {
                    handlePrimitive(field, jsonKey, type, jsonObject, data);
                } else {
                    handleComposite(field, jsonKey, type, jsonObject, data);
                }
            }
        }
    }

}
