/*
 * Asks the player to confirm overwriting a save slot, using two buttons. Pressing yes copies this
 * entity's "difficulty" and "save_name" properties onto the loading scene's first entity, along
 * with a "new_game" strategy. Any other button leads back to the slot list. Either way this scene
 * is stopped, and stop() starts the scene named in nextScene.
 */
package pl.seldetro.scpMobileBreach.game.scripts.menu;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.component.Anchor;
import pl.seldetro.scpMobileBreach.engine.main.Scene;
import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.Button;
import pl.seldetro.scpMobileBreach.game.factory.GuiFactory;

public class ConfirmScene extends GameScript {
    private boolean created = false;
    private Button yes;
    private Button no;
    /**
     * This holds the scene that stop() starts; receiveSignal or startNewGame sets it.
     */
    private String nextScene;
    @Override
    public void start() {
        if(!created){
            GuiFactory factory = new GuiFactory(this);
            factory.createMultilineCaption("Are you sure to override this slot?",35,0f,0.2f,0.08f,new Anchor());
            yes = factory.createMenuButton("Yes",-0.3f,-0.2f);
            yes.getIntegerArray("listeners").add(getId());
            yes.getTransform().setScaleX(0.5f);
            no = factory.createMenuButton("No",0.3f,-0.2f);
            no.getIntegerArray("listeners").add(getId());
            no.getTransform().setScaleX(0.5f);
            created = true;
        }
    }
    @Override
    public void receiveSignal(Signal signal, int originId){
        if(!"button_released".equals(signal.name)) return;
        SoundPlayer.getINSTANCE().playSound(R.raw.button_click,0.8f,0.8f,0);
        // Every released button that is not yes is treated as no and returns to "load_game_scene".
        if(yes.getId()==originId){
            startNewGame();
        }else{
            SceneManager.getINSTANCE().getScene("confirm_scene").stop();
            nextScene = "load_game_scene";
        }
    }

    private void startNewGame(){
        Scene loadScene = SceneManager.getINSTANCE().getScene("loading_scene");
        // The loading scene's first hook entity is used as its loader. The difficulty and save
        // name copied onto it are read from this entity, so they must be set before yes is
        // pressed.
        GameScript loader = loadScene.getHook().getEntity(0);
        loader.setString("loader_strategy","new_game");
        loader.setString("difficulty",getString("difficulty"));
        loader.setString("save_name",getString("save_name"));
        SceneManager.getINSTANCE().getScene("confirm_scene").stop();
        nextScene = "loading_scene";
    }
    @Override
    public void stop(){
        SceneManager.getINSTANCE().getScene(nextScene).start();
    }
}
