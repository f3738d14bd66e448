package selvafen.state.logger;

import java.util.ArrayList;

import selvafen.state.State;

/**
 * The log holds one copy of the state per clock tick, so a copy's position is its clock time.
 */
public class Logger {

	private State state;
	private ArrayList<State> log;

	public Logger(State state, ArrayList<State> log) {
		this.state = state;
		this.log = log;
	}

	public void update() {
		// A clone, so later changes to the live state leave logged ticks as they were.
		log.add((State) state.clone());
	}

	public ArrayList<State> getLog() {
		return log;
	}
}
