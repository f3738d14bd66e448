/*
 * Plots each ReviewDatasetAction found in a log of game states as a horizontal row of points, one
 * point per clock tick at which that action exists, with one row per action id, in a JFreeChart
 * window. The constructor builds the dataset once from the whole log, and update() later adds
 * points from the newest state. updateSeries keeps three lookups in step: action id to series, row
 * number to series name, and series number to action id. A left click on a point maps its y row
 * back to a name and an id, and its x tick to a log state, then opens an ActionInfoWindow. A
 * right-button release inside the plotted tick range adds a menu item that clones that state and
 * starts a new branch from it.
 */
package selvafen.explanatorytool;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.labels.AbstractXYItemLabelGenerator;
import org.jfree.chart.labels.XYToolTipGenerator;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.Range;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.RefineryUtilities;

import selvafen.SelvaFen;
import selvafen.adts.actions.Action;
import selvafen.adts.actions.ReviewDatasetAction;
import selvafen.state.Clock;
import selvafen.state.State;
import selvafen.state.logger.Logger;

/**
 * Graph for plotting Action IDs
 * 
 */
public class ActionGraph extends JFrame implements ChartMouseListener,
		MouseListener, ActionListener {
	/**
	 * State log indexed by clock tick; clicks and branching read states by position, and update()
	 * reads only the last element.
	 */
	private ArrayList<State> log;
	/**
	 * Only entries equal to "ReviewDataset" cause any actions to be plotted.
	 */
	private String[] actionNames;
	private JFreeChart chart;
	private ChartPanel chartPanel;
	private JMenuItem newBranchItem;
	private JSeparator separator;
	/**
	 * Tick under the last non-left mouse release, rounded to a whole number; actionPerformed
	 * branches from this tick.
	 */
	private int lastRightClickedX;
	private XYSeriesCollection dataset;
	private Branch branch;

	// attributes to keep track of the series and corresponding data indices
	private Hashtable<Integer, XYSeries> series = new Hashtable<Integer, XYSeries>();
	/**
	 * Maps row number to series name; slot 0 holds the placeholder "Action", so a point's y value
	 * indexes its series name directly.
	 */
	private ArrayList<String> indices = new ArrayList<String>();
	/**
	 * Row for the next new series; it starts at 1 because row 0 is the placeholder.
	 */
	private int actionIndex = 1;
	/**
	 * Number suffix for the next "ReviewDatasetAction-n" series name.
	 */
	private int reviewdatasetIndex = 1;
	/**
	 * Maps series number to action id; position n holds the id of "ReviewDatasetAction-n" once
	 * slot 0 is filled.
	 */
	private ArrayList<Integer> reviewdatasetIndices = new ArrayList<Integer>();

	public ActionGraph(ArrayList<State> gamelog, String[] actionNames,
			boolean visible, Branch branch) {
		String title = "Action Graph";
		if (branch.getName() != null) {
			title = title.concat(" - " + branch.getName());
		}
		this.setTitle(title);
		this.log = gamelog;
		this.actionNames = actionNames;
		this.branch = branch;
		this.lastRightClickedX = 0;
		// Filling slot 0 first lets updateSeries insert at reviewdatasetIndex, starting at 1,
		// without an IndexOutOfBoundsException, and keeps each name suffix equal to its list
		// position.
		this.reviewdatasetIndices.add(0, -1);
		
		// Must exist before createDataset runs, because updateSeries adds series to it.
		this.dataset = new XYSeriesCollection();

		XYDataset dataset = this.createDataset();
		this.chart = this.createChart(dataset);
		this.chartPanel = new ChartPanel(this.chart);
		this.chartPanel.addChartMouseListener(this);
		// The plain mouse listener receives right-button releases, which drive the branch menu
		// item; the chart mouse listener receives left clicks on points.
		this.chartPanel.addMouseListener(this); 
		this.chartPanel.setPreferredSize(new Dimension(500, 270));
		this.setContentPane(this.chartPanel);
		
		// Created once; mouseReleased adds it to the chart's popup menu or removes it again.
		this.newBranchItem = new JMenuItem("Start new branch from here");
		this.newBranchItem.addActionListener(this);
		this.separator = new JSeparator();
		
		this.pack();
		RefineryUtilities.centerFrameOnScreen(this);
		this.setVisible(visible);
	}

	/**
	 * Creates a dataset set from the state log.
	 * 
	 * @return Dataset.
	 */
	private XYDataset createDataset() {
		// The log is walked in order, so log position j is used as the clock tick j of every
		// point.
		this.indices.add(0, "Action");
		for (int i = 0; i < actionNames.length; i++) {
			if (actionNames[i].equals("ReviewDataset")) {
				for (int j = 0; j < log.size(); j++) {
					State state = log.get(j);
					Vector<ReviewDatasetAction> reviewdatasetActions = state.getActionStateRepository().getReviewDatasetActionStateRepository().getAllActions();
					for (int k = 0; k < reviewdatasetActions.size(); k++) {
						ReviewDatasetAction action = reviewdatasetActions.get(k);
						updateSeries(action, j);
					}
				}
			} 
		}
		return this.dataset;
	}

	/**
	 * Creates the chart.
	 * 
	 * @param dataset
	 *            Dataset used to create the chart.
	 * @return Chart.
	 */
	private JFreeChart createChart(final XYDataset dataset) {
		final JFreeChart chart = ChartFactory.createXYLineChart("Action Graph",
				"Clock Ticks", // x axis label
				null, // y axis label
				dataset,
				PlotOrientation.VERTICAL, // orientation
				true, // include legend
				true, // tooltips
				false // urls
		);

		chart.setBackgroundPaint(Color.white);

		final XYPlot plot = (XYPlot) chart.getPlot();
		plot.getRenderer().setToolTipGenerator(
				new ActionGraphToolTipGenerator());
		plot.setBackgroundPaint(new Color(255, 255, 204));
		plot.setAxisOffset(new RectangleInsets(5.0, 5.0, 5.0, 5.0));
		plot.setDomainGridlinePaint(Color.BLACK);
		plot.setRangeGridlinePaint(Color.BLACK);

		ValueAxis rangeAxis = plot.getRangeAxis();
		// The y values are only row numbers, so the range axis hides its labels, ticks and line.
		rangeAxis.setTickLabelsVisible(false);
		rangeAxis.setTickMarksVisible(false);
		rangeAxis.setAxisLineVisible(false);
		// Integer tick units keep domain labels on whole clock ticks.
		rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
		plot.getDomainAxis().setStandardTickUnits(NumberAxis.createIntegerTickUnits());

		final XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) plot
				.getRenderer();
		renderer.setShapesVisible(true);
		renderer.setShapesFilled(true);

		final NumberAxis domainAxis = (NumberAxis) plot.getDomainAxis();
		domainAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());

		return chart;

	}

	/**
	 * Adds a new series for the action if none exists yet, otherwise adds the
	 * clock tick to its existing series.
	 * 
	 * @param action
	 *            Action to plot.
	 * @param clockTick
	 *            Used as data for series.
	 */
	private void updateSeries(Action action, int clockTick) {
		// Example: id 42 first seen at tick 3 becomes "ReviewDatasetAction-1" with point (3,1);
		// reviewdatasetIndices becomes [-1, 42] and indices becomes ["Action",
		// "ReviewDatasetAction-1"].
		if (!this.series.containsKey(action.getId())) {
			XYSeries newSeries = null;
			String newSeriesName = "";

			// Only ReviewDatasetAction creates a series here.
			if (action instanceof ReviewDatasetAction) {
				newSeriesName = "ReviewDatasetAction-" + this.reviewdatasetIndex;
				newSeries = new XYSeries(newSeriesName);
				// The insert position equals the list size, because slot 0 holds -1 and each new
				// series adds exactly one entry.
				this.reviewdatasetIndices.add(this.reviewdatasetIndex, action.getId());
				this.reviewdatasetIndex++;
			}

			// add the clock tick on the new series as data
			newSeries.add(clockTick, this.actionIndex);
			// add to the series table
			this.series.put(action.getId(), newSeries);
			// add to the indices
			this.indices.add(this.actionIndex, newSeriesName);
			// add to the dataset
			this.dataset.addSeries(newSeries);

			this.actionIndex++;
		}
		// if the series exists, update data for the series
		else {
			XYSeries oldSeries = this.series.get(action.getId());
			int index = 0;
			
			if (action instanceof ReviewDatasetAction) {
				// Recovers the series number from the id's position, then looks up that name's
				// row, so later points land on the row the first point got; id 42 seen again at
				// tick 4 gives 1 and adds (4,1).
				index = this.reviewdatasetIndices.indexOf(action.getId());
				oldSeries.add(clockTick, this.indices.indexOf("ReviewDatasetAction-" + index));
			}
		}
	}

	/**
	 * Only left clicks on a plotted point are handled; clicks on empty chart areas produce no
	 * XYItemEntity.
	 */
	public void chartMouseClicked(ChartMouseEvent event) {
		int button = event.getTrigger().getButton();
		if (button == MouseEvent.BUTTON1) {
			ChartEntity entity = event.getEntity();
			if (entity != null) {
				if (entity instanceof XYItemEntity) {
					XYItemEntity xyEntity = (XYItemEntity) entity;
					
					// get the x and y values of the numeric data
					XYDataset dataset = xyEntity.getDataset();
					// The casts truncate, but plotted x and y values are whole numbers, so nothing
					// is lost.
					int xVal = (int) dataset.getXValue(xyEntity
							.getSeriesIndex(), xyEntity.getItem());
					int yVal = (int) dataset.getYValue(xyEntity
							.getSeriesIndex(), xyEntity.getItem());

					// get the series name
					String seriesName = this.indices.get(yVal);
					// Reverse lookup from series name to action id; -1 means no series has that
					// name.
					int actionId = this.getIdOfActionWithSeriesName(seriesName);
					
					// if the series name is found in the indices
					if (actionId > -1) {
						// The x value is used as the log position, matching how createDataset and
						// update assigned ticks.
						State thisState = this.log.get(xVal);
						// Returns null when the action does not exist at that tick, and then no
						// window opens.
						Action action = thisState.getActionStateRepository().getActionWithId(actionId);
						// if the action exists at this clock tick
						if (action != null) {
							new ActionInfoWindow(this, seriesName, action, xVal);
						}
					}
				}
			}
		}
	}

	public void chartMouseMoved(ChartMouseEvent event) {
	}

	/**
	 * Runs for any button other than the left one; the branch item is offered only when the
	 * release falls inside the data's tick range.
	 */
	public void mouseReleased(MouseEvent me) {
		if (me.getButton() != MouseEvent.BUTTON1) {

			final XYPlot plot = this.chart.getXYPlot();
			Range domainRange = plot.getDataRange(plot.getDomainAxis());

			if (domainRange != null) {
				// Converts component pixels to Java2D space so that java2DToValue can map the
				// point against the plot's data area.
				Point2D pt = this.chartPanel.translateScreenToJava2D(new Point(
						me.getX(), me.getY()));

				final ChartRenderingInfo info = this.chartPanel.getChartRenderingInfo();
				final Rectangle2D dataArea = info.getPlotInfo().getDataArea();
				final NumberAxis domainAxis = (NumberAxis) plot.getDomainAxis();
				final RectangleEdge domainAxisEdge = plot.getDomainAxisEdge();
				double chartX = domainAxis.java2DToValue(pt.getX(), dataArea, domainAxisEdge);
				// Math.rint rounds to the nearest tick, for example 3.4 to 3 and 3.6 to 4.
				this.lastRightClickedX = (int) Math.rint(chartX);
				
				// The range spans the lowest to highest plotted tick, so releases left or right of
				// all points fall through to the removal branch.
				if (this.lastRightClickedX >= domainRange.getLowerBound()
						&& this.lastRightClickedX <= domainRange.getUpperBound()) {

					// The check stops repeated right clicks from adding the separator and item
					// more than once.
					if (this.chartPanel.getPopupMenu().getComponentIndex(this.newBranchItem) == -1) {
						this.chartPanel.getPopupMenu().add(this.separator);
						this.chartPanel.getPopupMenu().add(this.newBranchItem);
						this.chartPanel.getPopupMenu().pack();
						this.chartPanel.getPopupMenu().repaint();
					}

				} else {

					// The menu is packed after removal so that it shrinks back to its original
					// size.
					if (this.chartPanel.getPopupMenu().getComponentIndex(this.newBranchItem) >= 0) {
						this.chartPanel.getPopupMenu().remove(this.newBranchItem);
						
						if (this.chartPanel.getPopupMenu().getComponentIndex(this.separator) >= 0) {
							this.chartPanel.getPopupMenu().remove(this.separator);
						}
						
						this.chartPanel.getPopupMenu().pack();
						this.chartPanel.getPopupMenu().repaint();
					}
				}
			}
		}
	}

	public void mousePressed(MouseEvent me) {
	}

	public void mouseClicked(MouseEvent me) {
	}

	public void mouseEntered(MouseEvent me) {
	}

	public void mouseExited(MouseEvent me) {
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == this.newBranchItem) {
			// get new branch name
			String newBranchName = JOptionPane.showInputDialog(null,
					"Please name this new game:",
					"Name New Game",
					JOptionPane.QUESTION_MESSAGE);

			// The dialog returns null on cancel; an empty name is still accepted.
			if (newBranchName != null) {
				// get the selected state
				State branchState = (State) this.log.get(this.lastRightClickedX).clone();
				// subList(0, tick) excludes the chosen state, so at tick 5 the history holds
				// states 0 to 4 and the clone becomes the current state.
				Logger branchLogger = new Logger(branchState, new ArrayList<State>(this.log.subList(0, this.lastRightClickedX)));
				// The branch clock starts at the chosen tick.
				Clock branchClock = new Clock(branchLogger, this.lastRightClickedX);
				// The clone gets the new clock and logger in place of those it carried from the
				// original state.
				branchState.setClock(branchClock);
				branchState.setLogger(branchLogger);
				
				// create a new branch
				SelvaFen.startNewBranch(branchState, new Branch(newBranchName, this.lastRightClickedX, branchClock.getTime(), this.branch, null));
			}
		}
	}
	
	/**
	 * Linear scan comparing each series key to the name; the id keys are Integers and unbox to
	 * int.
	 */
	private int getIdOfActionWithSeriesName(String seriesName) {
		Enumeration<Integer> keys = this.series.keys();
		while (keys.hasMoreElements()) {
			Integer id = keys.nextElement();
			XYSeries xys = this.series.get(id);
			if (xys.getKey().equals(seriesName)) {
				return id;
			}
		}
		
		return -1;
	}
	
	/**
	 * Adds points for the newest state only, at tick log.size() - 1, so it must be called once per
	 * appended state; an empty log or a null last entry is skipped.
	 */
	public void update() {
		if (this.log.size() > 0 && this.log.get(this.log.size() - 1) != null) {
			for (int i = 0; i < this.actionNames.length; i++) {
				if (actionNames[i].equals("ReviewDataset")) {
					State state = this.log.get(this.log.size() - 1);
					Vector<ReviewDatasetAction> reviewdatasetActions = state.getActionStateRepository().getReviewDatasetActionStateRepository().getAllActions();
					for (int k = 0; k < reviewdatasetActions.size(); k++) {
						ReviewDatasetAction action = reviewdatasetActions.get(k);
						updateSeries(action, this.log.size() - 1);
					}
				} 
			}
		}
	}
	
	public XYPlot getXYPlot() {
		return this.chart.getXYPlot();
	}
	
	public class ActionGraphToolTipGenerator extends AbstractXYItemLabelGenerator implements XYToolTipGenerator {
	
		public ActionGraphToolTipGenerator() {
			super();
		}
		
		/**
		 * The series key is the generated "ReviewDatasetAction-n" name; the item index is not
		 * used.
		 */
		public String generateToolTip(XYDataset dataset, int series, int item) {
			return dataset.getSeriesKey(series)
					+ ": click for Action info";
		}
	}
}
