package ErrorToaster;

import java.util.HashMap;
import java.util.Map;

/**
 * A main-page tab-bar event for the panels (QuecRNTabModule hands it to JS as
 * "QuecTabBarSelected"): its fields as a map, e.g. {index: 2} when the third tab is selected.
 */
public class AppSettingsOpener {
    private final Map<String, Object> map;

    public AppSettingsOpener(Map<String, Object> map) {
        this.map = map;
    }

    public static AppSettingsOpener tabSelected(int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("index", index);
        return new AppSettingsOpener(map);
    }

    public Map<String, Object> getMap() {
        return map;
    }
}
