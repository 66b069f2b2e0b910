/*
 * Fills in a save-slot button from a stored save. On start it loads the scene named by the slot's
 * "save_name" plus "_static_scene". Only if that scene exists does it reveal the difficulty image,
 * hide the empty-slot letters, write the difficulty, date and version text and clear "is_empty".
 * The values shown are read from GlobalService's static values after the load call. Press and
 * release signals then tint or clear the slot's own sprite.
 */
package pl.seldetro.scpMobileBreach.game.scripts.gui;

import java.util.ArrayList;
import java.util.List;

import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.main.Scene;
import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.Button;
import pl.seldetro.scpMobileBreach.game.scripts.global.StaticValues;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class SaveSlot extends Button {
    private SceneManager sceneManager;

    @Override
    public void start() {
        super.start();

        sceneManager = SceneManager.getINSTANCE();
        Scene staticScene = sceneManager.loadScene(getString("save_name")+"_static_scene");

        StaticValues staticValues = GlobalService.getINSTANCE().getStaticValues();

        // display info
        if (staticScene != null) {
            getSprite().setX(0);

            // difficulty
            GameScript entity = getEntity(getInteger("difficulty_image"));
            entity.getSprite().setVisible(true);
            // Difficulty picks the image's sprite x: "save" gives 0, "euclid" gives 0.125, and any
            // other value, for example "keter" or null, falls through to 0.25.
            if ("save".equals(staticValues.getString("difficulty"))) {
                entity.getSprite().setX(0);
            } else if("euclid".equals(staticValues.getString("difficulty"))) {
                entity.getSprite().setX(0.125f);
            } else {
                entity.getSprite().setX(0.25f);
            }

            // hide text
            for(Integer index: getIntegerArray("empty_info_letters")) {
                entity = getEntity(index);
                entity.getSprite().setVisible(false);
            }

            // text
            setLettersText("difficulty_letters", "Difficulty: "+staticValues.getString("difficulty"));
            setLettersText("date_letters", "Date: "+staticValues.getString("last_save_date"));
            setLettersText("version_letters", "Version: "+staticValues.getString("save_version"));

            // Reached only when the static scene was found, so a slot with no stored save keeps
            // whatever "is_empty" it started with.
            setBoolean("is_empty", false);
        }
    }

    /**
     * Each index in the named integer array points to one letter entity. All of them are made
     * visible and collected in array order, then passed with the text to CustomService.
     */
    private void setLettersText(String limbName, String text) {
        List<GameScript> letters = new ArrayList<>();
        for(Integer index: getIntegerArray(limbName)) {
            getEntity(index).getSprite().setVisible(true);
            letters.add(getEntity(index));
        }

        CustomService.getINSTANCE().setLettersText(letters, text);
    }

    @Override
    public void receiveSignal(Signal signal, int scriptId) {
        switch (signal.name) {
            case "button_pressed":
                // Pressing lays a faint white tint with alpha 0.11, and releasing sets all four
                // channels to 0. Any other signal name changes nothing.
                getSprite().setColor(1, 1, 1, 0.11f);
                break;
            case "button_released":
                getSprite().setColor(0, 0, 0, 0);
                break;
        }
    }
}
