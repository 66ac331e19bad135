/*
 * Plain data object for one scene log action: each field is written and read on its own through a
 * setter or getter, with no derived values and no state shared between fields.
 */
package device.info;

/**
 * Mutable holder filled through setters with no validation, so every String stays null and enabled
 * stays false until set. The payload is an untyped Object, so readers must know what was stored in
 * it.
 */
public class SceneLogActionItem {
    /**
     * All text fields are stored exactly as passed, with no trimming and no null check, so a
     * caller may set null back at any time.
     */
    private String key;
    private String title;
    private String category;
    private String model;
    private String version;
    private String description;
    /**
     * Stored and returned as the same reference; nothing here copies or casts it.
     */
    private Object payload;
    private boolean enabled;


    public boolean isEnabled() {
        return enabled;
    }

    public Object getPayload() {
        return payload;
    }

    public String getVersion() {
        return version;
    }

    public String getModel() {
        return model;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Accepts any object, including null, and replaces the previous payload reference outright.
     */
    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
