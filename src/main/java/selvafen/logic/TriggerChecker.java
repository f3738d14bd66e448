/*
 * Builds the items that an employee's menu offers and runs the one chosen. Review Dataset asks the
 * player for a scenario, adds a review action and runs its start rules; End Game adds an end
 * action, runs the scoring rule, stops the clock and shows the project's score. After either,
 * refresh rebuilds the offer and redraws the window. update(gui) must run after state changes,
 * since getMenuItems hands out only the list it last built.
 */
package selvafen.logic;

import java.util.Vector;

import javax.swing.JOptionPane;

import selvafen.adts.actions.EndGameAction;
import selvafen.adts.actions.ReviewDatasetAction;
import selvafen.adts.objects.Dataset;
import selvafen.adts.objects.Employee;
import selvafen.adts.objects.ProductivityProject;
import selvafen.gui.SimSEGUI;
import selvafen.state.State;

/**
 * Keeps the user actions on offer, and starts the one the player chooses from an employee's menu.
 */
public class TriggerChecker {

	private State state;
	private RuleExecutor ruleExec;
	private Vector<String> menuItems = new Vector<String>();

	public TriggerChecker(State state, RuleExecutor ruleExec) {
		this.state = state;
		this.ruleExec = ruleExec;
	}

	/**
	 * ReviewDatasetTrigger is on offer while some dataset is unprocessed and the project is not
	 * processing; End Game until the game has ended.
	 */
	public void update(SimSEGUI gui) {
		Vector<String> items = new Vector<String>();
		// Once the clock is stopped the offer is empty.
		if (!state.getClock().isStopped()) {
			if (getUnprocessedDatasets().size() > 0 && !getProject().getIsProcessing()) {
				items.add("Review Dataset");
			}
			items.add("End Game");
		}
		menuItems = items;
	}

	public Vector<String> getMenuItems() {
		return new Vector<String>(menuItems);
	}

	public void update(String menuItem, Employee emp, SimSEGUI gui) {
		// Any other item text does nothing.
		if (menuItem.equals("Review Dataset")) {
			reviewDataset(emp, gui);
			refresh(gui);
		} else if (menuItem.equals("End Game")) {
			EndGameAction action = new EndGameAction(emp, getProject());
			state.getActionStateRepository().getEndGameActionStateRepository().add(action);
			ruleExec.update(gui, RuleExecutor.UPDATE_ONE, "CalculateScore", action);
			// The clock stops after the scoring rule, so the state that stop logs already holds
			// that rule's changes.
			state.getClock().stop();
			// Runs with the clock stopped, so the menu offer comes back empty.
			refresh(gui);
			JOptionPane.showMessageDialog(gui, "Your final score is " + getProject().getScore() + ".",
					"Game Over", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * The player picks one of the unprocessed datasets; cancelling starts nothing.
	 */
	private void reviewDataset(Employee emp, SimSEGUI gui) {
		Vector<Dataset> datasets = getUnprocessedDatasets();
		String[] names = new String[datasets.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = datasets.elementAt(i).getName();
		}
		// Preselects the first name, so at least one unprocessed dataset must exist; a cancelled
		// dialog returns null, which matches no name.
		Object choice = JOptionPane.showInputDialog(gui, "Which scenario do you want to review?",
				"Review Dataset", JOptionPane.QUESTION_MESSAGE, null, names, names[0]);
		// Matching is by name without a break, so if two datasets share a name each of them gets
		// its own action.
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(choice)) {
				ReviewDatasetAction action = new ReviewDatasetAction(emp, datasets.elementAt(i), getProject());
				state.getActionStateRepository().getReviewDatasetActionStateRepository().add(action);
				// The start rules run in this order on the action just added.
				String[] rules = { "SetProjectIsStartedToTrue", "SetArtifactIsSelectedToTrue", "EnterUserInput",
						"SetProjectIsProcessing" };
				for (int j = 0; j < rules.length; j++) {
					ruleExec.update(gui, RuleExecutor.UPDATE_ONE, rules[j], action);
				}
			}
		}
	}

	private void refresh(SimSEGUI gui) {
		update(gui);
		gui.getAttributePanel().setGUIChanged();
		gui.update();
	}

	private Vector<Dataset> getUnprocessedDatasets() {
		Vector<Dataset> all = state.getArtifactStateRepository().getDatasetStateRepository().getAll();
		Vector<Dataset> unprocessed = new Vector<Dataset>();
		for (int i = 0; i < all.size(); i++) {
			if (!all.elementAt(i).getIsProcessed()) {
				unprocessed.add(all.elementAt(i));
			}
		}
		return unprocessed;
	}

	private ProductivityProject getProject() {
		// The game's project is the first productivity project in the state; an empty repository
		// makes elementAt throw ArrayIndexOutOfBoundsException.
		return state.getProjectStateRepository().getProductivityProjectStateRepository().getAll().elementAt(0);
	}
}
