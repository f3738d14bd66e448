/*
 * Holds one repository per action kind and lets callers see them as one list of actions or find an
 * action by id.
 */
package selvafen.state;

import java.util.Vector;

import selvafen.adts.actions.Action;

public class ActionStateRepository {

	private ReviewDatasetActionStateRepository reviewDatasetActionRep = new ReviewDatasetActionStateRepository();
	private EndGameActionStateRepository endGameActionRep = new EndGameActionStateRepository();
	private AnalyzeResultActionStateRepository analyzeResultActionRep = new AnalyzeResultActionStateRepository();

	public ReviewDatasetActionStateRepository getReviewDatasetActionStateRepository() {
		return reviewDatasetActionRep;
	}

	public EndGameActionStateRepository getEndGameActionStateRepository() {
		return endGameActionRep;
	}

	public AnalyzeResultActionStateRepository getAnalyzeResultActionStateRepository() {
		return analyzeResultActionRep;
	}

	/**
	 * Order is review actions, then end-game actions, then analyze-result actions; the list is
	 * new, so changing it leaves the repositories as they were.
	 */
	public Vector<Action> getAllActions() {
		Vector<Action> all = new Vector<Action>(reviewDatasetActionRep.getAllActions());
		all.addAll(endGameActionRep.getAllActions());
		all.addAll(analyzeResultActionRep.getAllActions());
		return all;
	}

	/**
	 * Returns null when no action has this id.
	 */
	public Action getActionWithId(int id) {
		// Linear search over the combined list; a state holds each id at most once, since its
		// actions are made or cloned one by one.
		Vector<Action> all = getAllActions();
		for (int i = 0; i < all.size(); i++) {
			if (all.elementAt(i).getId() == id) {
				return all.elementAt(i);
			}
		}
		return null;
	}
}
