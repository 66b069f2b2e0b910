/*
 * Runs the SCP-096 server-room scene as a state machine on the string "state". "timer" grows by
 * delta each frame, and most transitions reset it. When the player approaches, music starts and a
 * guard walks in. The scp096_mock entity is frozen with a static sprite, then released toward the
 * guard as a gunshot plays. Next, tiles are replaced, the guard, the mock and the observation
 * point are killed, and a real SCP-096 unit is created with both doors opened. From then on the
 * doors follow three levers. The guard, mock and door fields are helpers rebound to named entities
 * before each use.
 */
package pl.seldetro.scpMobileBreach.game.scripts.heavyzone;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.loader.TextureLoader;
import pl.seldetro.scpMobileBreach.engine.sfx.MusicPlayer;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;
import pl.seldetro.scpMobileBreach.game.factory.UnitFactory;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Door;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Scp096;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Unit;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class Scp096Event extends GameScript {
    private Unit guard = new Unit();
    private Unit scp096 = new Unit();
    private Door door = new Door();

    @Override
    public void update(float delta) {
        setFloat("timer", getFloat("timer") + delta);

        switch(getString("state")) {
            case "waiting":
                if(CustomService.getINSTANCE().playerNear(this)) {
                    MusicPlayer.getINSTANCE().playMusic(R.raw.scp096_server_room, 1.0f, 1.0f, false);

                    guard.bind(getEntity("scp096_event_guard"));
                    guard.goTo(17, 12);
                    setFloat("timer", 0.0f);
                    setString("state", "guard_move_to_scp096");
                }
                break;
            case "guard_move_to_scp096":
                // After 5 s the mock is locked, its animation is turned off, and it is given a
                // fixed frame from the "custom" texture.
                if(getFloat("timer") > 5.0f) {
                    scp096.bind(getEntity("scp096_mock"));
                    scp096.setBoolean("animation", false);
                    scp096.setBoolean("locked", true);
                    scp096.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"), 0.875f, 0.0625f, 0.05859375f, 0.05859375f));

                    setFloat("timer", 0.0f);
                    setString("state", "guard_panic");
                }
                break;
            case "guard_panic":
                // There is no break here, so every frame in this state also runs the code below.
                // The timer is not reset, so the attack fires at 14.5 s, which is 2.5 s after the
                // guard moves.
                if(getFloat("timer") > 12.0f) {
                    guard.bind(getEntity("scp096_event_guard"));
                    guard.goTo(18, 11);
                    setString("state", "scp096_attack");
                }
            case "scp096_attack":
                // Until the attack fires, control falls through into the shake and tint code
                // below.
                if(getFloat("timer") > 14.5f) {
                    guard.bind(getEntity("scp096_event_guard"));
                    guard.lookAt(-1, 0);

                    scp096.bind(getEntity("scp096_mock"));
                    scp096.setBoolean("animation", true);
                    scp096.setBoolean("locked", false);
                    scp096.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("units"), 0.0f, 13f / 19, 1f / 12, 1f / 19));
                    scp096.goTo(17, 11);

                    SoundPlayer.getINSTANCE().playSound(R.raw.gun_shot, 1.0f, 1.0f, 0);

                    setFloat("timer", 0.0f);
                    setString("state", "kill_guard");

                    break;
                }
            case "scp096_triggered":
                // shake the mock and pulse its red tint
                scp096.bind(getEntity("scp096_mock"));

                float timer = getFloat("timer");
                // The jitter grows with time: at timer 5 it is 5 / 5000 = 0.001. It is applied
                // around the mock's stored integer "x" and "y", so the offsets do not build up
                // over frames.
                float shake = timer / 5000.0f;
                float offsetX = CustomService.getINSTANCE().randomNumber() - 0.5f;
                float offsetY = CustomService.getINSTANCE().randomNumber() - 0.5f;

                scp096.getTransform().setX(scp096.getInteger("x") + (offsetX * shake));
                scp096.getTransform().setY(scp096.getInteger("y") + (offsetY * shake));

                // Red swings between 0 and 0.5. It starts at 0 when timer is 0, because cos(0) is
                // 1, and raising timer to the power 1.5 makes the pulse speed up.
                float red = 0.25f - (float) Math.cos(Math.pow(timer, 1.5)) / 4.0f;

                scp096.getSprite().setRed(red);
                break;
            case "kill_guard":
                if(getFloat("timer") > 0.5f) {
                    // Replaces tiles, including the cells the guard and the mock walked to, before
                    // the three event entities are killed.
                    TiledMap tiledMap = new TiledMap();
                    tiledMap.bind(getEntity("tiled_map"));

                    tiledMap.setTile(18, 11, 251);

                    tiledMap.setTile(17, 11, 251);
                    tiledMap.setTile(17, 10, 251);

                    tiledMap.setTile(16, 11, 251);
                    tiledMap.setTile(16, 9, 251);

                    tiledMap.setTile(14, 7, 117);
                    tiledMap.setTile(15, 7, 117);
                    tiledMap.setTile(17, 7, 117);
                    tiledMap.setTile(18, 7, 117);

                    getEntity("scp096_event_observation").kill();
                    getEntity("scp096_mock").kill();
                    getEntity("scp096_event_guard").kill();

                    setFloat("timer", 0.0f);
                    setString("state", "open_doors");
                }
                break;
            case "open_doors":
                if(getFloat("timer") > 1.0f) {
                    // This local SCP-096 shadows the mock field. It is created off-map at -1000,
                    // -1000 and registered globally, then placed at 17, 10 looking along +x and
                    // moved into this scene.
                    Scp096 scp096 = new UnitFactory(this).createScp096(-1000, -1000);
                    GlobalService.getINSTANCE().addEntityGlobal(scp096);

                    scp096.setCoords(17, 10);
                    scp096.lookAt(1, 0);
                    GlobalService.getINSTANCE().changeEntityScene(scp096, getSceneName());

                    getCollider().setHeight(1.8f);

                    door.bind(getEntity("scp096_door1"));
                    door.setOpen(true);

                    door.bind(getEntity("scp096_door2"));
                    door.setOpen(true);

                    setString("state", "close_doors");
                }
                break;
            case "close_doors":
                if(CustomService.getINSTANCE().playerNear(this)) {
                    setString("state", "handle_doors");
                }
                break;
            case "handle_doors":
                // The levers are checked every frame, so both doors are open only while all three
                // read "on". Turning any one off closes them again.
                if("on".equals(getEntity("scp096_lever1").getString("state")) && "on".equals(getEntity("scp096_lever2").getString("state")) && "on".equals(getEntity("scp096_lever3").getString("state"))) {
                    door.bind(getEntity("scp096_door1"));
                    door.setOpen(true);

                    door.bind(getEntity("scp096_door2"));
                    door.setOpen(true);
                } else {
                    door.bind(getEntity("scp096_door1"));
                    door.setOpen(false);

                    door.bind(getEntity("scp096_door2"));
                    door.setOpen(false);
                }
                break;
        }
    }

}
