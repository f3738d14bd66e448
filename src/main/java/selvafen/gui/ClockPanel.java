/*
 * A control strip with the clock time, a steps field, an Advance Clock button and a stop-at-events
 * box. Pressing the button hands the engine the stop choice and the step count. update only
 * rewrites the time label, and the two image methods swap a text marker between running and idle.
 */
package selvafen.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import selvafen.engine.Engine;
import selvafen.state.State;

public class ClockPanel extends JPanel implements ActionListener {

	private State state;
	private Engine engine;
	private JLabel timeLabel = new JLabel();
	private JLabel advClockLabel = new JLabel();
	private JTextField stepsField = new JTextField("1", 4);
	private JButton advClockButton = new JButton("Advance Clock");
	private JCheckBox stopAtEventsBox = new JCheckBox("Stop at events");

	public ClockPanel(State state, Engine engine) {
		this.state = state;
		this.engine = engine;
		add(timeLabel);
		add(new JLabel("  Steps:"));
		add(stepsField);
		advClockButton.addActionListener(this);
		add(advClockButton);
		add(stopAtEventsBox);
		add(advClockLabel);
		resetAdvClockImage();
	}

	public void update() {
		timeLabel.setText("Clock: " + state.getClock().getTime());
	}

	/**
	 * A steps entry that is not a positive whole number advances nothing.
	 */
	public void actionPerformed(ActionEvent e) {
		// Stays 0 when the text does not parse, so the check below rejects it: "2.5" throws and
		// leaves 0, "-3" parses to -3, and both give the warning.
		int steps = 0;
		try {
			steps = Integer.parseInt(stepsField.getText().trim());
		} catch (NumberFormatException ex) {
		}
		if (steps > 0) {
			engine.setStopAtEvents(stopAtEventsBox.isSelected());
			engine.setSteps(steps);
		} else {
			JOptionPane.showMessageDialog(this, "Please enter a positive whole number of steps.",
					"Invalid Input", JOptionPane.WARNING_MESSAGE);
		}
	}

	public void setAdvClockImage() {
		advClockLabel.setText("(clock running)");
	}

	public void resetAdvClockImage() {
		advClockLabel.setText("(clock idle)");
	}
}
