/*
 * Plays the intro's radio report and guard conversation once the player comes near this guard, as
 * a three-step timer state machine on the "state" string. The two conversation tracks started here
 * are the ones FirstGuard stops when its walk ends.
 */
package pl.seldetro.scpMobileBreach.game.scripts.intro;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.component.Collider;
import pl.seldetro.scpMobileBreach.engine.sfx.MusicPlayer;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Unit;
import pl.seldetro.scpMobileBreach.game.service.CustomService;

public class FourthGuard extends Unit {

    private float timer;

    @Override
    public void start(){
        super.start();
        setCollider(new Collider(25f, 5f));
        getTransform().setScaleX(1.1f);
        getTransform().setScaleY(1.1f);
        timer = 0f;

        // A stored state is kept, so a sequence that already reached stop is not replayed.
        if (getString("state") == null){
            setString("state", "waiting_for_player");
        }
    }

    @Override
    public void update(float delta){
        super.update(delta);
        timer += delta;

        switch (getString("state")){
            case "waiting_for_player":
                if (CustomService.getINSTANCE().playerNear(this)){
                    MusicPlayer.getINSTANCE().playMusic(R.raw.report1, 0.5f,0.5f, false);
                    timer = 0f;
                    setString("state", "play_conversation");
                }
            break;

            case "play_conversation":
                // Both conversation tracks start together 4 s after the first report; the second
                // report comes 15 s later and the guard then stops.
                if (timer >= 4f){
                    MusicPlayer.getINSTANCE().playMusic(R.raw.guard1_conv, 0.5f,0.5f, false);
                    MusicPlayer.getINSTANCE().playMusic(R.raw.guard2_conv, 0.5f,0.5f, false);
                    timer = 0f;
                    setString("state", "play_report");
                }
            break;

            case "play_report":
                if (timer >= 15f){
                    MusicPlayer.getINSTANCE().playMusic(R.raw.report2, 0.5f,0.5f, false);
                    setString("state", "stop");
                }
            break;
        }
    }
}
