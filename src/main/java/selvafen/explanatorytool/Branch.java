package selvafen.explanatorytool;

import selvafen.gui.SimSEGUI;

/**
 * A game and where it came from: the parent game and the clock tick it was started from. The
 * first game has no name and no parent. ActionGraph hands no game window: the branch's window is
 * made after the branch.
 */
public class Branch {

	private String name;
	/**
	 * The root branch has start tick and clock time 0 and no window, because main makes it before
	 * any window.
	 */
	private int startTick;
	private int clockTime;
	private Branch parent;
	private SimSEGUI gui;

	public Branch(String name, int startTick, int clockTime, Branch parent, SimSEGUI gui) {
		this.name = name;
		this.startTick = startTick;
		this.clockTime = clockTime;
		this.parent = parent;
		this.gui = gui;
	}

	public String getName() {
		return name;
	}
}
