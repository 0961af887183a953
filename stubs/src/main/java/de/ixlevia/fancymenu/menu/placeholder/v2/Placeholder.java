// Stand-in for FancyMenu's Placeholder: a named placeholder that gives the text for its deserialized form.
package de.ixlevia.fancymenu.menu.placeholder.v2;

import java.util.List;

public abstract class Placeholder {
    private final String identifier;

    public Placeholder(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public abstract String getReplacementFor(DeserializedPlaceholderString dps);

    public abstract List<String> getValueNames();

    public abstract String getDisplayName();

    public abstract List<String> getDescription();

    public abstract String getCategory();

    public abstract DeserializedPlaceholderString getDefaultPlaceholderString();
}
