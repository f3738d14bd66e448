package selvafen;

import selvafen.engine.Engine;
import selvafen.explanatorytool.Branch;
import selvafen.gui.SimSEGUI;
import selvafen.logic.Logic;
import selvafen.state.State;

public class SelvaFen {

	public static void main(String[] args) {
		// The first game starts from a fresh state, on a branch with no name, no parent and no
		// window.
		startNewBranch(new State(), new Branch(null, 0, 0, null, null));
	}

	/**
	 * Opens one more game window on the state. It returns once the player has closed the welcome
	 * dialog.
	 */
	public static void startNewBranch(State state, Branch branch) {
		Logic logic = new Logic(state);
		Engine engine = new Engine(logic, state);
		SimSEGUI gui = new SimSEGUI(engine, state, logic, branch);
		gui.setVisible(true);
		// the welcome dialog is centred over the window, which must be on screen
		engine.giveGUI(gui);
	}
}
