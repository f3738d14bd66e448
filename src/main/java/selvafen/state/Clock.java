package selvafen.state;

import selvafen.state.logger.Logger;

public class Clock {

	private Logger logger;
	private int time;
	private boolean stopped = false;

	/**
	 * The starting time; a cloned state passes the original's time, so its clock reads the same
	 * tick.
	 */
	public Clock(Logger logger, int time) {
		this.logger = logger;
		this.time = time;
	}

	public int getTime() {
		return time;
	}

	public boolean isStopped() {
		return stopped;
	}

	public void increment() {
		time++;
	}

	/**
	 * Ends the game. The state it ends in is logged, so the log holds every tick up to the end.
	 */
	public void stop() {
		stopped = true;
		// Logs the whole state, which the logger clones, at the time the game ended.
		logger.update();
	}
}
