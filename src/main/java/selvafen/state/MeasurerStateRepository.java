/*
 * Holds the state's measurers, with StateRepository's list behaviour unchanged.
 */
package selvafen.state;

import selvafen.adts.objects.Measurer;

public class MeasurerStateRepository extends StateRepository<Measurer> {
}
