/*
 * Sways a cage every frame. On the first signal received while in "waiting", it plays the
 * femur-break music and may send the global "scp106" entity to "void_scene". 25 s of "timer"
 * later, it plays the SCP-106 music if the global spawner is inactive, or otherwise restarts the
 * spawner's timer. It then parks in "stop", which no case handles.
 */
package pl.seldetro.scpMobileBreach.game.scripts.heavyzone;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.sfx.MusicPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;
import pl.seldetro.scpMobileBreach.game.service.UnitService;

public class Scp106Cage extends GameScript {
    public static final float Z_INDEX = 0.15f;

    @Override
    public void update(float delta) {
        setFloat("timer", getFloat("timer") + delta);

        // sway the cage around its base position
        float offsetX = ((float) Math.cos(getFloat("timer"))) * 0.01f;
        float offsetY = ((float) Math.sin(getFloat("timer"))) * 0.1f;
        float rotation = ((float) Math.cos(getFloat("timer"))) * 0.01f;

        getTransform().setX(getFloat("x") + offsetX);
        getTransform().setY(getFloat("y") + offsetY);
        getTransform().setRotation(rotation);

        switch(getString("state")) {
            case "triggered":
                if(getFloat("timer") > 25.0f) {
                    GameScript script = GlobalService.getINSTANCE().getEntityGlobal("scp106_spawner");

                    if(!script.getBoolean("active")) {
                        UnitService.getINSTANCE().playScp106Music();
                    } else {
                        script.setFloat("timer", 0.0f);
                    }

                    setString("state", "stop");
                }
                break;
        }
    }

    @Override
    public void receiveSignal(Signal signal, int number) {
        if("waiting".equals(getString("state"))) {
            setString("state", "triggered");

            MusicPlayer.getINSTANCE().playMusic(R.raw.femur_break, 1.0f, 1.0f, false);

            GlobalService service = GlobalService.getINSTANCE();
            GameScript script = service.getEntityGlobal("scp106");

            // The spawner is disabled and 106 moved only if 106 is sleeping or in another scene.
            // Otherwise timer keeps its running value, so the 25 s check can pass at once.
            if("sleeping".equals(script.getString("state")) || !script.getSceneName().equals(getSceneName())) {
                service.getEntityGlobal("scp106_spawner").setBoolean("active", false);
                service.changeEntityScene(script, "void_scene");

                setFloat("timer", 0.0f);
            }
        }
    }
}
