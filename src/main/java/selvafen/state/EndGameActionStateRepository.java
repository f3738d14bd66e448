/*
 * Holds end-game actions; getAllActions returns the same copy that getAll gives.
 */
package selvafen.state;

import java.util.Vector;

import selvafen.adts.actions.EndGameAction;

public class EndGameActionStateRepository extends StateRepository<EndGameAction> {

	public Vector<EndGameAction> getAllActions() {
		return getAll();
	}
}
