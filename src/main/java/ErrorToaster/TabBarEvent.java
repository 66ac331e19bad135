package ErrorToaster;

import java.util.HashMap;
import java.util.Map;

/**
 * A main-page tab-bar event for the panels (QuecRNTabModule hands it to JS as
 * "QuecTabBarSelected"): its fields as a map, e.g. {index: 2} when the third tab is selected.
 */
public class TabBarEvent {
    private final Map<String, Object> map;

    public TabBarEvent(Map<String, Object> map) {
        this.map = map;
    }

    public static TabBarEvent tabSelected(int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("index", index);
        return new TabBarEvent(map);
    }

    public Map<String, Object> getMap() {
        return map;
    }
}
