/*
 * Builds the two ending-sequence entities at fixed positions in the creator's scene. One is an
 * ending button layered over a standard CustomFactory game button. The other is a Gate B ending
 * handler that starts in state "waiting" with a zero timer.
 */
package pl.seldetro.scpMobileBreach.game.factory;

import pl.seldetro.scpMobileBreach.engine.component.Transform;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.ending.EndingButton;
import pl.seldetro.scpMobileBreach.game.scripts.ending.GateBEndingHandler;

public class EndingFactory {

    private GameScript creator;

    public EndingFactory(GameScript creator) {
        this.creator = creator;
    }

    public EndingButton createEndingButton() {
        EndingButton endingButton = new EndingButton();
        // Uses the fixed cell (31, 3) and texture column 1; the script is swapped after binding.
        endingButton.bind(new CustomFactory(creator).createGameButton(31, 3, 1));
        endingButton.updateScript("ending_button");
        endingButton.setName("ending_button");
        endingButton.setBoolean("is_touched", false);
        return endingButton;
    }

    public GateBEndingHandler createGateBEndingHandler() {
        GateBEndingHandler gateBEndingHandler = new GateBEndingHandler();
        gateBEndingHandler.bind(creator.createEntity());
        gateBEndingHandler.setTransform(new Transform(27f, 6f, 0f));
        gateBEndingHandler.setScript("gate_b_ending_handler");
        gateBEndingHandler.setString("state", "waiting");
        gateBEndingHandler.setFloat("timer", 0f);
        return gateBEndingHandler;
    }
}
