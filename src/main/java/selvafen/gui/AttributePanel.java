/*
 * Shows the clock panel above two read-only tables, one row per productivity project and one per
 * dataset. Each update first refreshes the clock, then rewrites every cell from the objects the
 * panel holds. Those objects are fetched from the state again only after setGUIChanged, so a
 * change in which projects or datasets exist shows only once that flag is set, while changes to
 * their attributes show on any update.
 */
package selvafen.gui;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import selvafen.adts.objects.Dataset;
import selvafen.adts.objects.ProductivityProject;
import selvafen.engine.Engine;
import selvafen.state.State;

/**
 * The project and the scenarios as they stand. A scenario's line-of-productivity value is the
 * position the player must find, so it is not shown.
 */
public class AttributePanel extends Box {

	private State state;
	private ClockPanel clockPanel;
	private Vector<ProductivityProject> projects = new Vector<ProductivityProject>();
	private Vector<Dataset> datasets = new Vector<Dataset>();
	private DefaultTableModel projectModel = new DefaultTableModel(new String[] { "Description", "Score",
			"IsStarted", "LineOfProductivityScore", "Counter", "IsProcessing" }, 0);
	private DefaultTableModel datasetModel = new DefaultTableModel(new String[] { "Name", "IsSelected",
			"IsProcessed", "UserLineOfProductivityInput", "ArtifactLineOfProductivityScore",
			"ArtifactTotalScore" }, 0);
	/**
	 * Set when the objects shown may have changed: the next update reads them from the state again.
	 */
	private boolean guiChanged = true;

	public AttributePanel(State state, Engine engine) {
		super(BoxLayout.Y_AXIS);
		this.state = state;
		clockPanel = new ClockPanel(state, engine);
		add(clockPanel);
		add(createTablePane(projectModel, 45));
		add(createTablePane(datasetModel, 200));
	}

	private JScrollPane createTablePane(DefaultTableModel model, int height) {
		JTable table = new JTable(model);
		// Disabled so the player cannot edit cells; only update writes them.
		table.setEnabled(false);
		JScrollPane pane = new JScrollPane(table);
		pane.setPreferredSize(new Dimension(980, height));
		return pane;
	}

	public void update() {
		clockPanel.update();
		if (guiChanged) {
			projects = state.getProjectStateRepository().getProductivityProjectStateRepository().getAll();
			datasets = state.getArtifactStateRepository().getDatasetStateRepository().getAll();
			// setRowCount drops rows past the new count or adds empty ones, so the loops below
			// find a row for each object.
			projectModel.setRowCount(projects.size());
			datasetModel.setRowCount(datasets.size());
			guiChanged = false;
		}
		// Every cell is rewritten on each update, even when the list is unchanged, so attribute
		// changes made by rules appear without setGUIChanged.
		for (int i = 0; i < projects.size(); i++) {
			ProductivityProject p = projects.elementAt(i);
			setRow(projectModel, i, new Object[] { p.getDescription(), p.getScore(), p.getIsStarted(),
					p.getLineOfProductivityScore(), p.getCounter(), p.getIsProcessing() });
		}
		for (int i = 0; i < datasets.size(); i++) {
			Dataset d = datasets.elementAt(i);
			setRow(datasetModel, i, new Object[] { d.getName(), d.getIsSelected(), d.getIsProcessed(),
					d.getUserLineOfProductivityInput(), d.getArtifactLineOfProductivityScore(),
					d.getArtifactTotalScore() });
		}
	}

	/**
	 * Writes the values into columns 0 onward of the row; each array above is built in the same
	 * order as its model's column names.
	 */
	private void setRow(DefaultTableModel model, int row, Object[] values) {
		for (int i = 0; i < values.length; i++) {
			model.setValueAt(values[i], row, i);
		}
	}

	public void setGUIChanged() {
		guiChanged = true;
	}

	public ClockPanel getClockPanel() {
		return clockPanel;
	}
}
