/*
 * Game entry point: an Engine subclass that caches the loader, scene and website singletons when
 * it is built. When start runs, it registers a "donate" product and connects billing. It then
 * loads scripts, textures, common sounds and scenes, in that order, and starts the menu scene and
 * its background scene.
 */
package pl.seldetro.scpMobileBreach.game;

import pl.seldetro.scpMobileBreach.engine.loader.WebsiteLoader;
import pl.seldetro.scpMobileBreach.engine.main.Engine;
import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.game.service.LoaderService;

public class ScpMobileBreach extends Engine {

    private LoaderService loaderService;
    private SceneManager sceneManager;
    private WebsiteLoader websiteLoader;

    public ScpMobileBreach(){
        loaderService = LoaderService.getINSTANCE();
        sceneManager = SceneManager.getINSTANCE();
        websiteLoader = WebsiteLoader.getINSTANCE();
    }

    public static final String APP_VERSION = "0.0.6";

    @Override
    public void start() {
        websiteLoader.addProduct("donate");
        websiteLoader.connectToGoogleBilling();
        loaderService.loadScripts();
        loaderService.loadTextures();
        loaderService.loadCommonSounds();
        loaderService.loadScenes();
        // Both scenes are looked up by name only after loadScenes has run.
        sceneManager.getScene("menu_scene").start();
        sceneManager.getScene("menu_background_scene").start();
    }
}
