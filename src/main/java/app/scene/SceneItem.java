/*
 * Holds one selectable scene for the list. The id, display name and icon URL are fixed at
 * construction. The selected flag starts false, can be changed, and is what SceneAdapter2 reads to
 * choose the check image.
 */
package app.scene;

public class SceneItem {
    private String sceneId;
    private String sceneName;
    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }
    private boolean selected;

    public SceneItem(String sceneId, String sceneName, String iconUrl) {
        this.sceneId = sceneId;
        this.sceneName = sceneName;
        this.iconUrl = iconUrl;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public boolean isSelected() {
        return selected;
    }

    public String getName() {
        return sceneName;
    }


    public String getSceneId() {
        return sceneId;
    }
}
