/*
 * Draws one column per measurer in the state: the overhead text, if any, above a button with the
 * measurer's name. Pressing a button remembers that measurer and pops up, under the button, a menu
 * of the trigger checker's current items. Choosing an item sends the item text and the remembered
 * measurer back to the trigger checker. update rebuilds every component from the state, so it must
 * run again for a change to measurers to show.
 */
package selvafen.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import selvafen.adts.objects.Measurer;
import selvafen.logic.Logic;
import selvafen.state.State;

/**
 * Shows each employee with the overhead text above her. Clicking one offers the user actions that
 * are on offer now.
 */
public class World extends JPanel implements ActionListener {

	private State state;
	private Logic logic;
	private SimSEGUI gui;
	private Vector<Measurer> measurers = new Vector<Measurer>();
	private Measurer clickedMeasurer;
	private boolean overheadTextDisplayed;

	public World(State state, Logic logic, SimSEGUI gui) {
		this.state = state;
		this.logic = logic;
		this.gui = gui;
		setBackground(new Color(204, 230, 204));
		setPreferredSize(new Dimension(980, 160));
	}

	public void update() {
		removeAll();
		// Reset so the flag reports only the texts drawn by this update.
		overheadTextDisplayed = false;
		measurers = state.getEmployeeStateRepository().getMeasurerStateRepository().getAll();
		for (int i = 0; i < measurers.size(); i++) {
			Measurer measurer = measurers.elementAt(i);
			Box employeePane = Box.createVerticalBox();
			if (measurer.getOverheadText() != null) {
				employeePane.add(new JLabel(measurer.getOverheadText()));
				overheadTextDisplayed = true;
			}
			JButton employeeButton = new JButton(measurer.getName());
			employeeButton.setToolTipText("Click for the actions " + measurer.getName() + " can take");
			// The command is the measurer's index; buttons and list are both replaced in each
			// update, so the index always matches the list it came from.
			employeeButton.setActionCommand(String.valueOf(i));
			employeeButton.addActionListener(this);
			employeePane.add(employeeButton);
			add(employeePane);
		}
		revalidate();
		repaint();
	}

	public void actionPerformed(ActionEvent e) {
		// Menu items and measurer buttons share this listener; the event source tells them apart.
		if (e.getSource() instanceof JMenuItem) {
			logic.getTriggerChecker().update(e.getActionCommand(), clickedMeasurer, gui);
		} else {
			// Kept in a field because a menu item's event carries only the item text.
			clickedMeasurer = measurers.elementAt(Integer.parseInt(e.getActionCommand()));
			JPopupMenu menu = new JPopupMenu();
			Vector<String> menuItems = logic.getTriggerChecker().getMenuItems();
			for (int i = 0; i < menuItems.size(); i++) {
				JMenuItem item = new JMenuItem(menuItems.elementAt(i));
				item.addActionListener(this);
				menu.add(item);
			}
			JButton employeeButton = (JButton) e.getSource();
			menu.show(employeeButton, 0, employeeButton.getHeight());
		}
	}

	public boolean overheadTextDisplayed() {
		return overheadTextDisplayed;
	}
}
