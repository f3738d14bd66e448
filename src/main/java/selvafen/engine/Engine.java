/*
 * Runs the simulation clock. A Swing timer fires actionPerformed every 50 ms, and each tick runs
 * one step while the count of pending steps is positive. setSteps adds to that count and starts
 * the timer, and stop clears it. A stopped clock or stop-at-events can zero the count early.
 * giveGUI must run before the first tick, because every tick reads the GUI.
 */
package selvafen.engine;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import selvafen.adts.objects.Dataset;
import selvafen.adts.objects.Measurer;
import selvafen.adts.objects.ProductivityProject;
import selvafen.gui.SimSEGUI;
import selvafen.logic.Logic;
import selvafen.state.State;

public class Engine implements ActionListener {

	private Logic logic;
	private State state;
	private SimSEGUI gui;
	private int numSteps = 0;
	private boolean stopClock;
	private boolean stopAtEvents;
	private Timer timer;

	/**
	 * Seeds a state that holds no objects yet with one measurer, one project and ten datasets
	 * before any step runs; a branch's state keeps the objects it was logged with. The timer is
	 * created here but not started; only setSteps starts it.
	 */
	public Engine(Logic newLogic, State newState) {
		logic = newLogic;
		state = newState;
		timer = new Timer(50, this);
		// Counts measurers, projects and datasets together; if any object exists, all seeding is
		// skipped, so the seed set is added only to an empty state.
		if (state.getEmployeeStateRepository().getMeasurerStateRepository().getAll().size()
				+ state.getProjectStateRepository().getProductivityProjectStateRepository().getAll().size()
				+ state.getArtifactStateRepository().getDatasetStateRepository().getAll().size() > 0) {
			return;
		}

		Measurer measurer = new Measurer("Nathalie");
		state.getEmployeeStateRepository().getMeasurerStateRepository().add(measurer);
		
		ProductivityProject project = new ProductivityProject("Productivity Estimation", 0, false, 0, 0, false);
		state.getProjectStateRepository().getProductivityProjectStateRepository().add(project);
		
		// The scenarios differ only in name and line-of-productivity value; across the ten calls
		// these values sum to 46.
		Dataset scenario1 = new Dataset("Scenario 1", false, false, 6, 0, 0, 0);
		state.getArtifactStateRepository().getDatasetStateRepository().add(scenario1);

		Dataset scenario2 = new Dataset("Scenario 2", false, false, 1, 0, 0, 0);
		state.getArtifactStateRepository().getDatasetStateRepository().add(scenario2);

		Dataset scenario3 = new Dataset("Scenario 3", false, false, 8, 0, 0, 0);
		state.getArtifactStateRepository().getDatasetStateRepository().add(scenario3);

		Dataset scenario4 = new Dataset("Scenario 4", false, false, 3, 0, 0, 0);
		state.getArtifactStateRepository().getDatasetStateRepository().add(scenario4);

		Dataset scenario5 = new Dataset("Scenario 5", false, false, 3, 0, 0, 0);
		state.getArtifactStateRepository().getDatasetStateRepository().add(scenario5);

		Dataset scenario6 = new Dataset("Scenario 6", false, false, 8, 0, 0, 0);
		state.getArtifactStateRepository().getDatasetStateRepository().add(scenario6);

		Dataset scenario7 = new Dataset("Scenario 7", false, false, 1, 0, 0, 0);
		state.getArtifactStateRepository().getDatasetStateRepository().add(scenario7);

		Dataset scenario8 = new Dataset("Scenario 8", false, false, 2, 0, 0, 0);
		state.getArtifactStateRepository().getDatasetStateRepository().add(scenario8);

		Dataset scenario9 = new Dataset("Scenario 9", false, false, 10, 0, 0, 0);
		state.getArtifactStateRepository().getDatasetStateRepository().add(scenario9);

		Dataset scenario10 = new Dataset("Scenario 10", false, false, 4, 0, 0, 0);
		state.getArtifactStateRepository().getDatasetStateRepository().add(scenario10);
	}

	public void giveGUI(SimSEGUI simSEGUI) {
		gui = simSEGUI;
		// The dialog is modal and makes itself visible in its constructor, so this call blocks
		// until OK is pressed.
		new StartingNarrativeDialog(gui);
	}

	public void actionPerformed(ActionEvent ae) {
		if (isRunning()) {
			gui.getAttributePanel().getClockPanel().setAdvClockImage();
			// A stopped clock discards every pending step without running one.
			if (state.getClock().isStopped()) {				
				numSteps = 0;
			} else {
				gui.getAttributePanel().setGUIChanged();
				state.getLogger().update();
				logic.update(gui);
				// The GUI redraws only after the logger and the logic have updated, so it shows
				// the state after this step.
				gui.update();
				// Example: after setSteps(3), three ticks each run a step. The fourth tick finds
				// numSteps at 0 and only resets the clock image, and later ticks keep doing so
				// until stop.
				--numSteps;
				// When stopping at events, the first step that leaves overhead text on screen ends
				// the run and raises stopClock.
				if (stopAtEvents && gui.getWorld().overheadTextDisplayed()) {
					stopClock = true;
					numSteps = 0;
				}
			}
		} else {
			gui.getAttributePanel().getClockPanel().resetAdvClockImage();
		}
	}

	public boolean isRunning() {
		if (numSteps > 0) {
			return true;
		} else {
			return false;
		} 
	}

	public void setStopAtEvents(boolean atEvents) {
		// Clears any earlier stopClock flag so that a new run is not reported as stopped.
		stopClock = false;
		stopAtEvents = atEvents;
	}

	public void setSteps(int ns) {
		// restart starts a stopped timer or resets the delay of a running one. Steps add up, so
		// setSteps(5) then setSteps(3) before any tick leaves 8.
		timer.restart();
		numSteps += ns;
	}

	public void stop() {
		numSteps = 0;
		timer.stop();
	}

	public boolean stopClock() {
		return stopClock;
	}

	public Timer getTimer() {
		return timer;
	}
}
