package selvafen.logic;

import java.util.Vector;

import selvafen.adts.actions.ReviewDatasetAction;
import selvafen.gui.SimSEGUI;
import selvafen.state.State;

public class DestroyerChecker {

	private State state;
	private RuleExecutor ruleExec;

	public DestroyerChecker(State state, RuleExecutor ruleExec) {
		this.state = state;
		this.ruleExec = ruleExec;
	}

	/**
	 * DestrReviewDataset: a review ends once it has been occurring for 1 clock tick. Its rules run
	 * in the order that RuleExecutor.checkAllMins gives, before the action leaves the repository.
	 */
	public void update(SimSEGUI gui) {
		Vector<ReviewDatasetAction> reviewdatasetActs = state.getActionStateRepository().getReviewDatasetActionStateRepository().getAllActions();
		for (int i = 0; i < reviewdatasetActs.size(); i++) {
			ReviewDatasetAction reviewAct = reviewdatasetActs.elementAt(i);
			// Counted before the check, so a review ends on the first check after it starts: 0
			// becomes 1 and the test holds.
			reviewAct.incrementTimeElapsed();
			if (reviewAct.getTimeElapsed() >= 1) {
				String[] rules = { "SetCounterIncrement", "CalculateArtifactSubScore", "CalculateArtifactScore",
						"SetArtifactIsProcessedToTrue", "SetArtifactIsSelectedToFalse",
						"SetProjectIsProcessingToFalse", "SetOverallProjectScore" };
				for (int j = 0; j < rules.length; j++) {
					ruleExec.update(gui, RuleExecutor.UPDATE_ONE, rules[j], reviewAct);
				}
				// Removing after the rules lets them still find the action; the list walked is a
				// copy, so removal skips no entries.
				state.getActionStateRepository().getReviewDatasetActionStateRepository().remove(reviewAct);
			}
		}
	}
}
