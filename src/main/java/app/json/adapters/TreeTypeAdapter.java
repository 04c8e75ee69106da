/*
 * Bridges tree-style JsonSerializer and JsonDeserializer callbacks to the streaming TypeAdapter
 * API: read parses the whole value into a JsonElement before calling the deserializer, and write
 * builds a tree with the serializer and then streams it out. When one callback is missing, that
 * direction goes to a delegate adapter found lazily from Gson. SingleTypeFactory decides which
 * requested types get such an adapter, matching by exact type, raw type or class hierarchy.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonSerializationContext;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * Adapts a tree-style serializer or deserializer as a streaming type adapter. Since the tree
 * adapter may be serialization-only or deserialization-only, a delegate type adapter is looked
 * up on demand.
 */
public final class TreeTypeAdapter<T> extends TypeAdapter<T> {
  private final JsonSerializer<T> serializer;
  private final JsonDeserializer<T> deserializer;
  private final Gson gson;
  private final TypeToken<T> typeToken;
  private final TypeAdapterFactory skipFactory;
  /**
   * Built once per adapter and reused for every read and write call.
   */
  private final TreeTypeAdapter<T>.BindingHolder nullSafeBinding = new BindingHolder();
  /** The delegate is created lazily, on first use. */
  private TypeAdapter<T> delegate;

  public TreeTypeAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer, Gson gson,
      TypeToken<T> typeToken, TypeAdapterFactory skipFactory) {
    this.serializer = serializer;
    this.deserializer = deserializer;
    this.gson = gson;
    this.typeToken = typeToken;
    this.skipFactory = skipFactory;
  }

  @Override public T read(com.google.gson.stream.JsonReader in) throws IOException {
    if (deserializer == null) {
      // Serialization-only adapters read through the delegate instead.
      return delegate().read(in);
    }
    JsonElement value = com.google.gson.internal.Streams.a(in);
    if (value.o()) return null;
    return deserializer.deserialize(value, typeToken.getType(), nullSafeBinding);
  }

  @Override public void write(com.google.gson.stream.JsonWriter out, T value) throws IOException {
    if (serializer == null) {
      delegate().write(out, value);
      return;
    }
    // Null values are handled here and never reach the serializer.
    if (value == null) {
      out.L();
      return;
    }
    JsonElement tree = serializer.serialize(value, typeToken.getType(), nullSafeBinding);
    com.google.gson.internal.Streams.b(tree, out);
  }

  private TypeAdapter<T> delegate() {
    TypeAdapter<T> d = delegate;
    // Passing skipFactory makes Gson pass over the factory that created this adapter and return
    // the next matching adapter; the result is cached in delegate, so later calls skip the lookup.
    return d != null
        ? d
        : (delegate = gson.getDelegateAdapter(skipFactory, typeToken));
  }

  /** Context handed to the tree serializer and deserializer. */
  private final class BindingHolder implements JsonSerializationContext, JsonDeserializationContext {
    @Override public JsonElement serialize(Object src) {
      return gson.toJsonTree(src);
    }
    @Override public JsonElement serialize(Object src, java.lang.reflect.Type typeOfSrc) {
      return gson.toJsonTree(src, typeOfSrc);
    }
    @SuppressWarnings("unchecked")
    @Override public <R> R deserialize(JsonElement json, java.lang.reflect.Type typeOfT) {
      return (R) gson.fromJson(json, typeOfT);
    }
  }

  /** Returns a new factory that will match each type against {@code exactType}. */
  public static TypeAdapterFactory newFactory(TypeToken<?> exactType, Object typeAdapter) {
    // True when exactType has no type arguments: for List.class, create also accepts List<String>,
    // whose raw type is List, while for List<String> only an equal token matches.
    boolean matchRawType = exactType.getType() == exactType.getRawType();
    return new SingleTypeFactory(typeAdapter, exactType, matchRawType, null);
  }

  public static final class SingleTypeFactory implements TypeAdapterFactory {
    private final TypeToken<?> exactType;
    private final boolean matchRawType;
    private final Class<?> hierarchyType;
    private final JsonSerializer<?> treeSerializer;
    private final JsonDeserializer<?> treeDeserializer;

    public SingleTypeFactory(Object typeAdapter, TypeToken<?> exactType, boolean matchRawType,
        Class<?> hierarchyType) {
      // typeAdapter may implement one or both interfaces; the side it doesn't implement stays null
      // and TreeTypeAdapter uses its delegate for that direction.
      treeSerializer = typeAdapter instanceof JsonSerializer
          ? (JsonSerializer<?>) typeAdapter
          : null;
      treeDeserializer = typeAdapter instanceof JsonDeserializer
          ? (JsonDeserializer<?>) typeAdapter
          : null;
      com.google.gson.internal.$Gson$Preconditions.a(treeSerializer != null || treeDeserializer != null);
      this.exactType = exactType;
      this.matchRawType = matchRawType;
      this.hierarchyType = hierarchyType;
    }

    @SuppressWarnings("unchecked")
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
      // With no exactType, any type whose raw class is hierarchyType or a subclass of it matches;
      // this factory is then passed as skipFactory so the delegate lookup bypasses it.
      boolean matches = exactType != null
          ? exactType.equals(type) || matchRawType && exactType.getType() == type.getRawType()
          : hierarchyType.isAssignableFrom(type.getRawType());
      return matches
          ? new TreeTypeAdapter<>((JsonSerializer<T>) treeSerializer, (JsonDeserializer<T>) treeDeserializer, gson, type, this)
          : null;
    }
  }
}
