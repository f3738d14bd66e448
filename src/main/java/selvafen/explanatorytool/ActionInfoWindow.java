package selvafen.explanatorytool;

import javax.swing.JDialog;
import javax.swing.JFrame;

import selvafen.adts.actions.Action;

/**
 * Shows an action as it was logged at one clock tick.
 */
public class ActionInfoWindow extends JDialog {

	public ActionInfoWindow(JFrame owner, String seriesName, Action action, int clockTick) {
		super(owner, seriesName + " - clock tick " + clockTick);
		setContentPane(new ActionInfoPanel(action));
		pack();
		// Packed first, so the dialog is centred over the owner at its final size.
		setLocationRelativeTo(owner);
		setVisible(true);
	}
}
