/*
 * Checks that starting a new branch opens a visible game window on the seeded objects with its
 * clock at zero. It also checks that cloning a state keeps an action's id while the copy's
 * participants point into the clone's own repositories. The first test calls startNewBranch
 * directly, and the second drives a game through Play.
 */
package selvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.util.Vector;

import org.junit.Test;

import selvafen.adts.actions.Action;
import selvafen.adts.objects.Dataset;
import selvafen.adts.objects.SSObject;
import selvafen.explanatorytool.Branch;
import selvafen.gui.SimSEGUI;
import selvafen.state.State;

public class StartTest {

	@Test(timeout = 30000)
	public void startNewBranchOpensAGameOnTheSeededObjects() throws Exception {
		State state = new State();
		// The answering thread starts before startNewBranch so it can reply while that call waits.
		// Joining it before the checks makes sure its reply has been given.
		Thread answerer = Play.answer((String) null);
		SelvaFen.startNewBranch(state, new Branch(null, 0, 0, null, null));
		answerer.join();

		SimSEGUI gui = null;
		// Only a showing window counts, so windows disposed by earlier tests are skipped. The
		// dispose at the end keeps this one from being picked up later.
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof SimSEGUI && frame.isShowing()) {
				gui = (SimSEGUI) frame;
			}
		}
		assertEquals("SelvaFen", gui.getTitle());
		assertEquals("Nathalie", state.getEmployeeStateRepository().getMeasurerStateRepository().getAll().elementAt(0).getName());
		assertEquals("Productivity Estimation", state.getProjectStateRepository().getProductivityProjectStateRepository().getAll().elementAt(0).getDescription());
		Vector<Dataset> datasets = state.getArtifactStateRepository().getDatasetStateRepository().getAll();
		// The seed holds ten datasets, and the last one is named Scenario 10.
		assertEquals(10, datasets.size());
		assertEquals("Scenario 10", datasets.elementAt(9).getName());
		assertEquals(0, state.getClock().getTime());
		gui.dispose();
	}

	@Test(timeout = 30000)
	public void aCloneKeepsTheActionIdAndPointsItAtItsOwnObjects() throws Exception {
		Play play = new Play();
		play.choose("Review Dataset", "Scenario 1", "6");
		Action action = play.state.getActionStateRepository().getAllActions().elementAt(0);

		// The clone is taken after one review was chosen, so the action repository holds exactly
		// one action to look up by id.
		State clone = (State) play.state.clone();
		Action copy = clone.getActionStateRepository().getActionWithId(action.getId());
		Vector<SSObject> participants = copy.getAllParticipants();
		assertNotSame(action, copy);
		// Participants come in the order measurer, dataset, project. assertSame requires each to
		// be the clone's own instance, not an equal copy.
		assertSame(clone.getEmployeeStateRepository().getMeasurerStateRepository().getAll().elementAt(0), participants.elementAt(0));
		assertSame(clone.getArtifactStateRepository().getDatasetStateRepository().getAll().elementAt(0), participants.elementAt(1));
		assertSame(clone.getProjectStateRepository().getProductivityProjectStateRepository().getAll().elementAt(0), participants.elementAt(2));
		// Comparing by identity with the original game's dataset shows that the clone did not
		// share that object.
		assertTrue(participants.elementAt(1) != play.dataset("Scenario 1"));
		play.close();
	}
}
