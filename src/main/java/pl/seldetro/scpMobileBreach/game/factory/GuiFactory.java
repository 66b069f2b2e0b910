/*
 * Builds the game's on-screen controls, menus, text and inventory as entities registered through
 * the creator script. Each builder gets a new entity from creator.createEntity() and wraps it with
 * bind. It then sets a transform, an anchor, a sprite region of a TextureLoader sub-texture, a
 * script name and named fields such as the "listeners" id array. Composite builders start from
 * createButton or createAnalog and override only what differs. Text is laid out as one entity per
 * character by createCaption, which hands the letters to CustomService to receive their text.
 * Helper entities such as analog areas, item previews and shadows are never returned.
 */
package pl.seldetro.scpMobileBreach.game.factory;

import java.util.ArrayList;
import java.util.List;

import pl.seldetro.scpMobileBreach.engine.component.Anchor;
import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.component.Transform;
import pl.seldetro.scpMobileBreach.engine.loader.TextureLoader;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.Analog;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.Button;
import pl.seldetro.scpMobileBreach.game.scripts.gui.ActionButton;
import pl.seldetro.scpMobileBreach.game.scripts.gui.BlinkButton;
import pl.seldetro.scpMobileBreach.game.scripts.gui.BlinkTimer;
import pl.seldetro.scpMobileBreach.game.scripts.gui.ButtonSelector;
import pl.seldetro.scpMobileBreach.game.scripts.gui.Console;
import pl.seldetro.scpMobileBreach.game.scripts.gui.DirectionControlAnalog;
import pl.seldetro.scpMobileBreach.game.scripts.gui.MoveControlAnalog;
import pl.seldetro.scpMobileBreach.game.scripts.gui.SaveSlot;
import pl.seldetro.scpMobileBreach.game.service.CustomService;

public class GuiFactory {
    private GameScript creator;

    public GuiFactory(GameScript creator) {
        this.creator = creator;
    }

