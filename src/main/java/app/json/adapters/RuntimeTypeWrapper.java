package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Reads with the delegate adapter; writes with the adapter for the value's runtime type when
 * that one is preferable to the delegate.
 */
public final class RuntimeTypeWrapper<T> extends TypeAdapter<T> {
  private final Gson gson;
  private final TypeAdapter<T> delegate;
  private final Type declaredType;

  public RuntimeTypeWrapper(
      Gson gson, TypeAdapter<T> delegate, Type declaredType) {
    this.gson = gson;
    this.delegate = delegate;
    this.declaredType = declaredType;
  }

  @Override public T read(com.google.gson.stream.JsonReader in) throws IOException {
    return delegate.read(in);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override public void write(com.google.gson.stream.JsonWriter out, T value) throws IOException {
    // Order of preference for choosing type adapters
    // First preference: a non-reflective type adapter for the runtime type
    // Second preference: a non-reflective type adapter for the declared type
    // Third preference: reflective type adapter for the runtime type

    TypeAdapter chosen = delegate;
    // The runtime class replaces only an Object, plain class, or type-variable declaration. A null
    // value, parameterized type or array type keeps the declared type.
    Type runtimeType = getRuntimeType(declaredType, value);
    // When the runtime type equals the declared type, no lookup is done and the delegate writes.
    if (runtimeType != declaredType) {
      TypeAdapter runtimeTypeAdapter = gson.getAdapter(TypeToken.get(runtimeType));
      // For example, a field declared Object that holds a String: the String adapter is not
      // reflective, so it is chosen.
      if (!(runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)) {
        // The runtime type has a non-reflective adapter, so we will use that
        chosen = runtimeTypeAdapter;
      } else if (!(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
        // The declared type has a non-reflective adapter, so we prefer it over the
        // reflective type adapter for the runtime type
        chosen = delegate;
      } else {
        // Use the type adapter for runtime type
        chosen = runtimeTypeAdapter;
      }
    }
    chosen.write(out, value);
  }

  /**
   * Returns the value's class when the declared type is a class or a type variable
   */
  private Type getRuntimeType(Type declaredType, Object value) {
    if (value != null && (declaredType == Object.class || declaredType instanceof TypeVariable
        || declaredType instanceof Class)) {
      return value.getClass();
    }
    return declaredType;
  }
}
