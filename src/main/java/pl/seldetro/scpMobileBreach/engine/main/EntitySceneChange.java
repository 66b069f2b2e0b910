package pl.seldetro.scpMobileBreach.engine.main;

/**
 * A request to move one entity between scenes; SceneManager calls beforeChange, moves it, then
 * calls afterChange.
 */
public interface EntitySceneChange {
    int getEntityId();

    String getSourceSceneName();

    String getTargetSceneName();

    void beforeChange();

    void afterChange();
}
