/*
 * A button whose click only prints a broken-button message and marks itself touched; it does not
 * run the base button's click.
 */
package pl.seldetro.scpMobileBreach.game.scripts.ending;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.custom.GameButton;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

@SuppressWarnings("all")
public class EndingButton extends GameButton {

    @Override
    public void click(GameScript gameScript) {
        GlobalService.getINSTANCE().getConsole().printMessage("[Info] The button appears to be broken");
        // GateBEndingHandler checks this flag in its "waiting" state to start the cutscene.
        setBoolean("is_touched", true);
    }
}
