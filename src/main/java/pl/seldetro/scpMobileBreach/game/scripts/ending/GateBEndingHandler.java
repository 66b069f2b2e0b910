package pl.seldetro.scpMobileBreach.game.scripts.ending;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.component.Collider;
import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.loader.TextureLoader;
import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.sfx.MusicPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.factory.UnitFactory;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Reflector;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Unit;
import pl.seldetro.scpMobileBreach.game.service.CustomService;

@SuppressWarnings("all")
public class GateBEndingHandler extends GameScript {

    /**
     * Reusable wrapper that is rebound to the entity named "scp096_mock" before use, including on
     * every frame of the triggered state.
     */
    private Unit scp096 = new Unit();
    /**
     * Bound to the "tiled_map" entity just before a tile is replaced.
     */
    private TiledMap tiledMap = new TiledMap();

    @Override
    public void update(float timeTick) {
        setFloat("timer", getFloat("timer") + timeTick);
        switch (getString("state")) {
            case "waiting":
                if (getEntity("ending_button").getBoolean("is_touched")) {

                    // Every spawned actor is placed relative to this handler's own position,
                    // truncated to whole numbers.
                    int xPos = (int) getTransform().getX();
                    int yPos = (int) getTransform().getY();

                    // Keeps the player still during the cutscene; it is released in "hide_scp096".
                    getEntity("player").setBoolean("locked", true);

                    new CustomFactory(this)
                            .createObservationPoint(xPos, yPos, new Collider(20, 20))
                            .setName("scp096_observation");

                    Unit scp096Mock = new UnitFactory(this)
                            .createUnit(xPos, yPos + 4, 12);
                    scp096Mock.setFloat("v", 0.5f);
                    scp096Mock.setName("scp096_mock");
                    scp096Mock.goTo(xPos, yPos);

                    Reflector reflector = new UnitFactory(this)
                            .createReflector(xPos - 20, yPos);
                    reflector.setString("state", "under_control");
                    reflector.setName("reflector");
                    reflector.goTo(xPos, yPos);

                    setFloat("timer", 0);
                    setString("state", "reflector_looking_at_scp096");
                }
                break;
            case "reflector_looking_at_scp096":
                if (getFloat("timer") > 8) {
                    // Swaps in a fixed sprite with animation off for the trembling phase.
                    scp096.bind(getEntity("scp096_mock"));
                    scp096.setBoolean("animation", false);
                    scp096.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"),
                            0.875f, 0.0625f, 0.05859375f, 0.05859375f));
                    MusicPlayer.getINSTANCE().playMusic(R.raw.scp096_spoted, 0.7f, 0.7f, false);
                    setFloat("timer", 0);
                    setString("state", "scp096_triggered");
                }
                break;
            case "scp096_triggered":
                scp096.bind(getEntity("scp096_mock"));
                float time = getFloat("timer");
                float diff = time / 5000f;
                float xRandomArg = CustomService.getINSTANCE().randomNumber() - 0.5f;
                float yRandomArg = CustomService.getINSTANCE().randomNumber() - 0.5f;
                // The offsets are added to the integer position rather than the current transform,
                // so the jitter never accumulates. Its scale is timer/5000, for example 0.0018 at
                // timer 9.
                scp096.getTransform().setX(scp096.getInteger("x") + xRandomArg*diff);
                scp096.getTransform().setY(scp096.getInteger("y") + yRandomArg*diff);
                // The red tint swings between 0 and 0.5 and speeds up as time^1.5 grows: at timer
                // 0, cos(0) is 1, giving 0; at timer 1, cos(1) is about 0.54, giving about 0.115.
                float value = 0.25f - (float) Math.cos(Math.pow(time, 1.5))/4f;
                scp096.getSprite().setRed(value);
                if (getFloat("timer") > 9) {
                    scp096.setBoolean("animation", true);
                    scp096.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("units"),
                            0, 13f / 19, 1f / 12, 1f / 19));
                    scp096.setFloat("v", 4f);
                    CustomService.getINSTANCE().playSoundRelativeToCamera(this,
                            R.raw.scp096_scream, 1f, 1f);
                    scp096.goTo(38, 6);
                    setFloat("timer", 0);
                    setString("state", "scp096_wall_brake");
                }
                break;
            case "scp096_wall_brake":
                if (getFloat("timer") > 1) {
                    tiledMap.bind(getEntity("tiled_map"));
                    CustomService.getINSTANCE().playSoundRelativeToCamera(this,
                            R.raw.door_break, 1f, 1f);
                    // Replaces the map tile at (32, 6) one timer unit after the run starts.
                    tiledMap.setTile(32, 6, 85);
                    setFloat("timer", 0);
                    setString("state", "hide_scp096");
                }
                break;
            case "hide_scp096":
                if (getFloat("timer") > 1.5f) {
                    getEntity("scp096_observation").kill();
                    getEntity("scp096_mock").kill();
                    getEntity("player").setBoolean("locked", false);
                    setFloat("timer", 0);
                    setString("state", "reflector_off");
                }
                break;
            case "reflector_off":
                // The timer is not reset here because the remaining states do not read it.
                if (getFloat("timer") > 1.5f) {
                    getEntity("reflector").kill();
                    setString("state", "wait_for_player_end");
                }
                break;
            case "wait_for_player_end":
                // The state moves to "end" so the end scene is started and the music stopped just
                // once.
                if (getEntity("player").getInteger("x") > 36) {
                    SceneManager.getINSTANCE().getScene("end_scene").start();
                    MusicPlayer.getINSTANCE().stopAllPlayers();
                    setString("state", "end");
                }
            case "end":
                break;
        }
    }
}
