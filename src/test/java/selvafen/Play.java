package selvafen;

import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import selvafen.adts.objects.Dataset;
import selvafen.adts.objects.Measurer;
import selvafen.adts.objects.ProductivityProject;
import selvafen.engine.Engine;
import selvafen.explanatorytool.Branch;
import selvafen.gui.SimSEGUI;
import selvafen.logic.Logic;
import selvafen.state.State;

/**
 * Test helper: one game joined and started as SelvaFen.startNewBranch does it, played through the
 * calls that its window makes, with a helper thread answering the modal dialogs.
 */
public class Play {

	public State state = new State();
	public Logic logic = new Logic(state);
	public Engine engine = new Engine(logic, state);
	public SimSEGUI gui = new SimSEGUI(engine, state, logic, new Branch(null, 0, 0, null, null));

	public Play() throws Exception {
		gui.setVisible(true);
		// The answerer starts first because giveGUI blocks until the welcome dialog is closed;
		// null only presses OK.
		Thread answerer = answer((String) null);
		engine.giveGUI(gui);
		answerer.join();
	}

	/**
	 * The measurer's menu item, as the world runs it; the answers go to the dialogs it opens.
	 */
	public void choose(String menuItem, String... answers) throws Exception {
		Thread answerer = answer(answers);
		logic.getTriggerChecker().update(menuItem, measurer(), gui);
		// A bounded wait, so a dialog that never opens fails the test instead of hanging it.
		answerer.join(10000);
		assertFalse("a dialog did not come", answerer.isAlive());
	}

	/**
	 * One clock tick, run by the engine's timer as the Advance Clock button runs it.
	 */
	public void step() throws Exception {
		engine.setSteps(1);
		// Polls until the engine's timer has run the tick; 1000 polls of 10 ms, at least ten
		// seconds, fail the test.
		for (int i = 0; engine.isRunning(); i++) {
			assertFalse("the step did not end", i > 1000);
			Thread.sleep(10);
		}
	}

	public void close() {
		engine.stop();
		gui.dispose();
	}

	public Measurer measurer() {
		return state.getEmployeeStateRepository().getMeasurerStateRepository().getAll().elementAt(0);
	}

	public ProductivityProject project() {
		return state.getProjectStateRepository().getProductivityProjectStateRepository().getAll().elementAt(0);
	}

	public Dataset dataset(String name) {
		Vector<Dataset> all = state.getArtifactStateRepository().getDatasetStateRepository().getAll();
		for (int i = 0; i < all.size(); i++) {
			if (all.elementAt(i).getName().equals(name)) {
				return all.elementAt(i);
			}
		}
		return null;
	}

	/**
	 * Answers the next modal dialogs in turn: an answer is typed or chosen in the dialog, null
	 * only presses OK.
	 */
	public static Thread answer(final String... answers) {
		Thread answerer = new Thread() {
			public void run() {
				try {
					for (int i = 0; i < answers.length; i++) {
						final JDialog dialog = waitForDialog();
						final String answer = answers[i];
						// Swing components are touched only on the event thread.
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								if (answer != null) {
									for (JTextField field : find(dialog, JTextField.class)) {
										field.setText(answer);
									}
									for (JComboBox<?> box : find(dialog, JComboBox.class)) {
										box.setSelectedItem(answer);
									}
								}
								for (AbstractButton button : find(dialog, AbstractButton.class)) {
									if ("OK".equals(button.getText())) {
										button.doClick();
									}
								}
							}
						});
						// Waits for this dialog to close, so the next answer cannot go to it
						// again.
						while (dialog.isShowing()) {
							Thread.sleep(10);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		// A daemon, so an answerer still waiting cannot keep the test JVM alive.
		answerer.setDaemon(true);
		answerer.start();
		return answerer;
	}

	private static JDialog waitForDialog() throws InterruptedException {
		while (true) {
			Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length; i++) {
				// Only a showing modal dialog counts, so game windows and hidden dialogs are
				// passed over.
				if (windows[i] instanceof JDialog && ((JDialog) windows[i]).isModal() && windows[i].isShowing()) {
					return (JDialog) windows[i];
				}
			}
			Thread.sleep(20);
		}
	}

	public static <T> Vector<T> find(Container container, Class<T> type) {
		Vector<T> found = new Vector<T>();
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (type.isInstance(components[i])) {
				found.add(type.cast(components[i]));
			}
			// Searched depth first, so nested fields and buttons are found too.
			if (components[i] instanceof Container) {
				found.addAll(find((Container) components[i], type));
			}
		}
		return found;
	}
}
