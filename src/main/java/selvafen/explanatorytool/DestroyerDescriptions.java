/*
 * Holds the fixed destroyer description text that the Action info panel shows for its
 * review-dataset destroyer.
 */
package selvafen.explanatorytool;

public class DestroyerDescriptions {
	static final String REVIEWDATASET_DESTRREVIEWDATASET = 
        "This action stops when the action has been occuring for 1 " +
        "clock ticks.";
}
