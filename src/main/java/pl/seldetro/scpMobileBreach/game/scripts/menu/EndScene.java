/*
 * Plays the ending. Each start pauses the player's scene, stops the gui and static scenes, and
 * hides the closing caption behind a fader entity. update then fades the fader in over half a
 * second, shows the caption and stops the player scene. Ten seconds later it starts the menu
 * scenes and stops itself. The player scene is found by the name stored under "player_scene" in
 * the global static values.
 */
package pl.seldetro.scpMobileBreach.game.scripts.menu;

import java.util.ArrayList;
import java.util.List;

import pl.seldetro.scpMobileBreach.engine.component.Anchor;
import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.component.Transform;
import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.GuiFactory;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class EndScene extends GameScript {
    private List<GameScript> letters;
    private boolean created;
    private GameScript fader;
    private String state;
    private float timer;
    public EndScene(){
        letters = new ArrayList<>();
    }
    @Override
    public void start(){
        if(!created){
            letters = new GuiFactory(this).createMultilineCaption("Thank you for playing.",50,0f,-0.1f,0.1f,new Anchor());
            fader = createEntity();
            fader.setTransform(new Transform(0f,0f,0.79f,10f,10f,0f));
            fader.setSprite(new Sprite());
            created = true;
        }
        SceneManager.getINSTANCE().getScene(GlobalService.getINSTANCE().getStaticValues().getString("player_scene")).pause();
        SceneManager.getINSTANCE().getScene("gui_scene").stop();
        SceneManager.getINSTANCE().getScene("static_scene").stop();
        // The letters are hidden again on every start, so a replayed ending begins with only the
        // fader showing.
        for(GameScript letter:letters){
            letter.getSprite().setVisible(false);
        }
        state = "fade";
        timer = 0f;
    }
    @Override
    public void update(float deltaTime){
        timer += deltaTime;
        switch(state){
            case "fade":
                // Alpha grows as timer*2, so 0.25 s gives 0.5. The last frame can pass 0.5 s, for
                // example 0.51 s gives 1.02, which is why alpha is pinned to exactly 1 below.
                fader.getSprite().setAlpha(timer*2f);
                if(timer>=0.5f){
                    fader.getSprite().setAlpha(1f);
                    for(GameScript letter:letters){
                        letter.getSprite().setVisible(true);
                    }
                    // The player scene was only paused in start(); it is stopped here once the
                    // screen is fully covered.
                    SceneManager.getINSTANCE().getScene(GlobalService.getINSTANCE().getStaticValues().getString("player_scene")).stop();
                    timer = 0f;
                    state = "quote";
                }
                break;
            case "quote":
                // The timer was reset on entering "quote", so this waits ten seconds after the
                // caption appears. The background scene is both started and resumed.
                if(timer>10f){
                    SceneManager.getINSTANCE().getScene("menu_scene").start();
                    SceneManager.getINSTANCE().getScene("menu_background_scene").start();
                    SceneManager.getINSTANCE().getScene("menu_background_scene").resume();
                    SceneManager.getINSTANCE().getScene(getSceneName()).stop();
                }
                break;
        }
    }
}
