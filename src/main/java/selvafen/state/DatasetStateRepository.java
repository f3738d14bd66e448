/*
 * Holds the state's datasets; all behaviour comes from StateRepository.
 */
package selvafen.state;

import selvafen.adts.objects.Dataset;

public class DatasetStateRepository extends StateRepository<Dataset> {
}
