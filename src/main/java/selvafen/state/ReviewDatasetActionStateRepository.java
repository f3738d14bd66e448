/*
 * Holds review-dataset actions; getAllActions returns a copy, so callers may remove actions while
 * walking it.
 */
package selvafen.state;

import java.util.Vector;

import selvafen.adts.actions.ReviewDatasetAction;

public class ReviewDatasetActionStateRepository extends StateRepository<ReviewDatasetAction> {

	public Vector<ReviewDatasetAction> getAllActions() {
		return getAll();
	}
}
