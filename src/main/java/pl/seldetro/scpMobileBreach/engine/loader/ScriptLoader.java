package pl.seldetro.scpMobileBreach.engine.loader;

import java.util.HashMap;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.Analog;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.Button;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;

/**
 * One shared script instance per name; the systems rebind it to each entity in turn. The
 * engine's own scripts are registered from the start.
 */
public class ScriptLoader {

    private static final ScriptLoader INSTANCE = new ScriptLoader();

    private final HashMap<String, GameScript> scripts = new HashMap<>();

    private ScriptLoader() {
        importScript("game_script", new GameScript());
        importScript("tiled_map", new TiledMap());
        importScript("button", new Button());
        importScript("analog", new Analog());
    }

    public void importScript(String name, GameScript script) {
        scripts.put(name, script);
    }

    public GameScript getGameScript(String name) {
        return scripts.get(name);
    }

    public static ScriptLoader getINSTANCE() {
        return INSTANCE;
    }
}
