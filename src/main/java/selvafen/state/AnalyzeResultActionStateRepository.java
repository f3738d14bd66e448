/*
 * Holds analyze-result actions; getAllActions returns the same copy that getAll gives.
 */
package selvafen.state;

import java.util.Vector;

import selvafen.adts.actions.AnalyzeResultAction;

public class AnalyzeResultActionStateRepository extends StateRepository<AnalyzeResultAction> {

	public Vector<AnalyzeResultAction> getAllActions() {
		return getAll();
	}
}
