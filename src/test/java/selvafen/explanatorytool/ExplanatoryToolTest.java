/*
 * Exercises the action graph window in three ways: plotting logged actions, clicking a point to
 * open a window listing that action's participants, and using the right-click menu to start a
 * branch from a tick. Setup opens the graph through its button, then plays two reviews, each
 * followed by one step. As a result, ReviewDatasetAction-1 is logged at tick 0 and
 * ReviewDatasetAction-2 at tick 1. Teardown disposes every window, so the frame searches in later
 * tests find only their own windows.
 */
package selvafen.explanatorytool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import selvafen.Play;
import selvafen.gui.SimSEGUI;

public class ExplanatoryToolTest {

	private Play play;
	private ActionGraph graph;

	/**
	 * The graph is opened from the game window first, then Scenario 1 and Scenario 3 are reviewed,
	 * one step after each.
	 */
	@Before
	public void playTwoReviewsWithTheGraphOpen() throws Exception {
		play = new Play();
		for (JButton button : Play.find(play.gui, JButton.class)) {
			if (button.getText().equals("Action Graph")) {
				// on the event thread, where no mouse exit can disarm the button while it is pressed
				SwingUtilities.invokeAndWait(button::doClick);
			}
		}
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof ActionGraph && frame.isShowing()) {
				graph = (ActionGraph) frame;
			}
		}
		// The first review is chosen at tick 0. The step then moves the clock to 1, so the second
		// review is logged at tick 1.
		play.choose("Review Dataset", "Scenario 1", "6");
		play.step();
		play.choose("Review Dataset", "Scenario 3", "8");
		play.step();
	}

	@After
	public void close() {
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
		play.close();
	}

	@Test(timeout = 30000)
	public void theGraphPlotsEachReviewAtTheTickItWasLoggedAt() {
		// Each logged action is its own series, keyed by action name and number, and its x value
		// is the tick it was logged at. Here the first review is at 0 and the second at 1.
		XYDataset dataset = graph.getXYPlot().getDataset();
		assertEquals(2, dataset.getSeriesCount());
		assertEquals("ReviewDatasetAction-1", dataset.getSeriesKey(0));
		assertEquals(1, dataset.getItemCount(0));
		assertEquals(0, dataset.getXValue(0, 0), 0);
		assertEquals("ReviewDatasetAction-2", dataset.getSeriesKey(1));
		assertEquals(1, dataset.getItemCount(1));
		assertEquals(1, dataset.getXValue(1, 0), 0);
	}

	@Test(timeout = 30000)
	public void clickingAPointShowsTheLoggedActionsParticipants() {
		XYDataset dataset = graph.getXYPlot().getDataset();
		// No real click is made. The test builds a ChartMouseEvent whose entity points at series
		// 1, item 0 (the second review at tick 1) and calls the listener directly.
		MouseEvent click = new MouseEvent(graph, MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 1, false, MouseEvent.BUTTON1);
		graph.chartMouseClicked(new ChartMouseEvent(((ChartPanel) graph.getContentPane()).getChart(), click, new XYItemEntity(new Rectangle2D.Double(), dataset, 1, 0, null, null)));

		ActionInfoWindow info = null;
		for (Window window : Window.getWindows()) {
			if (window instanceof ActionInfoWindow && window.isShowing()) {
				info = (ActionInfoWindow) window;
			}
		}
		// The title joins the series key and the tick of the clicked point.
		assertEquals("ReviewDatasetAction-2 - clock tick 1", info.getTitle());
		JTable participants = Play.find(info, JTable.class).elementAt(0);
		// There are three rows, in the participant order measurer, dataset, project. Column 1
		// joins type, kind and name, and column 2 holds a status.
		assertEquals(3, participants.getRowCount());
		assertEquals("Measurer Employee Nathalie", participants.getValueAt(0, 1));
		assertEquals("Dataset Artifact Scenario 3", participants.getValueAt(1, 1));
		assertEquals("ProductivityProject Project Productivity Estimation", participants.getValueAt(2, 1));
		assertEquals("Active", participants.getValueAt(1, 2));
	}

	@Test(timeout = 30000)
	public void aBranchFromATickStartsWithThatTicksObjectsOnceAndItsClock() throws Exception {
		ChartPanel chartPanel = (ChartPanel) graph.getContentPane();
		// The data area has zero width until the chart has been drawn once, so the test polls
		// every 20 ms. The 30 s timeout bounds this wait.
		while (chartPanel.getChartRenderingInfo().getPlotInfo().getDataArea().getWidth() == 0) {
			Thread.sleep(20);
		}
		XYPlot plot = graph.getXYPlot();
		Rectangle2D dataArea = chartPanel.getChartRenderingInfo().getPlotInfo().getDataArea();
		// Tick 1 on the domain axis is mapped to chart space at the plot's vertical centre, then
		// to screen space, so the synthetic event lands on that tick.
		double x = plot.getDomainAxis().valueToJava2D(1, dataArea, plot.getDomainAxisEdge());
		Point tick1 = chartPanel.translateJava2DToScreen(new Point2D.Double(x, dataArea.getCenterY()));
		// The event is a right-button release flagged as a popup trigger. The graph answers it
		// with its popup menu for the tick under the point.
		graph.mouseReleased(new MouseEvent(chartPanel, MouseEvent.MOUSE_RELEASED, 0, 0, tick1.x, tick1.y, 1, true, MouseEvent.BUTTON3));
		JMenuItem newBranchItem = null;
		for (JMenuItem item : Play.find(chartPanel.getPopupMenu(), JMenuItem.class)) {
			if (item.getText().equals("Start new branch from here")) {
				newBranchItem = item;
			}
		}
		// The replies "retry" and then null answer the prompts raised when the branch starts. The
		// branch window is then found by the title that carries "retry".
		Thread answerer = Play.answer("retry", null);
		newBranchItem.doClick();
		answerer.join();

		SimSEGUI branch = null;
		for (Frame frame : Frame.getFrames()) {
			if (frame.isShowing() && frame.getTitle().equals("SelvaFen - retry")) {
				branch = (SimSEGUI) frame;
			}
		}
		assertNotNull(branch);
		// The world holds a single button, which shows the tick's objects were loaded once and not
		// duplicated.
		assertEquals(1, Play.find(branch.getWorld(), JButton.class).size());
		// The second table lists the ten scenarios. Scenario 1 shows the value set by its review
		// at tick 0. Scenario 3 shows the state it had at tick 1, when its review was chosen but
		// not yet run.
		JTable scenarios = Play.find(branch.getAttributePanel(), JTable.class).elementAt(1);
		assertEquals(10, scenarios.getRowCount());
		assertEquals(true, scenarios.getValueAt(0, 2));
		assertEquals(true, scenarios.getValueAt(2, 1));
		assertEquals(false, scenarios.getValueAt(2, 2));
		// Counting labels that read "Clock: 1" checks both that the branch took the tick's time
		// and that the clock is shown once.
		int clocks = 0;
		for (JLabel label : Play.find(branch.getAttributePanel(), JLabel.class)) {
			if (label.getText().equals("Clock: 1")) {
				clocks++;
			}
		}
		assertEquals(1, clocks);
	}
}
