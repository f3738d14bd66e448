/*
 * Each test starts a fresh game and covers the Review Dataset action. It checks scoring for a
 * right and a wrong answer after one step, re-asking on invalid input, removal of the action from
 * its repository once the step processes it, and hiding the menu item while the project is
 * processing.
 */
package selvafen.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import selvafen.Play;
import selvafen.adts.objects.Dataset;
import selvafen.adts.objects.ProductivityProject;

public class ReviewDatasetTest {

	private Play play;

	@Before
	public void start() throws Exception {
		play = new Play();
	}

	@After
	public void close() {
		play.close();
	}

	@Test(timeout = 30000)
	public void aRightPositionScoresAPointAfterOneStep() throws Exception {
		// For Scenario 1, the answer 6 is the one that scores. One step runs the review.
		play.choose("Review Dataset", "Scenario 1", "6");
		play.step();

		Dataset scenario = play.dataset("Scenario 1");
		assertTrue(scenario.getIsProcessed());
		assertFalse(scenario.getIsSelected());
		// After the step the answer is stored and the scenario scores 1. The project counter
		// counts processed reviews and its score sums them.
		assertEquals(6, scenario.getUserLineOfProductivityInput());
		assertEquals(1, scenario.getArtifactLineOfProductivityScore());
		assertEquals(1, scenario.getArtifactTotalScore());
		ProductivityProject project = play.project();
		assertTrue(project.getIsStarted());
		assertFalse(project.getIsProcessing());
		assertEquals(1, project.getCounter());
		assertEquals(1, project.getScore());
		assertEquals(1, project.getLineOfProductivityScore());
		assertEquals(1, play.state.getClock().getTime());
	}

	@Test(timeout = 30000)
	public void aWrongPositionScoresNothing() throws Exception {
		// For Scenario 2, 5 scores nothing, but the review is still counted.
		play.choose("Review Dataset", "Scenario 2", "5");
		play.step();

		assertEquals(0, play.dataset("Scenario 2").getArtifactTotalScore());
		assertEquals(1, play.project().getCounter());
		assertEquals(0, play.project().getScore());
	}

	@Test(timeout = 30000)
	public void aPositionThatIsNotAWholeNumberBelow13IsAskedAgain() throws Exception {
		// After the scenario, "abc" and "13" are rejected and "6" is accepted. Each null answers
		// the prompt shown between tries.
		play.choose("Review Dataset", "Scenario 1", "abc", null, "13", null, "6");

		assertEquals(6, play.dataset("Scenario 1").getUserLineOfProductivityInput());
	}

	@Test(timeout = 30000)
	public void theReviewEndsOnTheFirstStepAndLeavesTheRepository() throws Exception {
		play.choose("Review Dataset", "Scenario 1", "6");
		// Before any step, the action sits in its repository and nothing is processed or counted
		// yet.
		assertEquals(1, play.state.getActionStateRepository().getReviewDatasetActionStateRepository().getAllActions().size());
		assertFalse(play.dataset("Scenario 1").getIsProcessed());
		assertEquals(0, play.project().getCounter());

		play.step();
		assertEquals(0, play.state.getActionStateRepository().getReviewDatasetActionStateRepository().getAllActions().size());
		assertTrue(play.dataset("Scenario 1").getIsProcessed());
	}

	@Test(timeout = 30000)
	public void reviewDatasetIsNotOfferedWhileTheProjectIsProcessing() throws Exception {
		assertTrue(play.logic.getTriggerChecker().getMenuItems().contains("Review Dataset"));
		play.choose("Review Dataset", "Scenario 1", "6");
		// While a review is pending, the menu no longer offers Review Dataset. The step that
		// processes the review brings it back.
		assertFalse(play.logic.getTriggerChecker().getMenuItems().contains("Review Dataset"));

		play.step();
		assertTrue(play.logic.getTriggerChecker().getMenuItems().contains("Review Dataset"));
	}
}
