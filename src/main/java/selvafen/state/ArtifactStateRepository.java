/*
 * Groups artifact repositories; datasets are the only kind held.
 */
package selvafen.state;

public class ArtifactStateRepository {

	private DatasetStateRepository datasetRep = new DatasetStateRepository();

	public DatasetStateRepository getDatasetStateRepository() {
		return datasetRep;
	}
}
