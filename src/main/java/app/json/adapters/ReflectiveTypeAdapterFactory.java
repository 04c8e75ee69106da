/*
 * Builds reflection-based Gson type adapters: for a class it walks the class and each superclass
 * below Object, turns every declared field that passes the excluder into BoundField entries keyed
 * by JSON name, and hands that ordered map to Adapter. Adapter reads a JSON object by constructing
 * an instance and routing each member name to its BoundField, and writes by emitting each
 * BoundField whose isWritten check passes. Each BoundField holds its own TypeAdapter, taken from a
 * JsonAdapter annotation when that yields one and otherwise from the Gson context; writes through
 * the context adapter go via RuntimeTypeWrapper.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {

  private final com.google.gson.internal.ConstructorConstructor constructorConstructor;
  private final com.google.gson.FieldNamingStrategy fieldNamingPolicy;
  private final com.google.gson.internal.Excluder excluder;
  private final com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory jsonAdapterFactory;
  private final Ib.b_2 defaultExcluder = Ib.b_2.a();

  public ReflectiveTypeAdapterFactory(
      com.google.gson.internal.ConstructorConstructor constructorConstructor,
      com.google.gson.FieldNamingStrategy fieldNamingPolicy,
      com.google.gson.internal.Excluder excluder,
      com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory jsonAdapterFactory) {
    this.constructorConstructor = constructorConstructor;
    this.fieldNamingPolicy = fieldNamingPolicy;
    this.excluder = excluder;
    this.jsonAdapterFactory = jsonAdapterFactory;
  }

  /** Returns true if neither the field's type nor the field itself is excluded. */
  public static boolean excludeField(Field f, boolean serialize, com.google.gson.internal.Excluder excluder) {
    // True only when both excluder checks return false, so isFieldExcluded returns true for a
    // field that takes part in the given direction, which is how getBoundFields reads it.
    return !excluder.b(f.getType(), serialize) && !excluder.e(f, serialize);
  }

  private BoundField createBoundField(
      final Gson context,
      final Field field,
      final String name,
      final TypeToken<?> fieldType,
      boolean serialize,
      boolean deserialize) {

    // Used by readField: a null read result is not stored into a primitive field, since Field.set
    // rejects null there, so the field keeps its current value.
    boolean isPrimitive = com.google.gson.internal.Primitives.a(fieldType.getRawType());
    final com.google.gson.annotations.JsonAdapter annotation = field.getAnnotation(com.google.gson.annotations.JsonAdapter.class);

    TypeAdapter<?> mapped = null;
    if (annotation != null) {
      mapped = jsonAdapterFactory.a(constructorConstructor, context, fieldType, annotation);
    }
    // Only the context adapter is wrapped in RuntimeTypeWrapper on write; an adapter produced from
    // the annotation is used as is.
    final boolean jsonAdapterPresent = mapped != null;
    if (mapped == null) mapped = context.getAdapter(fieldType);

    final TypeAdapter<?> typeAdapter = mapped;
    return new BoundField(name, serialize, deserialize) {
      @SuppressWarnings({"unchecked", "rawtypes"})
      @Override void writeField(com.google.gson.stream.JsonWriter writer, Object value)
              throws IOException, IllegalAccessException {
        Object fieldValue = field.get(value);
        TypeAdapter t =
            jsonAdapterPresent ? typeAdapter
                : new RuntimeTypeWrapper(context, typeAdapter, fieldType.getType());
        t.write(writer, fieldValue);
      }

      @Override void readField(com.google.gson.stream.JsonReader reader, Object value)
              throws IOException, IllegalAccessException {
        Object fieldValue = typeAdapter.read(reader);
        if (fieldValue != null || !isPrimitive) {
          field.set(value, fieldValue);
        }
      }

      @Override public boolean isWritten(Object value) throws IOException, IllegalAccessException {
        // Alternate names are bound with serialized false, so only a field's primary name is ever
        // written.
        if (!serialized) return false;
        return field.get(value) != value; // skip a field that refers to the object itself
      }
    };
  }

  public boolean isFieldExcluded(Field field, boolean serialize) {
    return excludeField(field, serialize, excluder);
  }

  @Override public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type) {
    Class<? super T> raw = type.getRawType();

    // Primitive classes such as int.class aren't assignable to Object; returning null lets Gson
    // try its other factories.
    if (!Object.class.isAssignableFrom(raw)) {
      return null; // it's a primitive!
    }

    com.google.gson.internal.ObjectConstructor<T> constructor = constructorConstructor.a(type);
    return new Adapter<T>(constructor, getBoundFields(gson, type, raw));
  }

  private Map<String, BoundField> getBoundFields(
      Gson context, TypeToken<?> type, Class<?> raw) {
    // Insertion order becomes the output order of Adapter.write: the most derived class's fields
    // first, then each superclass's fields in turn.
    Map<String, BoundField> result = new LinkedHashMap<>();
    // Interfaces declare no instance fields, so Adapter gets an empty map.
    if (raw.isInterface()) {
      return result;
    }

    Type declaredType = type.getType();
    while (raw != Object.class) {
      Field[] fields = raw.getDeclaredFields();
      for (Field field : fields) {
        boolean serialize = isFieldExcluded(field, true);
        boolean deserialize = isFieldExcluded(field, false);
        if (!serialize && !deserialize) {
          continue;
        }
        defaultExcluder.b(field);

        Type fieldType = com.google.gson.internal.$Gson$Types.p(type.getType(), raw, field.getGenericType());
        List<String> fieldNames = getFieldNames(field);
        BoundField previous = null;
        for (int i = 0, size = fieldNames.size(); i < size; ++i) {
          String name = fieldNames.get(i);
          // Example: value "a" with alternate {"b"} binds "a" with the field's own flags and "b"
          // with serialize false, so either name can be read but only "a" is written.
          if (i != 0) serialize = false; // only serialize the default name
          BoundField boundField = createBoundField(context, field, name,
              TypeToken.get(fieldType), serialize, deserialize);
          BoundField replaced = result.put(name, boundField);
          // Keeps the first entry this field displaced; later names of the same field don't
          // overwrite it.
          if (previous == null) previous = replaced;
        }
        // Any displaced entry means two bindings share a JSON name, for example a subclass field
        // and a superclass field both mapping to "id", or one field listing the same name twice;
        // the walk stops with IllegalArgumentException.
        if (previous != null) {
          throw new IllegalArgumentException(declaredType
              + " declares multiple JSON fields named " + previous.name);
        }
      }
      // The next pass uses raw's generic superclass, so type and raw always describe the same
      // class.
      type = TypeToken.get(com.google.gson.internal.$Gson$Types.p(type.getType(), raw, raw.getGenericSuperclass()));
      raw = type.getRawType();
    }
    return result;
  }

  private List<String> getFieldNames(Field f) {
    com.google.gson.annotations.SerializedName annotation = f.getAnnotation(com.google.gson.annotations.SerializedName.class);
    if (annotation == null) {
      String name = fieldNamingPolicy.translateName(f);
      return Collections.singletonList(name);
    }

    String serializedName = annotation.value();
    String[] alternates = annotation.alternate();
    if (alternates.length == 0) {
      return Collections.singletonList(serializedName);
    }

    // The primary name sits at index 0, and getBoundFields serializes only that index.
    List<String> fieldNames = new ArrayList<>(alternates.length + 1);
    fieldNames.add(serializedName);
    for (String alternate : alternates) {
      fieldNames.add(alternate);
    }
    return fieldNames;
  }

  /**
   * Binds one field to one JSON name; the flags say whether Adapter may write or read it under
   * that name.
   */
  static abstract class BoundField {
    final String name;
    final boolean serialized;
    final boolean deserialized;

    protected BoundField(String name, boolean serialized, boolean deserialized) {
      this.name = name;
      this.serialized = serialized;
      this.deserialized = deserialized;
    }

    abstract void writeField(com.google.gson.stream.JsonWriter writer, Object value)
        throws IOException, IllegalAccessException;
    abstract void readField(com.google.gson.stream.JsonReader reader, Object value)
        throws IOException, IllegalAccessException;
    /** Returns true if this field should be serialized. */
    abstract boolean isWritten(Object value) throws IOException, IllegalAccessException;
  }

  public static final class Adapter<T> extends TypeAdapter<T> {
    private final com.google.gson.internal.ObjectConstructor<T> instanceCreator;
    private final Map<String, BoundField> boundFields;

    public Adapter(com.google.gson.internal.ObjectConstructor<T> instanceCreator, Map<String, BoundField> boundFields) {
      this.instanceCreator = instanceCreator;
      this.boundFields = boundFields;
    }

    @Override public T read(com.google.gson.stream.JsonReader in) throws IOException {
      if (in.r0() == com.google.gson.stream.JsonToken.NULL) {
        in.k0();
        return null;
      }

      // Fields whose names don't appear in the JSON are never set, so they keep whatever
      // construction gave them.
      T instance = instanceCreator.construct();

      try {
        in.c();
        while (in.p()) {
          String name = in.h0();
          BoundField field = boundFields.get(name);
          // Unknown names, and names bound for writing only, take the branch that never touches
          // the instance.
          if (field == null || !field.deserialized) {
            in.s1();
          } else {
            field.readField(in, instance);
          }
        }
      } catch (IllegalStateException e) {
        // A reader IllegalStateException is rethrown wrapped in JsonSyntaxException.
        throw new JsonSyntaxException(e);
      } catch (IllegalAccessException e) {
        throw new AssertionError(e);
      }
      in.k();
      return instance;
    }

    @Override public void write(com.google.gson.stream.JsonWriter out, T value) throws IOException {
      if (value == null) {
        out.L();
        return;
      }

      out.f();
      try {
        // Walks the map in insertion order, so member order follows getBoundFields.
        for (BoundField boundField : boundFields.values()) {
          if (boundField.isWritten(value)) {
            out.E(boundField.name);
            boundField.writeField(out, value);
          }
        }
      } catch (IllegalAccessException e) {
        throw new AssertionError(e);
      }

      out.k();
    }
  }
}
