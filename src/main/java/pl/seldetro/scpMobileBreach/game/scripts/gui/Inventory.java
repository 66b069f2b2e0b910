/*
 * Runs the inventory as a small state machine whose state is a string property: hidden, active,
 * drop or preview. Signals from the open button, cells and drop button only set flags. A touch
 * press or release, a refresh signal or hide() raises update_state. On the next update,
 * changeState reads the flags to pick the new state and stateAction shows or hides sprites and
 * consumes the flags. Items are the player's item_taken_by_player entities, matched to cells and
 * previews by index.
 */
package pl.seldetro.scpMobileBreach.game.scripts.gui;

import java.util.List;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.main.Screen;
import pl.seldetro.scpMobileBreach.engine.main.Touch;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.Button;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class Inventory extends GameScript {

	private GlobalService globalService = GlobalService.getINSTANCE();

	private Button inventoryOpenButton = new Button();
	private Button dropButton = new Button();

	private List<GameScript> cells;
	private List<GameScript> items;
	private List<GameScript> itemsPreview;

	/**
	 * -1 means no cell was released. Otherwise it holds the index of the released cell, which
	 * indexes both cells and items.
	 */
	private int cellReleased = -1;
	private boolean dropButtonPressed;
	private boolean dropButtonReleased;
	private boolean inventoryButtonReleased;
	private boolean cellPressed;

	/**
	 * Set by the refresh signal. It keeps the open inventory from auto-hiding for one transition
	 * and is cleared in hideIfNothingPressed.
	 */
	private boolean refresh = false;

	private boolean scp1162Used = false;

	@Override
	public void start() {
		this.setString("state", "hidden");
		this.setBoolean("update_state", false);
		this.setBoolean("hide_action", false);
		this.inventoryOpenButton.bind(this.getEntity("inventory_open_button"));
		this.dropButton.bind(this.getEntity("drop_button"));
		this.cells = this.getEntities("inventory_cell");
		this.itemsPreview = this.getEntities("item_preview");
	}

	@Override
	public void update(float delta) {
		if (this.getBoolean("update_state")) {
			this.setBoolean("update_state", false);
			// The item list is reloaded on every state change, so indices follow the player's
			// current inventory.
			this.items = this.globalService.getPlayer().getEntities("item_taken_by_player");
			this.changeState();
			this.stateAction();
		}
		List<Touch> touches = Screen.getINSTANCE().touches;
		for (Touch touch : touches) {
			// Any touch that is neither a move nor a drag schedules a state update for the next
			// frame.
			if (touch.getTouchType() != Touch.Type.MOVED &&
				touch.getTouchType() != Touch.Type.DRAGGED) {
				this.setBoolean("update_state", true);
			}
		}
	}

	@Override
	public void receiveSignal(Signal signal, int id) {
		GameScript buttonE = this.getEntity(id);
		// Button signals count only from visible sprites, so hidden cells and buttons are ignored.
		if (buttonE.getSprite() != null && buttonE.getSprite().isVisible()) {
			switch (this.getEntity(id).getType()) {
			case "inventory_open_button":
				if (signal.name.equals("button_released"))
					this.inventoryButtonReleased = true;
				break;
			case "inventory_cell":
				for (int i = 0; i < this.cells.size(); ++i) {
					if (this.cells.get(i).getId() == id) {
						if (signal.name.equals("button_pressed"))
							this.cellPressed = true;
						else if (signal.name.equals("button_released")) {
							this.cellReleased = i;
							SoundPlayer.getINSTANCE().playSound(R.raw.button_click, 0.3f, 0.3f, 0);
						}
					}
				}
				break;
			case "drop_button":
				if (signal.name.equals("button_pressed"))
					this.dropButtonPressed = true;
				else if (signal.name.equals("button_released"))
					this.dropButtonReleased = true;
				break;
			}
		}

		// SCP-1162 use and refresh are checked outside the visibility test, so they work while the
		// inventory is hidden.
		if ("scp1162".equals(signal.name))
			this.scp1162Used = true;

		if ("refresh".equals(signal.name)) {
			this.setBoolean("update_state", true);
			this.refresh = true;
		}
	}

	public void hide() {
		this.setBoolean("hide_action", true);
		this.setBoolean("update_state", true);
	}

	private void changeState() {
		switch (this.getString("state")) {
		case "hidden":
			// The open button takes priority over SCP-1162, which opens the inventory straight
			// into drop mode.
			if (this.inventoryButtonReleased) {
				this.setString("state", "active");
			}
			else if (this.scp1162Used) {
				this.setString("state", "drop");
			}

			this.setBoolean("hide_action", false);
			break;
		case "active":
			// Dying or a hide() request closes the inventory. Otherwise a drop release toggles
			// into drop mode.
			if (this.globalService.getPlayer().getBoolean("alive") && !this.getBoolean("hide_action")) {
				if (this.dropButtonReleased)
					this.setString("state", "drop");
				else
					this.hideIfNothingPressed();
			}
			else {
				this.setString("state", "hidden");
			}
			break;
		case "drop":
			if (!this.globalService.getPlayer().getBoolean("alive")) {
				this.setString("state", "hidden");
			}
			else if (this.dropButtonReleased) {
				this.setString("state", "active");
			}
			else
				this.hideIfNothingPressed();
			break;
		case "preview":
			this.hideIfNothingPressed();
			break;
		}
	}

	private void hideIfNothingPressed() {
		// The inventory stays open only if a cell or the drop button was touched, or a refresh is
		// pending.
		if (!this.refresh && !this.cellPressed && !this.dropButtonPressed && this.cellReleased == -1)
			this.setString("state", "hidden");
		this.refresh = false;
	}

	/**
	 * In active mode useItem runs before showCells. useItem uses the released cell, and showCells
	 * then clears the button flags for the next round.
	 */
	private void stateAction() {
		switch (this.getString("state")) {
		case "hidden":
			this.hideAll();
			break;
		case "active":
			this.useItem();
			this.showCells();
			this.showItems();
			break;
		case "drop":
			this.dropItem();
			this.showCells();
			this.showItems();
			this.showDropLabels();
			break;
		case "preview":
			this.showCells();
			this.showItems();
			break;
		}
	}

	private void hideAll() {
		this.inventoryOpenButton.getSprite().setVisible(true);
		this.dropButton.getSprite().setVisible(false);
		// Assumes at least as many preview entities as cells.
		for (int i = 0; i < this.cells.size(); ++i) {
			this.cells.get(i).getSprite().setVisible(false);
			this.itemsPreview.get(i).getSprite().setVisible(false);
		}
	}

	private void showCells() {
		for (int i = 0; i < this.cells.size(); ++i) {
			this.cells.get(i).getSprite().setVisible(true);
			// Every cell is reset to x 0.5, y 0.125. showItems and showDropLabels then move
			// particular cells.
			this.cells.get(i).getSprite().setX(0.5f);
			this.cells.get(i).getSprite().setY(0.125f);
		}

		this.inventoryOpenButton.getSprite().setVisible(false);
		this.dropButton.getSprite().setVisible(true);
		this.dropButton.getSprite().setX(0.375f);

		this.inventoryButtonReleased = false;
		this.dropButtonPressed = false;
		this.dropButtonReleased = false;
		this.scp1162Used = false;
	}

	private void showItems() {
		for (int i = 0; i < this.cells.size(); ++i) {
			// Cells beyond the item count keep their reset position but hide their preview.
			if (this.items.size() > i) {
				this.itemsPreview.get(i).getSprite().setVisible(true);
				this.itemsPreview.get(i).getSprite().setX(this.items.get(i).getSprite().getX());
				this.itemsPreview.get(i).getSprite().setY(this.items.get(i).getSprite().getY());
				// The cell holding the item in hand is moved to x 0.625.
				if ("hand_item_of_player".equals(this.items.get(i).getName())) {
					this.cells.get(i).getSprite().setX(0.625f);
					this.cells.get(i).getSprite().setY(0.125f);
				}
			}
			else
				this.itemsPreview.get(i).getSprite().setVisible(false);
		}
	}

	private void showDropLabels() {
		for (int i = 0; i < this.cells.size(); ++i) {
			// In drop mode every cell with an item except the hand item moves to x 0.75, and the
			// drop button moves to x 0.5.
			if (this.items.size() > i && !"hand_item_of_player".equals(this.items.get(i).getName()))
				this.cells.get(i).getSprite().setX(0.75f);
		}

		this.dropButton.getSprite().setX(0.5f);
		this.dropButtonReleased = false;
		this.dropButtonPressed = false;
	}

	private void useItem() {
		// Bounds check: a released index with no item behind it, or -1, sends nothing.
		if (this.items.size() > this.cellReleased && this.cellReleased > -1)
			this.globalService.getPlayer().sendSignal(new Signal("use"), 
													  this.items.get(this.cellReleased).getId());

		this.cellPressed = false;
		this.cellReleased = -1;
	}

	private void dropItem() {
		if (this.items.size() > this.cellReleased && this.cellReleased > -1)
			this.globalService.getPlayer().dropItem(this.items.get(this.cellReleased).getId());

		// The list is reloaded after the drop, so showItems shows the inventory without the
		// dropped item.
		this.items = this.globalService.getPlayer().getEntities("item_taken_by_player");
		this.cellPressed = false;
		this.cellReleased = -1;
	}
}
