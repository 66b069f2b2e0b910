/*
 * Shows a one-line message with letter entities, holds it for four seconds, then fades it out over
 * one second. printMessageOnStart lets a message printed before start survive the initial fade-out
 * that start would otherwise apply.
 */
package pl.seldetro.scpMobileBreach.game.scripts.gui;

import java.util.List;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.service.CustomService;

public class Console extends GameScript {

	private List<GameScript> letters;

	/**
	 * The fade window follows the hold, so a message is fully faded 5 seconds after printing.
	 */
	private static final float FADE_TIME = 1.0f;
	private static final float MESSAGE_TIME = 4.0f;

	public static final int LINE_LENGTH = 64;

	@Override
	public void start() {
		this.letters = this.getEntities("console_letter");
		Boolean printOnStart = this.getBoolean("print_on_start");
		// The flag is set by printMessageOnStart and is cleared here, so only one start is
		// skipped.
		if (printOnStart != null && printOnStart.equals(true)) {
			this.setBoolean("print_on_start", false);
			return;
		}

		this.setLettersFade(this.letters, -1.0f);
		// Setting the timer to 5 puts it past the fade window, so update leaves the already faded
		// letters alone.
		this.setFloat("timer", MESSAGE_TIME + FADE_TIME);
	}

	@Override
	public void update(float delta) {
		this.setFloat("timer", this.getFloat("timer") + delta);
		// The first update past the fade window still runs, so the letters end fully faded.
		if (this.getFloat("timer") > MESSAGE_TIME && this.getFloat("timer") - delta < MESSAGE_TIME + FADE_TIME) {
			// Alpha runs from 0 at 4 s to 1 at 5 s and is applied negated. For example, timer 4.5
			// gives -0.5.
			float alpha = Math.min((this.getFloat("timer") - MESSAGE_TIME) / FADE_TIME, 1.0f);
			this.setLettersFade(this.letters, -alpha);
		}
	}

	public void printMessage(String message) {
		String text = message;
		// When a word crosses the 62/63 boundary, a character is inserted at index 62. It is a
		// hyphen if index 61 is also a non-space, otherwise a space. A 70-letter word becomes its
		// first 62 letters, then "-", then the other 8.
		if (text.length() > LINE_LENGTH) {
			if (text.charAt(LINE_LENGTH - 2) != ' ' && text.charAt(LINE_LENGTH - 1) != ' ') {
				text = text.substring(0, LINE_LENGTH - 2) + 
					   (text.charAt(LINE_LENGTH - 3) != ' ' ? "-" : " ") + 
					   text.substring(LINE_LENGTH - 2);
			}
		}
		// The letters are looked up again rather than read from the field, so this works before
		// start has filled it.
		List<GameScript> letters = this.getEntities("console_letter");
		this.setLettersFade(letters, 0.0f);
		this.setFloat("timer", 0.0f);
		CustomService.getINSTANCE().setLettersText(letters, text);
	}

	public void printMessageOnStart(String message) {
		this.printMessage(message);
		this.setBoolean("print_on_start", true);
	}

	private void setLettersFade(List<GameScript> letters, float fade) {
		for (GameScript letter : letters) {
			letter.getSprite().setAlpha(fade);
		}
	}
}
