/*
 * Stages a one-time SCP-106 sighting. While "waiting", it needs the player near, the global
 * spawner active, and 106 in some other scene. When all hold, it resets the global 106 entity and
 * places it at 8, 17 in "hcz1_scene" with state "crossing". It also plays a sound and makes an
 * observation point. After 3 s of "timer", which counts only while "triggered", the observation
 * point and this script are both killed.
 */
package pl.seldetro.scpMobileBreach.game.scripts.heavyzone;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.component.Collider;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Unit;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class Scp106CrossingEvent extends GameScript {
    @Override
    public void update(float delta) {
        switch(getString("state")) {
            case "triggered":
                setFloat("timer", getFloat("timer") + delta);

                if(getFloat("timer") > 3.0f) {
                    getEntity("scp106_crossing_event_observation").kill();
                    kill();
                }
                break;
            case "waiting":
                GlobalService service = GlobalService.getINSTANCE();

                if(CustomService.getINSTANCE().playerNear(this) &&
                        service.getEntityGlobal("scp106_spawner").getBoolean("active") &&
                        !getSceneName().equals(service.getEntityGlobal("scp106").getSceneName())) {

                    // The observation point is created at 5, 17 with a 3 by 6 collider. Its name
                    // is how the triggered branch finds it to kill it.
                    new CustomFactory(this).createObservationPoint(5.0f, 17.0f, new Collider(0.0f, 0.1f, 3.0f, 6.0f)).setName("scp106_crossing_event_observation");

                    // The spawner's timer is overwritten with 150 whatever its current value.
                    service.getEntityGlobal("scp106_spawner").setFloat("timer", 150.0f);

                    Unit scp106 = new Unit();
                    scp106.bind(service.getEntityGlobal("scp106"));
                    scp106.getSprite().setHeight(1f / 19f);
                    scp106.getTransform().setScaleY(1.0f);
                    scp106.getTransform().setZ(Unit.Z_INDEX);

                    scp106.setCoords(8, 17);
                    scp106.setString("state", "crossing");

                    SoundPlayer.getINSTANCE().playSound(R.raw.horror1, 1.0f, 1.0f, 0);

                    service.changeEntityScene(scp106, "hcz1_scene");
                    setString("state", "triggered");
                }
                break;
        }
    }
}