    /**
     * Base button used by most other builders: a .3 by .3 quad at z .7 showing the top-left .125
     * by .125 region of the "gui" texture, with script "button", type "component" and an empty
     * "listeners" array that callers fill with ids.
     */
    public Button createButton() {
        Button button = new Button();
        button.bind(creator.createEntity());
        button.setTransform(new Transform(0, 0, .7f, .3f, .3f, 0));
        button.setAnchor(new Anchor());
        button.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("gui"), 0f, 0f, .125f, .125f));
        button.setScript("button");
        button.setType("component");
        button.createIntegerArray("listeners");
        return button;
    }

    public ActionButton createActionButton() {
        ActionButton actionButton = new ActionButton();
        Button parentButton = createButton();
        // Binding to the button from createButton lets the wrapper reach the "listeners" array and
        // components set up there.
        actionButton.bind(parentButton);
        // A -0.15 offset with anchor x 1 mirrors the blink button's 0.15 offset with anchor x -1.
        actionButton.getTransform().setX(-0.15f);
        actionButton.getAnchor().setX(1);
        actionButton.getSprite().setX(0.125f);
        actionButton.getSprite().setVisible(false);
        actionButton.updateScript("action_button");
        // Adding its own id makes the button one of its own listeners.
        actionButton.getIntegerArray("listeners").add(actionButton.getId());
        actionButton.setName("action_button");
        return actionButton;
    }

    /**
     * Creates two entities at the same position and anchor: the returned knob (scale .14, z .8,
     * right half of "analog") and a larger area behind it (scale .46, z .7, left half). center_x
     * and center_y keep the starting position and r holds 0.15.
     */
    public Analog createAnalog(float x, float y, Anchor anchor) {
        Analog analog = new Analog();
        analog.bind(creator.createEntity());
        analog.setScript("analog");
        analog.setTransform(new Transform(x, y, .8f, .14f, .14f, 0));
        analog.setFloat("r", 0.15f);
        analog.setFloat("center_x", x);
        analog.setFloat("center_y", y);
        analog.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("analog"), .5f, 0.f, .5f, 1.f));
        analog.setAnchor(anchor);
        analog.createIntegerArray("listeners");
        analog.getIntegerArray("listeners").add(analog.getId());

        // The area entity is not stored in any field of the analog, so only the creator holds it.
        GameScript analogArea = creator.createEntity();
        analogArea.setTransform(new Transform(x, y, .7f, .46f, .46f, 0));
        analogArea.setAnchor(anchor);
        analogArea.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("analog"), 0f, 0f, .5f, 1f));
        analog.setType("component");
        return analog;
    }

    public BlinkButton createBlinkButton() {
        BlinkButton blinkButton = new BlinkButton();
        Button parentButton = createButton();
        blinkButton.bind(parentButton);
        blinkButton.getTransform().setX(0.15f);
        blinkButton.getAnchor().setX(-1);
        blinkButton.updateScript("blink_button");
        blinkButton.getIntegerArray("listeners").add(blinkButton.getId());
        blinkButton.setName("blink_button");
        return blinkButton;
    }

    public MoveControlAnalog createMoveControlAnalog() {
        MoveControlAnalog analog = new MoveControlAnalog();
        // Placed at (0.4, 0.4) with anchor (-1, -1), the mirror of the direction analog's (-0.4,
        // 0.4) with anchor (1, -1).
        analog.bind(createAnalog(0.4f, 0.4f, new Anchor(-1, -1)));
        analog.updateScript("move_control_analog");
        analog.setName("move_analog");
        return analog;
    }

    public DirectionControlAnalog createDirectionControlAnalog() {
        DirectionControlAnalog analog = new DirectionControlAnalog();
        analog.bind(createAnalog(-0.4f, 0.4f, new Anchor(1, -1)));
        // Shifts the red and blue channels of the knob sprite, the only visual difference from the
        // move analog.
        analog.getSprite().setRed(-1f);
        analog.getSprite().setBlue(1f);
        analog.updateScript("direction_control_analog");
        analog.setName("direction_analog");
        return analog;
    }

    /**
     * Every button made here lists the controller's id as a listener, so the open button, drop
     * button and all eight cells report to one "inventory" script and differ only by their type.
     */
    public void createInventory() {
        GameScript inventoryController = creator.createEntity();
        inventoryController.setScript("inventory");
        inventoryController.setName("inventory");

        Button inventoryOpenButton = createButton();
        inventoryOpenButton.getTransform().setX(0.15f);
        inventoryOpenButton.getTransform().setY(-0.15f);
        inventoryOpenButton.getSprite().setX(0.25f);
        inventoryOpenButton.setAnchor(new Anchor(-1, 1));
        inventoryOpenButton.setName("inventory_open_button");
        inventoryOpenButton.setType("inventory_open_button");
        inventoryOpenButton.getIntegerArray("listeners").add(inventoryController.getId());

        Button dropButton = createButton();
        dropButton.getTransform().setY(0.15f);
        dropButton.getAnchor().setY(-1);
        dropButton.getSprite().setX(0.375f);
        dropButton.setName("drop_button");
        dropButton.setType("drop_button");
        dropButton.getIntegerArray("listeners").add(inventoryController.getId());
        dropButton.getSprite().setVisible(false);

        // Two rows of four cells: posX runs -.75, -.25, .25, .75 and posY is .25 for y = 1, then
        // -.25, so the top row is built first.
        for (int y = 1; y >= 0; y--) {
            for (int x = 0; x < 4; x++) {
                float posX = -.75f + x * .5f;
                float posY = -.25f + y * .5f;
                Button cell = createButton();
                cell.getTransform().setX(posX);
                cell.getTransform().setY(posY);
                cell.getSprite().setX(0.75f);
                cell.getSprite().setVisible(false);
                cell.getTransform().setScaleX(.4f);
                cell.getTransform().setScaleY(.4f);
                cell.setType("inventory_cell");
                cell.getIntegerArray("listeners").add(inventoryController.getId());

                // Each cell gets a hidden item preview at the same position, drawn at z .65 and
                // scale .35, under the .4 cell at z .7.
                GameScript preview = creator.createEntity();
                preview.setTransform(new Transform(posX, posY, .65f, .35f, .35f, 0));
                preview.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("items"), 0f, 0f, .125f, .125f));
                preview.getSprite().setVisible(false);
                preview.setType("item_preview");
            }
        }
    }

    /**
     * The caption width is text.length() * .7 / 9, so "PLAY" gives 4 * .7 / 9 ≈ .311, at height .2
     * and z .8 above the button's z .7; the caption reuses the button's own Anchor object.
     */
    public Button createMenuButton(String text, float x, float y) {
        Button button = createButton();
        button.getTransform().setX(x);
        button.getTransform().setY(y);
        button.getTransform().setScaleX(1);
        button.getTransform().setScaleY(.25f);
        button.getSprite().setY(0.125f);
        button.getSprite().setWidth(0.5f);

        createCaption(text, new Transform(x, y, .8f, text.length() * .7f / 9, .2f, 0), button.getAnchor());
        button.setName(text);
        return button;
    }

    /**
     * The shadow uses the same sprite region, is slightly smaller (1.89 by .2 against 1.95 by
     * .22), sits at z .69 behind the title's .7 and is darkened by -.88 on each channel; only the
     * title is returned.
     */
    public GameScript createTitle() {
        GameScript title = creator.createEntity();
        title.setTransform(new Transform(0, 0.85f, .7f, 1.95f, .22f, 0));
        title.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("gui"), 0f, 31f / 32f, 1/4f, 1/32f));
        GameScript titleShadow = creator.createEntity();
        titleShadow.setTransform(new Transform(0, 0.85f, .69f, 1.89f, .2f, 0));
        titleShadow.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("gui"), 0f, 31f / 32f, 1/4f, 1/32f));
        titleShadow.getSprite().setRed(-.88f);
        titleShadow.getSprite().setGreen(-.88f);
        titleShadow.getSprite().setBlue(-.88f);

        return title;
    }

    /**
     * Splits the parent transform's width equally among the characters and centres the row on
     * parent x. For "abc" with parent x 0 and scaleX .3, each letter is .1 wide at x -.1, 0 and
     * .1. An empty caption creates no letters and returns an empty list.
     */
    public List<GameScript> createCaption(String caption, Transform parentTransform, Anchor anchor) {
        List<GameScript> letters = new ArrayList<>();
        for (int i = 0; i < caption.length(); i++) {
            GameScript letter = creator.createEntity();
            // Letter sprites start default-constructed; CustomService.setLettersText fills them in
            // from the caption after all letters exist.
            Sprite letterSprite = new Sprite();
            Transform letterTransform = new Transform();
            letterTransform.setScaleY(parentTransform.getScaleY());
            letterTransform.setScaleX(parentTransform.getScaleX() / caption.length());
            letterTransform.setX(parentTransform.getX() - letterTransform.getScaleX() / 2 * caption.length() +
                    i * letterTransform.getScaleX() + letterTransform.getScaleX() / 2);
            letterTransform.setY(parentTransform.getY());
            letterTransform.setZ(parentTransform.getZ());
            letter.setSprite(letterSprite);
            letter.setAnchor(anchor);
            letter.setTransform(letterTransform);
            letters.add(letter);
        }
        CustomService.getINSTANCE().setLettersText(letters, caption);
        return letters;
    }

    /**
     * Wraps the caption at the last space inside each window of maxLineLength characters and drops
     * that space. Each line starts fontSize lower than the one before, since i begins at -1 and
     * the first ++i gives 0. Each line is fontSize * 6 / 16 wide per character. For "ab cd ef"
     * with lineLength 4 this gives "ab" at y, "cd" at y - f and "ef" at y - 2f.
     */
    public List<GameScript> createMultilineCaption(String caption, int lineLength, float x, float y, float fontSize, Anchor anchor) {
        List<GameScript> letters = new ArrayList<>();
        // A lineLength of -1 makes the window longer than the caption, so the loop never runs and
        // the whole text becomes one line.
        int maxLineLength = lineLength == -1 ? caption.length() + 1 : lineLength;
        int lineTo = 0;
        int i = -1;
        // The test is strict, so a remainder exactly maxLineLength long is left for the final line
        // after the loop.
        while (lineTo + maxLineLength < caption.length()) {
            String line = caption.substring(lineTo, lineTo + maxLineLength);
            lineTo += line.lastIndexOf(' ') == -1 ? line.length() : (line.lastIndexOf(' ') + 1);
            int index = line.lastIndexOf(' ') == -1 ? line.length() - 1 : line.lastIndexOf(' ');
            line = line.substring(0, index);
            letters.addAll(createCaption(line, new Transform(x, y - fontSize * ++i, .8f, fontSize * 6f/16 * line.length(), fontSize, 0), anchor));
        }
        caption = caption.substring(lineTo);
        letters.addAll(createCaption(caption, new Transform(x, y - fontSize * ++i, .8f, fontSize * 6f/16 * caption.length(), fontSize, 0), anchor));

        return letters;
    }

    /**
     * The transform and anchor from createButton are replaced outright, and the sprite switches to
     * the "items" texture at x 7/8.
     */
    public Button createDonateButton()  {
        Button button = createButton();
        button.updateScript("donate_button");
        button.setAnchor(new Anchor(-1, -1));
        button.setTransform(new Transform(0.12f, 0.12f, 0.7f, .2f, .2f, 0));
        button.getSprite().setTexIndex(TextureLoader.getINSTANCE().getSubTextureIndex("items"));
        button.getSprite().setX(7f / 8f);
        button.getSprite().setWidth(1f / 8f);
        button.getSprite().setHeight(1f / 8f);
        button.getIntegerArray("listeners").add(button.getId());
        return button;
    }

    /**
     * Anchor (1, 1) with offsets -0.15, -0.15 insets the button from that corner; nothing is
     * returned, so the creator holds the only reference.
     */
    public void createPauseButton() {
        Button buttonObject = createButton();
        buttonObject.updateScript("pause_button");
        buttonObject.getIntegerArray("listeners").add(buttonObject.getId());
        buttonObject.getAnchor().setX(1);
        buttonObject.getAnchor().setY(1);
        buttonObject.getTransform().setX(-0.15f);
        buttonObject.getTransform().setY(-0.15f);
        buttonObject.getSprite().setX(5/8f);
    }

    /**
     * Unlike most buttons here, the script stays "button" and the listeners array stays empty.
     */
    public Button createBackButton() {
        Button button = createButton();
        button.setAnchor(new Anchor(-1, 1));
        button.setTransform(new Transform(0.15f, -0.15f, .7f, .23f, .23f, 0));
        button.getSprite().setX(7f / 8f);
        button.getSprite().setY(0.25f);
        return button;
    }

    public ButtonSelector createButtonSelector() {
        ButtonSelector buttonSelector = new ButtonSelector();
        buttonSelector.bind(createButton());
        buttonSelector.updateScript("button_selector");
        buttonSelector.setTransform(new Transform(-0.7f, 0.3f, .7f, .45f, .45f, 0));
        buttonSelector.getSprite().setX(0.5f);
        buttonSelector.getSprite().setY(0.125f);
        buttonSelector.getSprite().setVisible(false);

        return buttonSelector;
    }

    /**
     * Fills the console with 128 underscore placeholders, built by replacing each '\0' of a
     * 128-char array. They are wrapped at Console.LINE_LENGTH and anchored at (0, -.8). The
     * letters are then tagged "console_letter" and moved from the caption's z .8 to .7.
     */
    public Console createConsole() {
        Console console = new Console();
        console.bind(creator.createEntity());
        console.setName("console");
        console.setScript("console");
        console.setFloat("timer", 0f);
        String consoleText = new String(new char[128]).replace('\0', '_');
        List<GameScript> scripts = createMultilineCaption(consoleText, Console.LINE_LENGTH, 0, 0, .08f, new Anchor(0, -.8f));
        for (GameScript script : scripts) {
            script.setType("console_letter");
            script.getTransform().setZ(.7f);
        }
        return console;
    }

    /**
     * Builds the slot panel, a hidden difficulty image whose id goes into "difficulty_image" and a
     * visible "empty slot" caption. It also builds three hidden placeholder rows at y + 0.1, y and
     * y - 0.1, storing every letter id in a named array so the slot can show or hide them later.
     */
    public SaveSlot createSaveSlot(float x, float y, String saveName) {
        SaveSlot saveSlot = new SaveSlot();
        saveSlot.bind(creator.createEntity());
        saveSlot.setScript("save_slot");
        saveSlot.setBoolean("is_empty", true);
        saveSlot.createIntegerArray("listeners");
        saveSlot.getIntegerArray("listeners").add(saveSlot.getId());
        saveSlot.setString("save_name", saveName);
        saveSlot.setAnchor(new Anchor());
        saveSlot.setTransform(new Transform(x, y, .7f, 1.6f, .4f, 0));
        saveSlot.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("gui"), 1/2f, 3/8f, 1/2f, 1/8f));

        GameScript difficultyImage = creator.createEntity();
        difficultyImage.setTransform(new Transform(x - .6f, y, .8f, .3f, .3f, 0));
        difficultyImage.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("gui"), 0f, 1/4f, 1/8f, 1/8f));
        difficultyImage.getSprite().setVisible(false);
        saveSlot.setInteger("difficulty_image", difficultyImage.getId());

        List<GameScript> emptyInfo = createMultilineCaption("empty slot", 20, x, y, .08f, new Anchor());
        saveSlot.createIntegerArray("empty_info_letters");
        for (GameScript letter : emptyInfo) {
            saveSlot.getIntegerArray("empty_info_letters").add(letter.getId());
        }

        // 24 underscores with lineLength 25 fail the 0 + 25 < 24 test, so each placeholder row is
        // a single 24-letter line.
        String captionText = new String(new char[24]).replace('\0', '_');
        List<GameScript> captions = createMultilineCaption(captionText, 25, x, y + 0.1f, .08f, new Anchor());
        saveSlot.createIntegerArray("difficulty_letters");
        for (GameScript letter : captions) {
            letter.getSprite().setVisible(false);
            saveSlot.getIntegerArray("difficulty_letters").add(letter.getId());
        }
        captions = createMultilineCaption(captionText, 25, x, y, .08f, new Anchor());
        saveSlot.createIntegerArray("date_letters");
        for (GameScript letter : captions) {
            letter.getSprite().setVisible(false);
            saveSlot.getIntegerArray("date_letters").add(letter.getId());
        }
        captions = createMultilineCaption(captionText, 25, x, y - 0.1f, .08f, new Anchor());
        saveSlot.createIntegerArray("version_letters");
        for (GameScript letter : captions) {
            letter.getSprite().setVisible(false);
            saveSlot.getIntegerArray("version_letters").add(letter.getId());
        }

        return saveSlot;
    }

    public BlinkTimer createBlinkTimer() {
        BlinkTimer blinkTimer = new BlinkTimer();
        blinkTimer.bind(creator.createEntity());
        blinkTimer.setScript("blink_timer");

        // "2" and "0" fit within lineLength 3, so the timer is one two-letter line anchored at
        // (-1, 0) and tagged "timer_letter".
        List<GameScript> scripts = createMultilineCaption("20", 3, 0.15f, -0.2f, .08f, new Anchor(-1, 0));
        for (GameScript script : scripts) {
            script.setType("timer_letter");
            script.getTransform().setZ(.7f);
        }

        return blinkTimer;
    }

}
