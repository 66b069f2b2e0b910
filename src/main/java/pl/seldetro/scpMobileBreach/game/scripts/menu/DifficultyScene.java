/*
 * Turns a three-choice selection screen into a difficulty picker. afterCreate adjusts the
 * inherited button sprites and builds a caption set for each choice. Each enter method maps its
 * button to "save", "euclid" or "keter" and puts the load-game scene into override mode with that
 * difficulty. It then leaves through stop(), which starts the scene stored in nextScene, while
 * back leads to the menu instead.
 */
package pl.seldetro.scpMobileBreach.game.scripts.menu;

import java.util.List;

import pl.seldetro.scpMobileBreach.engine.component.Anchor;
import pl.seldetro.scpMobileBreach.engine.component.Transform;
import pl.seldetro.scpMobileBreach.engine.main.Scene;
import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.GuiFactory;

public class DifficultyScene extends TripleButtonSelectScene{
    private String nextScene;

    @Override
    protected void afterCreate(){
        GuiFactory factory = new GuiFactory(this);
        // Only the second and third sprites get a new x region, so the three buttons show
        // different parts of the texture. All three share the same y.
        second.getSprite().setX(1f/8f);
        third.getSprite().setX(1f/4f);
        first.getSprite().setY(0.25f);
        second.getSprite().setY(0.25f);
        third.getSprite().setY(0.25f);
        // One "SELECT" caption is placed at the enter button's position and anchor. It is appended
        // to all three choice captions, so it appears whichever choice is shown.
        List<GameScript> buttonsCaption = factory.createCaption("SELECT",new Transform(enterButton.getTransform().getX(), enterButton.getTransform().getY(), 0.8f, 6*0.7f/9f, 0.2f,0f),enterButton.getAnchor());
        defaultCaption = factory.createMultilineCaption("Select difficulty",-1,0f,-0.4f,0.08f,new Anchor(0f,0f));
        firstCaption = factory.createMultilineCaption("Difficulty: save",-1,0f,-0.2f,0.08f,new Anchor(0f,0f));
        secondCaption = factory.createMultilineCaption("Difficulty: euclid",-1,0f,-0.2f,0.08f,new Anchor(0f,0f));
        thirdCaption = factory.createMultilineCaption("Difficulty: keter",-1,0f,-0.2f,0.08f,new Anchor(0f,0f));
        firstCaption.addAll(factory.createMultilineCaption("You can save wherever you want",-1,0f,-0.3f,0.08f,new Anchor()));
        secondCaption.addAll(factory.createMultilineCaption("You can only save in the checkpoint room",-1,0f,-0.3f,0.08f,new Anchor()));
        thirdCaption.addAll(factory.createMultilineCaption("You can't save at all",-1,0f,-0.3f,0.08f,new Anchor()));
        firstCaption.addAll(buttonsCaption);
        secondCaption.addAll(buttonsCaption);
        thirdCaption.addAll(buttonsCaption);
    }

    @Override
    protected void enterFirst() {
        onDifficultySelected("save");
    }

    @Override
    protected void enterSecond() {
        onDifficultySelected("euclid");
    }

    @Override
    protected void enterThird() {
        onDifficultySelected("keter");
    }

    @Override
    protected void backPressed(){
        SceneManager.getINSTANCE().getScene("difficulty_scene").stop();
        nextScene = "menu_scene";
    }

    /**
     * Writes state "override" and the chosen difficulty onto the load-game scene's first entity.
     * LoadGameScene reads properties with these names to change its prompt and to pass the
     * difficulty on to the confirm scene.
     */
    private void onDifficultySelected(String difficulty){
        SceneManager.getINSTANCE().getScene("difficulty_scene").stop();
        Scene scene = SceneManager.getINSTANCE().getScene("load_game_scene");
        scene.getHook().getEntity(0).setString("state","override");
        scene.getHook().getEntity(0).setString("difficulty",difficulty);
        nextScene = "load_game_scene";
    }
    @Override
    public void stop(){
        // The inherited teardown runs first, and only then is the next scene started.
        super.stop();
        SceneManager.getINSTANCE().getScene(nextScene).start();
    }
}
