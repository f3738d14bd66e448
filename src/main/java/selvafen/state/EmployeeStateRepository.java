/*
 * Groups employee repositories; the measurer repository is the only one held.
 */
package selvafen.state;

public class EmployeeStateRepository {

	private MeasurerStateRepository measurerRep = new MeasurerStateRepository();

	public MeasurerStateRepository getMeasurerStateRepository() {
		return measurerRep;
	}
}
