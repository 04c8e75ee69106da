package app.template;

import app.reflect.TypeHolder;

import java.util.List;

// Captures the List<String> type used by JsonUtils
class StringListToken extends TypeHolder<List<String>> {
    public StringListToken() {
    }
}
