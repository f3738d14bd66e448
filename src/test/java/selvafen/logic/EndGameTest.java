/*
 * Plays one scoring review and a step, then chooses End Game. It checks that ending scales the
 * score from 1 to 10, stops the clock and leaves no menu items offered.
 */
package selvafen.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import selvafen.Play;

public class EndGameTest {

	private Play play;

	@Before
	public void playOneRightAnswerAndEnd() throws Exception {
		play = new Play();
		play.choose("Review Dataset", "Scenario 1", "6");
		play.step();
		play.choose("End Game", (String) null);
	}

	@After
	public void close() {
		play.close();
	}

	@Test(timeout = 30000)
	public void endGameScalesTheScoreAndStopsTheClock() throws Exception {
		assertEquals(10, play.project().getScore());
		assertEquals(10, play.project().getLineOfProductivityScore());
		assertTrue(play.state.getClock().isStopped());

		// Stepping after the end leaves time at 1, the value reached by the one step taken before
		// ending.
		play.step();
		assertEquals(1, play.state.getClock().getTime());
	}

	@Test(timeout = 30000)
	public void nothingIsOfferedOnceTheGameHasEnded() {
		assertEquals(0, play.logic.getTriggerChecker().getMenuItems().size());
	}
}
