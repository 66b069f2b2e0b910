/*
 * Base for a select-then-confirm screen. The first start() builds three option buttons, a back
 * button, a hidden enter button and a ButtonSelector, then calls afterCreate() so a subclass can
 * adjust the buttons and fill the caption lists. Releasing an option shows its caption and the
 * enter button and stores the option's index. Releasing enter calls enterFirst, enterSecond or
 * enterThird for that index, and back calls backPressed. stop() hides the option captions and the
 * enter button and shows the default caption.
 */
package pl.seldetro.scpMobileBreach.game.scripts.menu;

import java.util.ArrayList;
import java.util.List;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.component.Transform;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.Button;
import pl.seldetro.scpMobileBreach.game.factory.GuiFactory;
import pl.seldetro.scpMobileBreach.game.scripts.gui.ButtonSelector;

/**
 * Base scene with three option buttons, a back button and an enter button that confirms the selected option,
 * showing a caption for the selected option.
 */
public abstract class TripleButtonSelectScene extends GameScript {

    private boolean created;

    /**
     * -1 until an option is released; an enter press while it is -1 matches no case and does
     * nothing. stop() does not reset it, so it keeps the last choice.
     */
    private int selectedOption = -1;

    protected Button first;
    protected Button second;
    protected Button third;
    protected Button enterButton;
    protected Button back;

    private ButtonSelector selector;

    /**
     * Subclasses fill or replace these lists in afterCreate(). An entity may sit in several lists,
     * because showing and hiding only toggle its sprite.
     */
    protected List<GameScript> defaultCaption = new ArrayList<>();
    protected List<GameScript> firstCaption = new ArrayList<>();
    protected List<GameScript> secondCaption = new ArrayList<>();
    protected List<GameScript> thirdCaption = new ArrayList<>();

    @Override
    public void start() {
        if(!created) {
            GuiFactory guiFactory = new GuiFactory(this);

            first = guiFactory.createButton();
            second = guiFactory.createButton();
            third = guiFactory.createButton();

            back = guiFactory.createBackButton();

            selector = guiFactory.createButtonSelector();

            first.setTransform(new Transform(-0.7F, 0.3F, 0.7F, 0.4F, 0.4F, 0));
            second.setTransform(new Transform(0, 0.3F, 0.7F, 0.4F, 0.4F, 0));
            third.setTransform(new Transform(0.7F, 0.3F, 0.7F, 0.4F, 0.4F, 0));

            first.getIntegerArray("listeners").add(getId());
            second.getIntegerArray("listeners").add(getId());
            third.getIntegerArray("listeners").add(getId());

            // Each option button also notifies the selector, so both the selector and this script
            // receive the same release.
            first.getIntegerArray("listeners").add(selector.getId());
            second.getIntegerArray("listeners").add(selector.getId());
            third.getIntegerArray("listeners").add(selector.getId());

            back.getIntegerArray("listeners").add(getId());

            // Created with an empty label and hidden; it appears only after an option is chosen.
            enterButton = guiFactory.createMenuButton("", 0, -0.7F);
            enterButton.getIntegerArray("listeners").add(getId());
            enterButton.getSprite().setVisible(false);

            // Runs after all buttons exist and before hideCaptions(), so the captions the subclass
            // creates start out hidden.
            afterCreate();

            hideCaptions();

            created = true;
        }

        setCaptionVisibility(defaultCaption, true);

        selector.getSprite().setVisible(false);
    }

    private void setCaptionVisibility(List<GameScript> captions, boolean visibility) {
        for(GameScript caption : captions) {
            caption.getSprite().setVisible(visibility);
        }
    }

    private void hideCaptions() {
        setCaptionVisibility(firstCaption, false);
        setCaptionVisibility(secondCaption, false);
        setCaptionVisibility(thirdCaption, false);
        setCaptionVisibility(defaultCaption, false);
    }

    @Override
    public void stop() {
        hideCaptions();

        setCaptionVisibility(defaultCaption, true);

        enterButton.getSprite().setVisible(false);
    }

    @Override
    public void receiveSignal(Signal signal, int id) {
        if(signal.name.equals("button_released")) {
            SoundPlayer.getINSTANCE().playSound(R.raw.button_click, 0.8f, 0.8f, 0);

            if (id == first.getId()) {
                // Hiding every list, including the default one, before showing the chosen list
                // matters for entities shared between lists, such as a common confirm label,
                // because those end up visible.
                hideCaptions();
                setCaptionVisibility(firstCaption, true);

                enterButton.getSprite().setVisible(true);

                selectedOption = 0;
            } else if (id == second.getId()) {
                hideCaptions();
                setCaptionVisibility(secondCaption, true);

                enterButton.getSprite().setVisible(true);

                selectedOption = 1;
            } else if (id == third.getId()) {
                hideCaptions();
                setCaptionVisibility(thirdCaption, true);

                enterButton.getSprite().setVisible(true);

                selectedOption = 2;
            } else if (id == back.getId()) {
                backPressed();
            } else if(id == enterButton.getId()) {
                switch (selectedOption) {
                    case 0:
                        enterFirst();
                        break;
                    case 1:
                        enterSecond();
                        break;
                    case 2:
                        enterThird();
                        break;
                }
            }
        }
    }

    /**
     * Hooks for subclasses: afterCreate runs once on the first start, the enter methods run for
     * options 0, 1 and 2, and backPressed runs when the back button is released.
     */
    protected abstract void afterCreate();
    protected abstract void enterFirst();
    protected abstract void enterSecond();
    protected abstract void enterThird();
    protected abstract void backPressed();
}
