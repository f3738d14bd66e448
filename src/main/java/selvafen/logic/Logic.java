/*
 * Builds the rule executor and both checkers over one state and links them each way; update runs
 * one clock tick.
 */
package selvafen.logic;

import selvafen.gui.SimSEGUI;
import selvafen.state.State;

public class Logic {

	private State state;
	private RuleExecutor ruleExec;
	private TriggerChecker trigChecker;
	private DestroyerChecker destChecker;

	public Logic(State state) {
		this.state = state;
		ruleExec = new RuleExecutor(state);
		trigChecker = new TriggerChecker(state, ruleExec);
		destChecker = new DestroyerChecker(state, ruleExec);
		ruleExec.setTriggerChecker(trigChecker);
		ruleExec.setDestroyerChecker(destChecker);
	}

	/**
	 * One clock tick.
	 */
	public void update(SimSEGUI gui) {
		// Order: clock forward, continuous rules, finished actions ended, then the menu offer
		// rebuilt from the result.
		state.getClock().increment();
		ruleExec.update(gui, RuleExecutor.UPDATE_ALL_CONTINUOUS, null, null);
		destChecker.update(gui);
		trigChecker.update(gui);
	}

	public TriggerChecker getTriggerChecker() {
		return trigChecker;
	}
}
