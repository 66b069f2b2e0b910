/*
 * Shows three save slots and a back button, and works in one of two modes chosen by this entity's
 * "state" property. In "override" mode, which the difficulty screen sets, pressing a slot sends
 * that slot's save name and the stored difficulty to the confirm scene. In the other mode, a
 * non-empty slot is handed to the loading scene with a "load_game" strategy. Each branch stops
 * this scene and records nextScene, which stop() then starts, and the caption text is refreshed on
 * every start to match the mode.
 */
package pl.seldetro.scpMobileBreach.game.scripts.menu;

import java.util.ArrayList;
import java.util.List;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.component.Anchor;
import pl.seldetro.scpMobileBreach.engine.main.Scene;
import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.game.factory.GuiFactory;
import pl.seldetro.scpMobileBreach.game.service.CustomService;

public class LoadGameScene extends GameScript {

    /**
     * These caption entities are kept so their text can be switched between the two prompts.
     */
    private List<GameScript> letters;
    private boolean created;
    private String nextScene;

    public LoadGameScene(){
        letters = new ArrayList<>();
        created = false;
    }

    @Override
    public void start(){
        GuiFactory factory = new GuiFactory(this);
        if(!created){
            GameScript slot1 = factory.createSaveSlot(0f,0.7f,"save1");
            GameScript slot2 = factory.createSaveSlot(0f,0.2f,"save2");
            GameScript slot3 = factory.createSaveSlot(0f,-0.3f,"save3");
            slot1.getIntegerArray("listeners").add(getId());
            slot2.getIntegerArray("listeners").add(getId());
            slot3.getIntegerArray("listeners").add(getId());
            GameScript backButton = factory.createBackButton();
            backButton.getIntegerArray("listeners").add(getId());
            // The back button is not kept in a field, so its id is stored as a property for
            // receiveSignal to compare against originId.
            setInteger("back_button",backButton.getId());
            letters = factory.createMultilineCaption("Select a record to load",40,0f,-0.75f,0.08f,new Anchor());
            setBoolean("created",true);
            created = true;
        }
        // This check runs on every start, not only the first, because the mode can change between
        // visits while the caption entities stay the same.
        if("override".equals(getString("state"))){
            CustomService.getINSTANCE().setLettersText(letters,"Select slot to override");
        }else{
            CustomService.getINSTANCE().setLettersText(letters,"Select a record to load");
        }
    }

    @Override
    public void receiveSignal(Signal signal, int originId){
        if(signal.name.equals("button_released")) {
            SoundPlayer.getINSTANCE().playSound(R.raw.button_click,0.8f,0.8f,0);
            if("override".equals(getString("state"))){
                // getInteger returns a boxed Integer, so equals is used here, with originId boxed
                // for the comparison.
                if(getInteger("back_button").equals(originId)){
                    SceneManager manager = SceneManager.getINSTANCE();
                    manager.getScene("load_game_scene").stop();
                    nextScene = "difficulty_scene";
                }else {
                    // Any other sender is treated as a slot. It is looked up by id so its
                    // "save_name" can be read.
                    GameScript slot = getEntity(originId);
                    Scene confirmScene = SceneManager.getINSTANCE().getScene("confirm_scene");
                    GameScript confirm = confirmScene.getHook().getEntity(0);
                    confirm.setString("save_name",slot.getString("save_name"));
                    confirm.setString("difficulty",getString("difficulty"));
                    SceneManager manager = SceneManager.getINSTANCE();
                    manager.getScene("load_game_scene").stop();
                    nextScene = "confirm_scene";
                }
            }else{
                if(getInteger("back_button").equals(originId)){
                    SceneManager manager = SceneManager.getINSTANCE();
                    manager.getScene("load_game_scene").stop();
                    nextScene = "menu_scene";
                }else {
                    GameScript slot = getEntity(originId);
                    // A slot whose "is_empty" is true gets only the click sound. No loader is set
                    // up and this scene stays open.
                    if(slot.getBoolean("is_empty").equals(false)){
                        Scene loadScene = SceneManager.getINSTANCE().getScene("loading_scene");
                        GameScript loader = loadScene.getHook().getEntity(0);
                        loader.setString("loader_strategy","load_game");
                        loader.setString("save_name",slot.getString("save_name"));
                        SceneManager manager = SceneManager.getINSTANCE();
                        manager.getScene("load_game_scene").stop();
                        nextScene = "loading_scene";
                    }
                }
            }
        }
    }

    /**
     * Starts whichever scene receiveSignal recorded in nextScene.
     */
    @Override
    public void stop(){
        SceneManager manager = SceneManager.getINSTANCE();
        manager.getScene(nextScene).start();
    }
}
