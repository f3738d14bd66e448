/*
 * Holds the state's productivity projects, using StateRepository's copied-list storage.
 */
package selvafen.state;

import selvafen.adts.objects.ProductivityProject;

public class ProductivityProjectStateRepository extends StateRepository<ProductivityProject> {
}
