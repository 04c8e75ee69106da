/*
 * Holds one translation row as three immutable strings. The constructor stores them as given and
 * the getters return them, with no check for null or empty values.
 */
package app.makeup;

/**
 * One translated text of a template: a row of the LocalizationInfo table (Lang, Name, Value),
 * where Name is the text in the default language.
 */
public final class TranslationEntry {

    private final String lang;
    private final String name;
    private final String value;

    public TranslationEntry(String lang, String name, String value) {
        this.lang = lang;
        this.name = name;
        this.value = value;
    }

    public String getLang() {
        return lang;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
