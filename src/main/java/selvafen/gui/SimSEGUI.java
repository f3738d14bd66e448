package selvafen.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import selvafen.engine.Engine;
import selvafen.explanatorytool.ActionGraph;
import selvafen.explanatorytool.Branch;
import selvafen.logic.Logic;
import selvafen.state.State;

/**
 * The game window: the world, the attribute panel with the clock, and the action graph.
 */
public class SimSEGUI extends JFrame implements ActionListener {

	private State state;
	private Engine engine;
	private Branch branch;
	private World world;
	private AttributePanel attributePanel;
	private JButton actionGraphButton;
	private ActionGraph actionGraph;
	/**
	 * Log entries the action graph has plotted.
	 */
	private int graphedTicks;

	public SimSEGUI(Engine engine, State state, Logic logic, Branch branch) {
		String title = "SelvaFen";
		// The root branch has no name, so its window shows the bare title.
		if (branch.getName() != null) {
			title = title.concat(" - " + branch.getName());
		}
		setTitle(title);
		this.state = state;
		this.engine = engine;
		this.branch = branch;

		world = new World(state, logic, this);
		attributePanel = new AttributePanel(state, engine);
		actionGraphButton = new JButton("Action Graph");
		actionGraphButton.addActionListener(this);
		JPanel buttonPane = new JPanel();
		buttonPane.add(actionGraphButton);

		getContentPane().add(buttonPane, BorderLayout.NORTH);
		getContentPane().add(world, BorderLayout.CENTER);
		getContentPane().add(attributePanel, BorderLayout.SOUTH);

		// A running timer or a hidden graph would keep the program alive after the last window.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				SimSEGUI.this.engine.stop();
				if (actionGraph != null) {
					actionGraph.dispose();
				}
			}
		});

		// The menu items are worked out before the first update, so the first click offers the
		// right actions.
		logic.getTriggerChecker().update(this);
		update();
		pack();
		setLocationRelativeTo(null);
	}

	/**
	 * Rules call this after every change, in the middle of a step too.
	 */
	public void update() {
		world.update();
		attributePanel.update();
		// Replotting only when the log has grown keeps the mid-step updates cheap; a graph not yet
		// opened plots the whole log when made.
		if (actionGraph != null && graphedTicks < state.getLogger().getLog().size()) {
			graphedTicks = state.getLogger().getLog().size();
			actionGraph.update();
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (actionGraph == null) {
			// The new graph plots the log as it stands, so the count starts at its size.
			graphedTicks = state.getLogger().getLog().size();
			actionGraph = new ActionGraph(state.getLogger().getLog(), new String[] { "ReviewDataset" }, true, branch);
		} else {
			// A graph already made is shown and raised rather than built again.
			actionGraph.setVisible(true);
			actionGraph.toFront();
		}
	}

	public AttributePanel getAttributePanel() {
		return attributePanel;
	}

	public World getWorld() {
		return world;
	}
}
