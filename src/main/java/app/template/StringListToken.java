package app.template;

import com.zendevia.gson.reflect.TypeToken;

import java.util.List;

// Captures the List<String> type used by JsonUtils
class StringListToken extends TypeToken<List<String>> {
    public StringListToken() {
    }
}
